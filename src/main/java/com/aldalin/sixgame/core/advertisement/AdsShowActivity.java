/*
 * Screen that hosts one ad play. start packs the type and scene into the intent, and onCreate
 * reads them back. The first onResume sets the statistics extra and asks AdsManager to show the
 * ad. The activity finishes right away if nothing was shown, or when onEvent receives an
 * AdsFinishEvent.
 */
package com.aldalin.sixgame.core.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.Logger;

import com.google.gson.JsonObject;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdsShowActivity extends BaseActivity {

    /**
     * Makes only the first resume try to show an ad, so returning from the ad's own screen does
     * not start another one.
     */
    private boolean firstResume = true;

    private String sceneKey = "";

    private int adType;

    public static void start(Context context, String scene, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AdsShowActivity.class);
        // A context that is not an Activity has no task to join, so it needs
        // FLAG_ACTIVITY_NEW_TASK to start this activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("type", type);
        intent.putExtra("scene_key", scene);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        overridePendingTransition(R.anim.alpha_in, 0);
        super.onCreate(bundle);
        // The default is AdsFinishEvent.TYPE_FAILED, whose value 3 is also the only type showAd
        // plays.
        adType = getIntent().getIntExtra("type", AdsFinishEvent.TYPE_FAILED);
        sceneKey = getIntent().getStringExtra("scene_key");
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(AdsFinishEvent adFinishEvent) {
        // Finishes whatever the event's type, reward or close type.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logDebug("AdsShowActivity", "mFirstResume=" + firstResume);
        if (firstResume) {
            Logger.logDebug("AdsShowActivity", "showAd");
            firstResume = false;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("game_id", sceneKey);
            jsonObject.addProperty("key", "in_game");
            // Set before showAd so every statistics event from the show onward carries this
            // game_id.
            AdsManager.getInstance().setExtra(jsonObject.toString());
            if (!AdsManager.getInstance().showAd(adType, AdsShowActivity.this, sceneKey)) {
                finish();
            }
        }
    }
}
