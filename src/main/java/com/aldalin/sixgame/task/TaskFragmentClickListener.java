/*
 * Retries loading TaskFragment data on click when the network check passes, and sets the empty
 * view to state 1. Without network the click does nothing.
 */
package com.aldalin.sixgame.task;

import android.view.View;

import app.toast.ToastUtils;

class TaskFragmentClickListener implements View.OnClickListener {
    final TaskFragment fragment;

    TaskFragmentClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ToastUtils.checkNetwork()) {
            fragment.loadData();
            fragment.emptyView.setState((short) 1);
        }
    }
}
