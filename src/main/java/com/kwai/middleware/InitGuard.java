/*
 * Throws the error used when a caller runs before the required init() call.
 */
package com.kwai.middleware;

import android.support.annotation.NonNull;

public class InitGuard {
    @NonNull
    public static void failNotInitialized() {
        throw new IllegalStateException("Invoker init() first!!\n如果引用了Kanas, 请先初始化Kanas模块。");
    }
}
