/*
 * Passes XActivity.linkHeapDumpPath to KwaiLinkClientManager.sendLog, running that call off the
 * main thread. Toasts are shown before the call and after it. The finish toast appears once
 * doInBackground returns, whatever sendLog did.
 */
package com.aldalin.sixgame.core.debug;

import android.os.AsyncTask;

import app.toast.ToastUtils;

import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

class LinkHeapDumpTask extends AsyncTask<Void, Void, Void> {

    LinkHeapDumpTask(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        KwaiLinkClientManager.getInstance().sendLog(XActivity.linkHeapDumpPath);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ToastUtils.showLongText("完成dump link process heap");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ToastUtils.showLongText("开始dump link process heap...");
    }
}
