/*
 * doOnSubscribe callback of the private-preference dump chain. When the chain is subscribed it
 * shows a short toast that the dump is starting; the Disposable it receives is not used.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class PrefDumpStartConsumer implements Consumer {

    PrefDumpStartConsumer(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        Disposable disposable = (Disposable) obj;
        ToastUtils.showShortText("开始dump private preference...");
    }
}
