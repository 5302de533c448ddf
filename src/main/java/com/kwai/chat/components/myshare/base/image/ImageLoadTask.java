/*
 * Background job started by ImageLoader. It fetches bytes with BitmapUtils.loadBytes and reports a
 * null result or exception through notifyFailure. Otherwise it posts MSG_SUCCESS with the bytes to
 * the loader's handler, so the callback runs on the handler's thread.
 */
package com.kwai.chat.components.myshare.base.image;

import android.content.Context;
import android.os.Message;

class ImageLoadTask implements Runnable {

    final ImageLoader loader;

    final String url;

    final Context context;

    ImageLoadTask(ImageLoader loader, String url, Context context) {
        super();
        this.loader = loader;
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        byte[] bytes = null;
        try {
            bytes = BitmapUtils.loadBytes(url, context);
        } catch (Exception e) {
        }
        if (bytes == null) {
            loader.notifyFailure();
            return;
        }
        Message msg = Message.obtain();
        msg.what = ImageLoader.MSG_SUCCESS;
        msg.obj = bytes;
        loader.handler.sendMessage(msg);
    }
}
