/*
 * RxJava consumer handed the subscription's Disposable, which it neither keeps nor uses; it only
 * shows a short toast that the dump is starting.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class DumpStartConsumer implements Consumer<Disposable> {

    DumpStartConsumer(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    public void accept(@NonNull Disposable disposable) {
        ToastUtils.showShortText("开始dump default preference...");
    }
}
