/*
 * Success callback of the private-preference dump in XActivity's menu. It casts the String result
 * of the LogPathCallable source and shows a short toast that the dump finished.
 */
package com.aldalin.sixgame.core.debug;

import app.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class PrefDumpDoneConsumer implements Consumer {

    PrefDumpDoneConsumer(com.aldalin.sixgame.core.debug.XActivity.DebugMenuAdapter debugMenuAdapter) {
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        String str = (String) obj;
        ToastUtils.showShortText("完成dump private preference");
    }
}
