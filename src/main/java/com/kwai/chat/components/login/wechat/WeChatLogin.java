/*
 * Starts a WeChat authorization and turns its reply into login results. The constructor stores a
 * registered API in WxApiRegistry. startLogin sends an auth request and, if it was sent, makes
 * this object the registry's handler, so the entry activity's onResp reaches it. release removes
 * that handler only while this object still owns it.
 */
package com.kwai.chat.components.login.wechat;

import android.app.Activity;

import app.login.ThirdPartyLogin;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLogin extends ThirdPartyLogin implements IWXAPIEventHandler {

  /**
   * The last instance that installed itself as the registry handler, compared in release.
   */
  private static WeChatLogin sHandlerOwner;

  public WeChatLogin(Activity activity, String appId) {
    super(activity);
    IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
    api.registerApp(appId);
    WxApiRegistry.setApi(api);
  }

  @Override
  protected void startLogin() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "buff_wechat_login";
    req.transaction = "login";
    // The handler is set only after a successful send, so a failed send leaves any earlier handler
    // in place.
    if (WxApiRegistry.getApi().sendReq(req)) {
      WxApiRegistry.setEventHandler(this);
      sHandlerOwner = this;
    }
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    if (baseResp==null || !baseResp.transaction.equals("login")) {
      return;
    }
    // Denied becomes reportError(-1), cancel becomes reportFailure(0), and success passes the auth
    // code on; any other error code reports nothing.
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        reportError(-1);
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        reportFailure(0);
        break;
      case BaseResp.ErrCode.ERR_OK:
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        reportSuccess(authResp.code, null);
        break;
    }
  }

  @Override
  protected String getPlatform() {
    return "wechat";
  }

  @Override
  protected void release() {
    if (sHandlerOwner == this) {
      WxApiRegistry.clearEventHandler();
      sHandlerOwner = null;
    }
    activity = null;
  }
}
