/*
 * Handler bound to a given looper that passes every message it receives to the fragment's
 * onMessage.
 */
package com.aldalin.sixgame.core.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment,Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.onMessage(msg);
    }
}
