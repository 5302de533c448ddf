package com.aldalin.sixgame.core.debug;

import android.os.AsyncTask;

import com.kwai.chat.components.utils.SystemUtils;

import app.toast.ToastUtils;

import java.io.File;

/**
 * Copies the internal bugly directory to the external one on a background thread, with a toast
 * before and after. The constructor argument is ignored.
 */
class CopyBuglyTask extends AsyncTask<Void, Void, Void> {

    CopyBuglyTask(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ToastUtils.showLongText("开始copy bugly");
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param voids The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // A missing source directory is skipped without a message, and the finishing toast still
        // appears.
        if (new File(XActivity.internalBuglyDir).exists()) {
            SystemUtils.copyDirectory(XActivity.internalBuglyDir, XActivity.getExternalBuglyDir());
        }
        return null;
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}.
     * The specified result is the value returned by {@link #doInBackground}.</p>
     * <p>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param aVoid The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        ToastUtils.showLongText("完成copy bugly");
    }
}
