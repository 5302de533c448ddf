/*
 * Adds a reward event to the video listener. onAdDidReward reports a reward only when the code is
 * 0, always tagged with ad type 3, and posts onAdReward to the main handler for every code, so
 * subclasses also see failed rewards.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class OnADRewardListener extends OnADVideoListener {

    public final void onAdDidReward(final int adSource,final String channel, final String slotId, final int code, final String msg) {
        Log.d("ad", "call Reward => channel" + channel + "/id:" + slotId + "/code:" + code + "/msg:" + msg);
        if (code == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("ad_product", channel);
            params.put("ad_slot", slotId);
            params.put("ad_source", adSource+"");
            // The ad type is fixed here, unlike the other events, where the caller passes it in.
            params.put("ad_type", "3");
            Log.report("allin_sdk_ad_reward", params);
        }
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAdReward(channel, slotId, code, msg);
            }
        });
    }

    public abstract void onAdReward(String channel, String id, int code, String msg);

}
