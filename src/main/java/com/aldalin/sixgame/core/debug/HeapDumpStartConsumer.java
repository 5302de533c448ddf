/*
 * doOnSubscribe callback of the main-process heap-dump chain. At subscription it receives the
 * Disposable and shows a long toast that the dump is starting, before dumpHeap runs.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class HeapDumpStartConsumer implements Consumer {

    HeapDumpStartConsumer(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        Disposable disposable = (Disposable) obj;
        ToastUtils.showLongText("开始dump main process heap...");
    }
}
