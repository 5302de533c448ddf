/*
 * Forwards statistics calls to the Umeng MobclickAgent, using the Application given at
 * construction as the context for events. Construct it, then call init once before events are
 * sent: init applies the activity-duration setting and then starts the agent with the stored
 * configuration. Count and label arguments are not passed to the agent. The short overloads at the
 * end fill in 0 and call the full forms.
 */
package com.kwai.chat.components.statistics;

import android.app.Application;
import android.content.Context;

import com.kwai.components.MyAssert;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengStatistics implements IStatistics {
    private Application mApp;
    private boolean mAutoTrackActivity = false;
    private MobclickAgent.UMAnalyticsConfig mConfig;

    public UmengStatistics(Application app, boolean autoTrackActivity, MobclickAgent.UMAnalyticsConfig config) {
        // Checks app with MyAssert.forceAssert before storing it; config is not checked.
        MyAssert.forceAssert(app != null, "WTF! app is null!");
        this.mApp = app;
        this.mAutoTrackActivity = autoTrackActivity;
        this.mConfig = config;
    }

    public UmengStatistics init() {
        // Set before startWithConfigure so the setting is in place when the agent starts.
        MobclickAgent.openActivityDurationTrack(mAutoTrackActivity);
        MobclickAgent.startWithConfigure(mConfig);

        // Returns this so construction and init can chain, as in new UmengStatistics(app, true,
        // config).init().
        return this;
    }

    @Override
    public void onEvent(String eventId, int olderVersionLabel) {
        MobclickAgent.onEvent(mApp, eventId);
    }

    @Override
    public void onEventValue(String eventId, Map<String, String> map, int du, int count) {
        // du is passed as the agent's duration value; count is dropped.
        MobclickAgent.onEventValue(mApp, eventId, map, du);
    }

    @Override
    public void onPageEnd(String id, int olderVersionLabel) {
        MobclickAgent.onPageEnd(id);
    }

    @Override
    public void onPageStart(String id, int olderVersionLabel) {
        MobclickAgent.onPageStart(id);
    }

    @Override
    public void onPause(Context context, int olderVersionLabel) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context, int olderVersionLabel) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onEvent(String eventId, HashMap attributes, int many) {
        // The raw HashMap goes to the agent as it is; many is dropped.
        MobclickAgent.onEvent(mApp, eventId, attributes);
    }

    /**
     * 带有时长的统计事件接口
     *
     * @param eventId    事件id
     * @param attributes 键值对
     * @param du         时长
     */
    public void onEventValue(String eventId, Map<String, String> attributes, int du) {
        // The 0 fills the count slot, which the four-argument form then drops.
        onEventValue(eventId, attributes, du, 0);
    }

    /**
     * 统计结束接口
     *
     * @param id
     */
    public void onPageEnd(String id) {
        onPageEnd(id, 0);
    }

    /**
     * 统计开始接口
     *
     * @param id
     */
    public void onPageStart(String id) {
        onPageStart(id, 0);
    }

    /**
     * 统计应用进入后台
     *
     * @param context
     */
    public void onPause(Context context) {
        onPause(context, 0);
    }

    /**
     * 统计应用进入前台
     *
     * @param context
     */
    public void onResume(Context context) {
        onResume(context, 0);
    }

    /**
     * These short overloads act on this backend alone, not through StatisticsManager.
     */
    public void onEvent(String eventId) {
        onEvent(eventId, 0);
    }

    /**
     * 统计事件发生
     *
     * @param eventId    事件id
     * @param attributes 键值对
     */
    public void onEvent(String eventId, HashMap attributes) {
        onEvent(eventId, attributes, 0);
    }
}
