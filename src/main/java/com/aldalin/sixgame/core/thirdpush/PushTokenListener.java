/*
 * Listens to push component stat callbacks and forwards each newly obtained token to the push
 * manager as type 2. The start, success, failure and timed-event callbacks do nothing.
 */
package com.aldalin.sixgame.core.thirdpush;

import android.text.TextUtils;

import com.kwai.chat.components.utils.SystemUtils;

import app.event.StatListener;

class PushTokenListener implements StatListener {

  PushTokenListener(ThirdPushManager manager) {

  }

  @Override
  public void recordStart(String event, boolean success, long timeConsuming) {

  }

  @Override
  public void recordSuccess(String event, boolean success, long timeConsuming) {

  }

  @Override
  public void recordFailure(String event, boolean success, long timeConsuming) {

  }

  @Override
  public void recordEvent(String type, String token) {
    // Empty tokens are dropped, so they never replace a stored token of the same type.
    if (TextUtils.isEmpty(token)) {
      return;
    }

    switch (type) {
      case "":
        // The ROM check picks the passthrough flag: false on a matching ROM, true otherwise.
        if (SystemUtils.isRom("")) {
          ThirdPushManager.getInstance().postToken(2, token, false);
        } else {
          ThirdPushManager.getInstance().postToken(2, token, true);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void recordTimedEvent(String event, boolean success, long timeConsuming) {

  }
}
