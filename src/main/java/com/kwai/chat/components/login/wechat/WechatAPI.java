/*
 * Holds one IWXAPI instance and one event handler in static fields shared across the process.
 * Setting a handler replaces the previous one. notifyReq and notifyResp forward to whichever
 * handler is current, and they drop the call when none is set or after removeIWXAPIEventHandler.
 */
package com.kwai.chat.components.login.wechat;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WechatAPI {
    private static IWXAPI sInstance;
    private static IWXAPIEventHandler sIWXAPIEventHandler;

    static IWXAPI getInstance() {
        return sInstance;
    }

    static void notifyReq(BaseReq baseRequest) {
        if (sIWXAPIEventHandler != null) {
            sIWXAPIEventHandler.onReq(baseRequest);
        }
    }

    static void notifyResp(BaseResp baseResponse) {
        if (sIWXAPIEventHandler != null) {
            sIWXAPIEventHandler.onResp(baseResponse);
        }
    }

    static void removeIWXAPIEventHandler() {
        sIWXAPIEventHandler = null;
    }

    static void setIWXAPIEventHandler(IWXAPIEventHandler iwxapiEventHandler) {
        sIWXAPIEventHandler = iwxapiEventHandler;
    }

    static void setInstance(IWXAPI instance) {
        sInstance = instance;
    }
}
