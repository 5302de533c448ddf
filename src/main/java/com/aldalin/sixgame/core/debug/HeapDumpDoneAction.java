/*
 * Completion callback of the main-process heap-dump chain. It shows a long toast saying the
 * main-process heap dump has finished.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.functions.Action;

class HeapDumpDoneAction implements Action {

    HeapDumpDoneAction(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void run() throws Exception {
        ToastUtils.showLongText("完成dump main process heap");
    }
}
