package com.kwai.chat.components.statistics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A statistics sink; Statistics hands every call to each sink added with addStatistics.
 */
public interface IStatistics {
    void onEvent(String eventId, int olderVersionLabel);

    void onEventValue(String eventId, Map<String, String> attributes, int duration, int many);

    void onEvent(String eventId, HashMap attributes, int many);

    void onPageEnd(String id, int olderVersionLabel);

    void onPageStart(String id, int olderVersionLabel);

    void onPause(Context context, int olderVersionLabel);

    void onResume(Context context, int olderVersionLabel);
}
