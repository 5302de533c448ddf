/*
 * Turns ImageLoader's result messages into Callback calls on the thread whose looper the
 * no-argument Handler constructor bound it to. With no callback set, messages are dropped.
 */
package com.kwai.chat.components.myshare.base.image;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    final ImageLoader loader;

    ResultHandler(ImageLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ImageLoader.MSG_SUCCESS:
                if (loader.callback != null) {
                    // A success message that carries no byte array is reported as a failure.
                    if (msg.obj instanceof byte[]) {
                        loader.callback.onSuccess((byte[]) msg.obj);
                    } else {
                        loader.callback.onFailure();
                    }
                }
                break;
            // Message codes other than the two known ones are ignored.
            case ImageLoader.MSG_FAILURE:
                if (loader.callback != null) {
                    loader.callback.onFailure();
                }
                break;
        }
    }

}
