/*
 * Banner click handler for the watch-an-ad case. It logs pop-box action 3 and the loaded ad
 * channel, stores the game id and key on AdsManager as a JSON extra, and calls showAd with 3. If
 * the ad cannot play, a wait message is toasted. Otherwise the activity's adStartTime is stamped
 * so the later finish event can compute the time used.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.google.gson.JsonObject;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.advertisement.AdsManager;

import app.log.Logger;
import app.toast.ToastUtils;

class GameSinglePreStartAdListener implements View.OnClickListener {
    final GameSinglePreStartActivity activity;

    GameSinglePreStartAdListener(GameSinglePreStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportPopBoxAction(3);
        activity.reportAdClick(AdsManager.getInstance().getLoadedChannel());
        JsonObject extraJson = new JsonObject();
        extraJson.addProperty("game_id", activity.gameId);
        extraJson.addProperty("key", "campaign_banner");
        AdsManager.getInstance().setExtra(extraJson.toString());
        boolean isCanPlay = AdsManager.getInstance().showAd(3, activity, "campaign_banner");
        Logger.logError("GameSinglePreStartActivity", "watchAd isCanPlay:" + isCanPlay);
        if (isCanPlay != true) {
            ToastUtils.showLongText(activity.getResources().getString(R.string.ad_cannot_play_please_wait));
        } else {
            activity.adStartTime = System.currentTimeMillis();
        }
    }
}
