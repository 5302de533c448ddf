/*
 * Declares five static lifecycle hooks, all with empty bodies, so calling any of them has no
 * effect.
 */
package com.kwai.chat.components.mysingleton;

public final class MySingletonInit {
    public static final void autoInit() {
    }

    public static final void createSingletonAtAppInit() {
    }

    public static final void createSingletonAtAppnInitInUIThread() {
    }

    public static final void createSingletonAtHasAccountInfo() {
    }

    public static final void createSingletonAtHasAccountInfoInUIThread() {
    }
}
