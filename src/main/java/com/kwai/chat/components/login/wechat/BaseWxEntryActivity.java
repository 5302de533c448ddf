/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to the API stored in
 * WxApiRegistry, which calls onReq or onResp. Each callback forwards its object to the registry's
 * current handler and then closes the activity.
 */
package com.kwai.chat.components.login.wechat;

import android.app.Activity;
import android.os.Bundle;

import app.ui.resids.CommonUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class BaseWxEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no API stored yet, or an intent the API does not handle, no callback will come, so the
    // activity is closed at once.
    if (WxApiRegistry.getApi() != null) {
      if (!WxApiRegistry.getApi().handleIntent(getIntent(), this)) {
        CommonUtils.finishActivitySafely(BaseWxEntryActivity.this);
      }
    } else {
      CommonUtils.finishActivitySafely(BaseWxEntryActivity.this);
    }
  }

  @Override
  public void onReq(BaseReq baseReq) {
    WxApiRegistry.dispatchReq(baseReq);
    CommonUtils.finishActivitySafely(BaseWxEntryActivity.this);
  }

  @Override
  public void onResp(BaseResp baseResp) {
    WxApiRegistry.dispatchResp(baseResp);
    CommonUtils.finishActivitySafely(BaseWxEntryActivity.this);
  }

}
