package com.aldalin.sixgame.wxapi;

import com.kwai.chat.components.login.wechat.BaseWxEntryActivity;

/**
 * The screen WeChat calls back into after a login or share (the SDK looks for it under the app's
 * package + ".wxapi.WXEntryActivity"); BaseWxEntryActivity does the work.
 */
public class WXEntryActivity extends BaseWxEntryActivity {
}
