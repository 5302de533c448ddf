/*
 * Static front door for the statistics component: each method forwards to the StatisticsManager
 * singleton. That singleton either broadcasts to every registered IStatistics or, for the
 * overloads that end in an index, calls only the one registered under that index. Shorter
 * overloads fill in the int label, with 0 for the plain forms and 1 for the MustBeSuccess forms;
 * AppsFlyerStatistics, FabricStatistics and UmengStatistics all ignore that label. Register with
 * addStatistics first, since calls made while nothing is registered reach no one.
 */
package com.kwai.chat.components.statistics;

import android.content.Context;

import com.kwai.chat.components.statistics.dao.StatisticsContentProvider;

import java.util.HashMap;
import java.util.Map;

public final class Statistics {
    /**
     * 添加统计的接口
     *
     * @param statistics 统计接口的类
     * @return 返回值是这个统计接口的Id
     */
    public static int addStatistics(IStatistics statistics) {
        // Returns -1 for a null argument; keep the returned id for removeStatistics and the index
        // overloads.
        return StatisticsManager.getInstance().addStatistics(statistics);
    }

    public static void onEvent(String eventId, int olderVersionLabel) {
        StatisticsManager.getInstance().onEvent(eventId, olderVersionLabel);
    }

    /**
     * 统计需要发送成功的事件
     *
     * @param eventId 事件id
     */
    public static void onEventMustBeSuccess(String eventId) {
        // The 1 goes in as the label of the two-argument onEvent, which is then broadcast to every
        // registered statistics.
        onEvent(eventId, 1);
    }

    public static void onEventValue(String eventId, Map<String, String> attributes, int du, int many) {
        StatisticsManager.getInstance().onEventValue(eventId, attributes, du, many);
    }

    /**
     * 统计需要发送成功的事件，详细信息为键值对的方式
     *
     * @param eventId    事件id
     * @param attributes 键值对
     * @param du         传给统计接口的整型参数
     */
    public static void onEventValueMustBeSuccess(String eventId, HashMap attributes, int du) {
        // Here the 1 is passed as the fourth argument, the count, not as a label as in the other
        // MustBeSuccess methods.
        onEventValue(eventId, attributes, du, 1);
    }

    public static void onPageEnd(String id, int olderVersionLabel) {
        StatisticsManager.getInstance().onPageEnd(id, olderVersionLabel);
    }

    /**
     * 统计页面结束，需要发送成功的事件
     *
     * @param id 事件id
     */
    public static void onPageEndMustBeSuccess(String id) {
        onPageEnd(id, 1);
    }

    public static void onPageStart(String id, int olderVersionLabel) {
        StatisticsManager.getInstance().onPageStart(id, olderVersionLabel);
    }

    /**
     * 统计页面开始，需要发送成功的事件
     *
     * @param id 事件id
     */
    public static void onPageStartMustBeSuccess(String id) {
        onPageStart(id, 1);
    }

    public static void onPause(Context context, int olderVersionLabel) {
        StatisticsManager.getInstance().onPause(context, olderVersionLabel);
    }

    /**
     * 统计应用进入后台
     *
     * @param context
     */
    public static void onPauseMustBeSuccess(Context context) {
        onPause(context, 1);
    }

    public static void onResume(Context context, int olderVersionLabel) {
        StatisticsManager.getInstance().onResume(context, olderVersionLabel);
    }

    /**
     * 统计应用进入前台
     *
     * @param context
     */
    public static void onResumeMustBeSuccess(Context context) {
        onResume(context, 1);
    }

    public static void removeAllStatistics() {
        StatisticsManager.getInstance().removeAllStatistics();
    }

    /**
     * Returns true for any non-negative index, even one that was never registered or was already
     * removed.
     */
    public static boolean removeStatistics(int index) {
        return StatisticsManager.getInstance().removeStatistics(index);
    }

    public static void setAuthority(String authority) {
        // Forwarded unchanged to StatisticsContentProvider's static setter.
        StatisticsContentProvider.setAuthority(authority);
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, 0);
    }

    public static void onEvent(String eventId, HashMap attributes) {
        onEvent(eventId, attributes, 0);
    }

    public static void onEventMustBeSuccess(String eventId, HashMap attributes) {
        // Goes to the attributes overload, so the 1 lands in the count argument rather than a
        // label.
        onEvent(eventId, attributes, 1);
    }

    public static void onEventValue(String eventId, Map<String, String> attributes, int duration) {
        // The 0 fills the count argument here, not a label.
        onEventValue(eventId, attributes, duration, 0);
    }

    public static void onPageEnd(String id) {
        onPageEnd(id, 0);
    }

    public static void onPageStart(String id) {
        onPageStart(id, 0);
    }

    public static void onPause(Context context) {
        onPause(context, 0);
    }

    public static void onResume(Context context) {
        onResume(context, 0);
    }

    /**
     * Broadcast to every registered statistics; compare the four-argument form below, which
     * targets one.
     */
    public static void onEvent(String eventId, HashMap attributes, int many) {
        StatisticsManager.getInstance().onEvent(eventId, attributes, many);
    }


    /**
     * An index with nothing registered under it is silently ignored, as in each of the index
     * overloads that follow.
     */
    public static void onEventValue(String eventId, Map<String, String> attributes, int duration, int many, int index) {
        StatisticsManager.getInstance().onEventValue(eventId, attributes, duration, many, index);
    }

    public static void onPageEnd(String id, int olderVersionLabel, int index) {
        StatisticsManager.getInstance().onPageEnd(id, olderVersionLabel, index);
    }

    public static void onPageStart(String id, int olderVersionLabel, int index) {
        StatisticsManager.getInstance().onPageStart(id, olderVersionLabel, index);
    }

    public static void onPause(Context context, int olderVersionLabel, int index) {
        StatisticsManager.getInstance().onPause(context, olderVersionLabel, index);
    }

    public static void onResume(Context context, int olderVersionLabel, int index) {
        StatisticsManager.getInstance().onResume(context, olderVersionLabel, index);
    }

    public static void onEvent(String eventId, int olderVersionLabel, int index) {
        StatisticsManager.getInstance().onEvent(eventId, olderVersionLabel, index);
    }

    public static void onEvent(String eventId, HashMap attributes, int many, int index) {
        StatisticsManager.getInstance().onEvent(eventId, attributes, many, index);
    }
}
