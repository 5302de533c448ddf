/*
 * Fetches the channel configuration over HTTP and turns the JSON reply into a ConfigChannel.
 * updateConfig builds the request URL from the app id and sends it through the app-supplied HTTP
 * proxy when there is one, or through HttpUtil otherwise. The shared callback parses the reply and
 * stores the result in mChannel, and updateConfig returns whatever mChannel holds when it
 * finishes.
 */
package com.kwai.allin.ad;

import android.text.TextUtils;

import com.kwai.allin.ad.base.HttpUtil;
import com.kwai.allin.ad.base.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultConfig extends AdConfigManager.ConfigChangeListener {
    /**
     * Written only by the callback, and set to null when a reply fails to parse.
     */
    private ConfigChannel mChannel;
    private OnHttpProxy.OnProxyResult mResultCallBack = new OnHttpProxy.OnProxyResult() {
        @Override
        public void onResult(String result) {
            mChannel = parseResult(result);
        }
    };

    /**
     * Returns null for an empty reply, for a result code other than 1 (org.json's optInt gives 0
     * for a missing key), or for any parse exception. Otherwise ad_product sets the default
     * channel and ad_priority sets the list in order, e.g.
     * {"result":1,"ad_product":4,"ad_priority":[2,3]} yields a list of two entries.
     */
    private ConfigChannel parseResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                int resultNum = object.optInt("result");
                if (1 == resultNum) {
                    ConfigChannel channel = new ConfigChannel();
                    int adProduct = object.optInt("ad_product");
                    channel.setDefChannel(parseChannel(adProduct));
                    JSONArray others = object.optJSONArray("ad_priority");
                    if (others != null && others.length() > 0) {
                        List<String> channelList = new ArrayList<>();
                        for (int i = 0; i < others.length(); i++) {
                            channelList.add(parseChannel(others.optInt(i)));
                        }
                        channel.setDefaultList(channelList);
                    }

                    return channel;
                } else {
                    Log.d("AdConfig", result);
                }
            } catch (Exception e) {
                Log.e("AdConfig", "" + e.getMessage());
            }
        } else {
            Log.d("AdConfig", "result:null");
        }
        return null;
    }

    @Override
    public ConfigChannel updateConfig() {
        String url = "https://open.adconfig.example/app/ad/drift?app_id=" + ADApi.mAppId;
        // The proxy path needs both a proxy and a non-empty app id; if either is missing, HttpUtil
        // sends the request.
        if (ADApi.getApi().getHttpProxy() != null && !TextUtils.isEmpty(ADApi.mAppId)) {
            ADApi.getApi().getHttpProxy().onRequest(url, mResultCallBack);
        } else {
            HttpUtil.getInstance().onRequest(url, mResultCallBack);
        }
        // This is the new config only if the callback has already run by now; otherwise it is the
        // one from an earlier reply, or null.
        return mChannel;
    }

    /**
     * Maps codes 2 through 5 to fixed channel names; any other code, including the 0 that optInt
     * gives for a missing value, yields an empty string.
     */
    private String parseChannel(int i) {
        String channel = "";
        try {
            if (2 == i) {
                channel = "kwai";
            } else if (3 == i) {
                channel = "bytedance";
            } else if (4 == i) {
                channel = "gdt";
            } else if (5 == i) {
                channel = "sigmob";
            }
        } catch (Exception e) {
        }
        return channel;
    }

}
