/*
 * Starts one new thread per load, running an ImageLoadTask, and receives results through a
 * ResultHandler bound to the looper of the thread that builds the loader. The callback sits in one
 * shared field, so a later load replaces the callback that results of earlier loads will reach.
 */
package com.kwai.chat.components.myshare.base.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class ImageLoader {

    static final int MSG_SUCCESS = 1;

    static final int MSG_FAILURE = 2;

    Handler handler = new ResultHandler(this);

    Callback callback;

    public void load(final String url, Context context, Callback callback) {
        // A null callback still posts a failure, which reaches whatever callback an earlier load
        // stored, or nothing.
        if (callback == null) {
            notifyFailure();
            return;
        }
        this.callback = callback;
        Runnable task = new ImageLoadTask(this, url, context);
        Thread t = new Thread(task);
        t.start();
    }

    final void notifyFailure() {
        Message msg = Message.obtain();
        msg.what = MSG_FAILURE;
        handler.sendMessage(msg);
    }

    public interface Callback {

        public void onSuccess(byte[] bytes);

        public void onFailure();

    }
}
