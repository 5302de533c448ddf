package com.aldalin.sixgame.core.rx;

import com.kwai.chat.components.mylogger.MyLog;

import io.reactivex.c.g;
import io.reactivex.f.a_2;

public class RxErrorHandler {
    private static final String TAG = "RxErrorHandler";

    /**
     * The consumer given here logs only the throwable's message, so no stack trace is recorded.
     */
    public static void initErrorHandler() {
        a_2.a(new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyLog.e(TAG, throwable.getMessage());
            }
        });
    }
}
