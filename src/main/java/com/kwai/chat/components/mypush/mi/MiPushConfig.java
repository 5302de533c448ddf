/*
 * Holds the app id and key for the push SDK and uses them to register the application for push. A
 * null application is skipped.
 */
package com.kwai.chat.components.mypush.mi;

import android.app.Application;

import app.event.Registrable;

import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushConfig implements Registrable {

    private String appId;
    private String appKey;

    public MiPushConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void register(Application application) {
        if (application != null) {
            MiPushClient.registerPush(application.getApplicationContext(), appId, appKey);
        }
    }
}
