package com.aldalin.sixgame.core.debug;

import java.util.concurrent.Callable;

class OuterFieldCallable implements Callable<String> {

    final XActivity.DebugMenuAdapter outer;

    OuterFieldCallable(XActivity.DebugMenuAdapter outer) {
        this.outer = outer;
    }

    @Override
    public String call() {
        // Reads debugInfo when call() runs, not when this object is built.
        return outer.activity.debugInfo;
    }
}
