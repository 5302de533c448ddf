/*
 * Handler on a given looper that forwards each message to the presenter's messageCallback, looked
 * up at delivery time, and drops the message when none is set.
 */
package com.aldalin.sixgame.core.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HostHandler extends Handler {
    final BasePresenter host;
    HostHandler(BasePresenter presenter, Looper looper) {
        super(looper);
        host = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        BasePresenter.MessageCallback callback = host.messageCallback;
        if (callback != null) {
            callback.onMessage(message);
        }
    }
}
