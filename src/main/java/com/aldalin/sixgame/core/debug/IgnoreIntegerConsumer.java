/*
 * onNext callback for the heap-dump chain. HeapDumpOnSubscribe emits no items, so in that chain
 * this is never reached.
 */
package com.aldalin.sixgame.core.debug;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class IgnoreIntegerConsumer implements Consumer {

    IgnoreIntegerConsumer(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        Integer num = (Integer) obj;
    }
}
