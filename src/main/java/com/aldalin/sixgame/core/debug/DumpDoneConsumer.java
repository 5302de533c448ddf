/*
 * RxJava consumer that receives the dumped preference text but ignores it and only shows a short
 * completion toast.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class DumpDoneConsumer implements Consumer<String> {

    DumpDoneConsumer(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    public void accept(@NonNull String dumpedText) {
        ToastUtils.showShortText("完成dump default preference");
    }
}
