package com.kwai.chat.components.statistics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计回调
 *
 */

public interface StatisticsListener {

    /**
     * 结束事件
     */
    void onEventEnd(String event, int type);

    /**
     * 取消事件
     */
    void onEventCancel(String event, int type);

    /**
     * 停止上下文
     */
    void onContextStop(Context context, int type);

    /**
     * 记录事件
     */
    void onEventWithMap(String event, HashMap map, int type);

    /**
     * 记录事件
     */
    void onEventWithParams(String event, Map<String, String> map, int eventType, int type);

    /**
     * 开始上下文
     */
    void onContextStart(Context context, int type);

    /**
     * 开始事件
     */
    void onEventStart(String event, int type);
}
