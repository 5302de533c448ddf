/*
 * Adds a playback-completion event to the base listener: the event is reported under one of three
 * names chosen by its code, and then onAdCompletion is posted to the main handler.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class OnADVideoListener extends OnADListener {
    public final void onAdDidCompletion(String slotId,int adType,int adSource,final String channel, final int code, final String msg) {
        Log.d("ad", "call Completion => channel" + channel + "/code:" + code + "/msg:" + msg);
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("error_code", code + "");
        params.put("error_msg", msg);
        params.put("ad_source",adSource+"");
        params.put("ad_slot",slotId);
        params.put("ad_type", adType+"");
        // 0 is reported as complete, 104 as skipped, and every other code as a failure; for
        // example, code 5 goes to the failure event.
        if (code == 0) {
            Log.report("allin_sdk_ad_show_complete", params);
        } else if (code == 104) {
            Log.report("allin_sdk_ad_show_skip", params);
        } else {
            Log.report("allin_sdk_ad_show_failure", params);
        }
        // The subclass callback receives only the channel, code and message; slot, type and source
        // go only into the report.
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAdCompletion(channel, code, msg);
            }
        });
    }

    public abstract void onAdCompletion(String channel, int code, String msg);

}
