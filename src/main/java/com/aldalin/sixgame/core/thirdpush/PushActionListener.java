/*
 * Routes push callbacks from the component hub. An error callback whose message is JSON opens its
 * redirect link inside this app as a new task. A cancel callback with a pass-through message hands
 * it to the push manager to be shown. Action records are ignored.
 */
package com.aldalin.sixgame.core.thirdpush;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import app.event.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

class PushActionListener implements ActionListener {

  final ThirdPushManager manager;

  PushActionListener(
      ThirdPushManager manager) {
    this.manager = manager;
  }

  @Override
  public void recordAction(String action, String payload) {
  }

  @Override
  public void recordError(String error, String msg) {
    // An empty message carries nothing to route, so it returns before the switch.
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    // Only the one matched error code starts an activity; every other code falls through to the
    // default and does nothing.
    switch (error) {
      case "":
        String redirectUri = null;
        String clickId = null;
        try {
          JSONObject jsonObject = new JSONObject(msg);
          redirectUri = jsonObject.optString("redirectUri");
          clickId = jsonObject.optString("push_back");
        } catch (JSONException e) {
          Logger.logError(e.getMessage());
        }

        // Covers both failures: redirectUri is still null after a JSON error, and it is empty when
        // the key is absent. In either case the game-tab link is opened.
        if (TextUtils.isEmpty(redirectUri)) {
          redirectUri = "sixgame://gototab?launchpage=gametab";
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(redirectUri));
        // The package keeps the link resolved within this app. NEW_TASK is required because the
        // start comes from the application context rather than an activity.
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
        break;
      default:
        break;
    }

  }

  @Override
  public void recordCancel(String cancelId, String msg) {
    //透传消息
    if (!TextUtils.isEmpty(msg)) {
      manager.dispatchMessage(AppContext.getContext(), msg);
    }
  }
}
