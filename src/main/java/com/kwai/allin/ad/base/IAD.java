/*
 * Contract that each ad platform plugin implements: initialization, version and channel queries,
 * platform parameters, and a load and a show method for interstitial, video, banner and reward
 * video ads. Load methods take a caller code, a slot id, extra parameters and a listener that
 * receives the outcome; show methods return whether the ad appeared. DEFAULT implements every
 * method as a no-op that reports no plugin: it is never initialized, shows nothing, and answers
 * each load at once with error 102.
 */
package com.kwai.allin.ad.base;

import android.app.Activity;
import android.content.Context;

import com.kwai.allin.ad.OnADListener;
import com.kwai.allin.ad.OnADRewardListener;
import com.kwai.allin.ad.OnADVideoListener;
import com.kwai.allin.ad.Param;

import java.util.Map;

public interface IAD {

    /**
     * 第三方初始化
     *
     * @param context 上下文环境
     */
    @Deprecated
    void onAppCreate(Context context);

    void initWithActivity(Activity activity);

    void initWithActivity(Activity activity, String path);

    /**
     * @return 返回插件SDK版本
     */
    String getSDKVersion();

    /**
     * @return 返回插件渠道
     */
    String getSDKChannel();

    /**
     * 此方法设置要接的平台的基本参数
     *
     * @param params 参数Map
     */
    void initParams(Map<String, Param> params);

    /**
     * @return true表示当前游戏插件使用，false表示插件初始化没有成功
     */
    boolean isInit();

    /**
     * 插页广告
     */
    void loadInterstitial(int called, String slotId, Map<String, Object> params, OnADListener onADListener);

    /**
     * 视频广告
     */
    void loadVideo(int called, String slotId, Map<String, Object> params, OnADVideoListener onADListener);

    /**
     * 横幅广告
     */
    void loadBanner(int called, String slotId, Map<String, Object> params, OnADListener onADListener);

    /**
     * 激励视频广告
     */
    void loadRewardVideo(int called, String slotId, Map<String, Object> params, OnADRewardListener onADRewardListener);

    /**
     * 显示插页广告
     *
     * @return 是否显示成功
     */
    boolean showInterstitialAd(String slotId, Activity context);

    /**
     * Like showInterstitialAd, returns whether the video ad was shown.
     */
    boolean showVideoAd(String slotId, Activity context);

    boolean showRewardVideoAd(String slotId, Activity context);

    /**
     * 显示横幅广告
     *
     * @return 是否显示成功
     */
    boolean showBannerAd(String slotId, Activity context);


    /**
     * Used where no platform plugin exists: every load reports failure to its listener
     * synchronously and every show returns false, so a caller still receives a callback for each
     * load.
     */
    final class DEFAULT implements IAD {
        @Override
        public void onAppCreate(Context context) { }

        @Override
        @Deprecated
        public void initWithActivity(Activity activity) { }

        @Override
        public void initWithActivity(Activity activity, String path) { }

        @Override
        public String getSDKVersion() {
            return "0";
        }

        @Override
        public String getSDKChannel() {
            return "";
        }

        @Override
        public void initParams(Map<String, Param> params) { }

        /**
         * Always false, telling callers the plugin was not initialized.
         */
        @Override
        public boolean isInit() { return false; }

        @Override
        public void loadInterstitial(int called, String slotId, Map<String, Object> params, OnADListener onADListener) {
            if (onADListener != null) {
                // The first argument identifies the ad type and differs per method: 0 banner, 1
                // interstitial, 2 video, 3 reward video; the listener receives it with the caller
                // code, two empty strings, code 102 and a fixed message.
                onADListener.onAdDidLoad(1, called, "", "", 102,
                        "Plugins do not exist", null);
            }
        }

        @Override
        public void loadVideo(int called, String slotId, Map<String, Object> params, OnADVideoListener onADListener) {
            if (onADListener != null) {
                onADListener.onAdDidLoad(2, called, "", "", 102,
                        "Plugins do not exist", null);
            }
        }

        @Override
        public void loadBanner(int called, String slotId, Map<String, Object> params, OnADListener onADListener) {
            if (onADListener != null) {
                onADListener.onAdDidLoad(0, called, "", "", 102,
                        "Plugins do not exist", null);
            }
        }

        @Override
        public void loadRewardVideo(int called, String slotId, Map<String, Object> params, OnADRewardListener onADRewardListener) {
            if (onADRewardListener != null) {
                onADRewardListener.onAdDidLoad(3, called, "", "", 102,
                        "Plugins do not exist", null);
            }
        }

        /**
         * Show methods return false because nothing was ever loaded.
         */
        @Override
        public boolean showInterstitialAd(String slotId, Activity context) { return false; }

        @Override
        public boolean showVideoAd(String slotId, Activity context) { return false; }

        @Override
        public boolean showRewardVideoAd(String slotId, Activity context) { return false; }

        @Override
        public boolean showBannerAd(String slotId, Activity context) { return false; }
    }
}
