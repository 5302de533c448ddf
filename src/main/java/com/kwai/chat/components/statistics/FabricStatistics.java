/*
 * Records each event as a Crashlytics Answers custom event named by the event id. Every attribute
 * value is turned into a string with String.valueOf, so a null value is sent as "null". Duration
 * and count arguments are dropped, and the page and lifecycle callbacks do nothing.
 */
package com.kwai.chat.components.statistics;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class FabricStatistics implements IStatistics {

    @Override
    public void onEvent(String eventId, int olderVersionLabel) {
        Answers.getInstance().logCustom(new CustomEvent(eventId));
    }

    @Override
    public void onEventValue(String eventId, Map<String, String> attributes, int duration, int many) {
        CustomEvent event = new CustomEvent(eventId);
        // A null or empty map logs the bare event instead of failing.
        if (attributes != null && attributes.size() > 0) {
            for (String key : attributes.keySet()) {
                event.putCustomAttribute(key, String.valueOf(attributes.get(key)));
            }
        }
        Answers.getInstance().logCustom(event);
    }

    @Override
    public void onEvent(String eventId, HashMap attributes, int many) {
        CustomEvent event = new CustomEvent(eventId);
        if (attributes != null && attributes.size() > 0) {
            // The raw map's keys are cast to String, so a key of any other type throws
            // ClassCastException.
            for (Object key : attributes.keySet()) {
                event.putCustomAttribute((String) key, String.valueOf(attributes.get(key)));
            }
        }
        Answers.getInstance().logCustom(event);
    }

    @Override
    public void onPageEnd(String pageName, int olderVersionLabel) {
    }

    @Override
    public void onPageStart(String pageName, int olderVersionLabel) {
    }

    @Override
    public void onPause(Context context, int olderVersionLabel) {
    }

    @Override
    public void onResume(Context context, int olderVersionLabel) {
    }
}
