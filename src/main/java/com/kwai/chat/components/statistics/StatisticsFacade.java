package com.kwai.chat.components.statistics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 为了简单 统计接口
 *
 */

public final class StatisticsFacade {

    /**
     * 注册
     */
    public static int addListener(StatisticsListener l) {
        // Returns the listener's id, counting up from 0, or -1 when the listener is null.
        return StatisticsDispatcher.getInstance().addListener(l);
    }

    /**
     * 停止上下文
     *
     * @param context android 上下文
     */
    public static void stopContext(Context context) {
        // Every facade call forwards type 0, so listeners receive no other type through this
        // class.
        StatisticsDispatcher.getInstance().onContextStop(context, 0);
    }

    /**
     * 取消事件
     *
     * @param event 事件标识
     */
    public static void cancelEvent(String event) {
        StatisticsDispatcher.getInstance().onEventCancel(event, 0);
    }

    /**
     * 结束事件
     *
     * @param event 事件标识
     */
    public static void endEvent(String event) {
        StatisticsDispatcher.getInstance().onEventEnd(event, 0);
    }

    /**
     * 开始事件
     *
     * @param event 事件标识
     */
    public static void startEvent(String event) {
        StatisticsDispatcher.getInstance().onEventStart(event, 0);
    }

    /**
     * 记录简单事件
     *
     * @param event 事件标识
     * @param map   事件标识列表已方便统计
     */
    public static void logEvent(String event, HashMap map) {
        StatisticsDispatcher.getInstance().onEventWithMap(event, map, 0);
    }

    /**
     * 记录简单事件
     *
     * @param event 事件标识
     * @param map   事件标识列表已方便统计
     */
    public static void logEventWithParams(String event, Map<String, String> map, int flag) {
        // flag is passed on as eventType; type still stays 0.
        StatisticsDispatcher.getInstance().onEventWithParams(event, map, flag, 0);
    }

    /**
     * 开始上下文
     *
     * @param context android 上下文
     */
    public static void startContext(Context context) {
        StatisticsDispatcher.getInstance().onContextStart(context, 0);
    }
}
