package com.kwai.chat.kwailink.data;

import org.json.JSONObject;

/**
 * The link service's crash count of the current day, stored as JSON in the crash preferences.
 */
public class CrashRecord extends CrashCountInfo {

    public CrashRecord() {
    }

    public CrashRecord(JSONObject jsonObject) {
        super(jsonObject);
    }

    public boolean isValid() {
        return isToday();
    }

    public boolean isRecent() {
        return isToday();
    }

    public void reset() {
        setDateAsToday();
    }

    public void increment() {
        addCrashCount();
    }

    public JSONObject toJson() {
        return toJSONObject();
    }
}
