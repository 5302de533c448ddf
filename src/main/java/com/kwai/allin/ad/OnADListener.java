/*
 * Base callback for ad events. Each final onAdDid* method logs the event, reports it with the ad
 * product, slot, source and type, and then posts the matching abstract callback to the handler
 * from ADApi.getMainHandler(). The close flag drops repeated close events until the next show
 * clears it, and a close also removes the slot's LifeUtil entry.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class OnADListener {
    /**
     * The first close sets this flag and a show clears it; while it is set, a second close for the
     * same shown ad is dropped with no report and no callback.
     */
    private boolean mIsCallClose;

    public final void onAdDidClick(final int adType, final int adSource, final String channel, final String slotId) {
        Log.d("ad", "call click => channel:" + channel + "/id:" + slotId);
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        params.put("ad_source", adSource+"");
        params.put("ad_type", adType+"");
        Log.report("allin_sdk_ad_click", params);
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAdClick(channel, slotId);
            }
        });
    }

    public abstract void onAdClick(String channel, String id);

    public final void onAdDidClose(final int adType,final int adSource,final String channel, final String slotId) {
        if (mIsCallClose){
            //判断是否已执行过关闭操作
            return;
        }
        Log.d("ad", "call close => channel" + channel + "/" + slotId);
        mIsCallClose = true;
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        params.put("ad_source",adSource+"");
        params.put("ad_type", adType+"");
        Log.report("allin_sdk_ad_close", params);
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler before onAdClose and removes the LifeUtil entry keyed by
                // this slot id.
                LifeUtil.getInstance().unRegister(slotId);
                onAdClose(channel, slotId);
            }
        });
    }

    public abstract void onAdClose(String channel, String id);

    public final void onAdDidLoad(final int adType,final int adSource,final String channel, final String slotId, final int code, final String msg, final ADHandler handler){
        Log.d("ad", "call load finish => channel:" + channel + "/id:" + slotId + "/" +
                "code:" + code + "/msg:" + msg+"/handler:"+handler);
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        params.put("error_code", code + "");
        params.put("error_msg", msg + "");
        params.put("ad_source",adSource+"");
        params.put("ad_type", adType+"");
        // Code 0 is reported as a load result, 102 is not reported at all, and any other code is
        // reported as a failure; the subclass callback is posted in every case.
        if (code == 0) {
            Log.report("allin_sdk_ad_load_result", params);
        } else if(code != 102){
            Log.report("allin_sdk_ad_load_failure", params);
        }
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAdLoad(channel, slotId, code, msg,handler);
            }
        });
    }

    public abstract void onAdLoad(String channel, String id, int code, String msg,ADHandler handler);

    public final void onAdDidShow(final int adType,final int adSource,final String channel, final String slotId) {
        Log.d("ad", "call show => channel:" + channel + "/id:" + slotId);
        ADControl.clear(slotId);
        // Clearing the flag here re-arms close handling for the newly shown ad.
        mIsCallClose = false;
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        params.put("ad_source", adSource+"");
        params.put("ad_type", adType+"");
        Log.report("allin_sdk_ad_show", params);
        ADApi.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAdShow(channel, slotId);
            }
        });
    }

    public abstract void onAdShow(String channel, String id);

}
