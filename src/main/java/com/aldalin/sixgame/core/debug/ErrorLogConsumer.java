/*
 * Error callback of the main-process heap-dump chain in XActivity's menu. Its cast assumes RxJava
 * passes a Throwable.
 */
package com.aldalin.sixgame.core.debug;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ErrorLogConsumer implements Consumer {

    ErrorLogConsumer(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
