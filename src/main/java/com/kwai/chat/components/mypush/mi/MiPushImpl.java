/*
 * Push channel backed by the Xiaomi MiPush client. It holds an app id and key, set through the
 * constructor or checkParams, and passes them to MiPushClient on registration. Unregistering and
 * topic calls go straight to the client, and a null context or application is ignored. isSupport
 * reports support on every device.
 */
package com.kwai.chat.components.mypush.mi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.chat.components.mypush.base.IPush;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushImpl implements IPush {
    public static final String PUSH_NAME = "xiaomi";

    private String appId;
    private String appKey;

    public MiPushImpl() {
    }

    public MiPushImpl(String id, String key) {
        appId = id;
        appKey = key;
    }

    @Override
    public boolean checkParams(String[] args) {
        // Exactly two arguments are needed. appId is overwritten before it is checked, so a
        // failing call can still change state: {"id", ""} stores both values and returns false,
        // while {"", "k"} clears appId and leaves appKey as it was.
        if (args != null && args.length == 2) {
            appId = args[0];
            if (!TextUtils.isEmpty(appId)) {
                appKey = args[1];
                return !TextUtils.isEmpty(appKey);
            }
        }
        return false;
    }

    @Override
    public boolean isSupport(Context context) {
        return true;
    }

    @Override
    public void register(Application application) {
        if (application != null){
            MiPushClient.registerPush(application.getApplicationContext(), appId, appKey);
        }
    }

    @Override
    public void subscribeTopic(Context context, String topic) {
        if (context != null) {
            MiPushClient.subscribe(context, topic, null);
        }
    }

    @Override
    public void unregister(Context context) {
        if (context != null){
            MiPushClient.unregisterPush(context);
        }
    }

    @Override
    public void unsubscribeTopic(Context context, String topic) {
        if (context != null) {
            MiPushClient.unsubscribe(context, topic, null);
        }
    }
}
