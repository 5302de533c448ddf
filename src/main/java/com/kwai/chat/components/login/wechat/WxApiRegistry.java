/*
 * Static holder shared by WeChatLogin and BaseWxEntryActivity for one API instance and one event
 * handler, each replaced by the latest setter call. The dispatch methods forward SDK callbacks to
 * the handler if one is set.
 */
package com.kwai.chat.components.login.wechat;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WxApiRegistry {
  private static IWXAPI api;
  private static IWXAPIEventHandler eventHandler;

  static IWXAPI getApi() {
    return api;
  }

  static void setApi(IWXAPI api) {
    WxApiRegistry.api = api;
  }

  static void setEventHandler(IWXAPIEventHandler eventHandler) {
    WxApiRegistry.eventHandler = eventHandler;
  }

  static void clearEventHandler() {
    eventHandler = null;
  }

  static void dispatchReq(BaseReq baseReq) {
    // Read once into a local, so a clear between the check and the call cannot leave a null
    // handler.
    IWXAPIEventHandler handler = eventHandler;
    if (handler != null) {
      handler.onReq(baseReq);
    }
  }

  static void dispatchResp(BaseResp baseResp) {
    IWXAPIEventHandler handler = eventHandler;
    if (handler != null) {
      handler.onResp(baseResp);
    }
  }
}
