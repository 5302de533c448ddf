/*
 * Observable source for the main-process heap dump. It runs XActivity.dumpHeap on the subscribing
 * thread, then completes without emitting any value.
 */
package com.aldalin.sixgame.core.debug;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class HeapDumpOnSubscribe implements ObservableOnSubscribe<Integer> {

    HeapDumpOnSubscribe(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        XActivity.dumpHeap();
        emitter.onComplete();
    }
}
