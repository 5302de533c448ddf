/*
 * Tracks how many crashes came in a row, the day they were counted on and when the last one
 * happened, and saves and restores that state through a JSONObject keyed by the KEY_ constants. A
 * caller builds it from saved JSON (or empty), calls addCrashCount on each crash, then reads
 * getCount and isToday.
 */
package com.kwai.chat.kwailink.data;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 崩溃信息
 */
public class CrashCountInfo {
    // 连续崩溃判断依据:最近一次的间隔时间小于10分钟
    public static final long CRASH_INTEVAL_TIME = 1 * 10 * 60 * 1000;

    public static final String KEY_DATE = "link_crash_date";
    public static final String KEY_COUNT = "link_crash_count";
    public static final String KEY_LAST_CRASH_TIME = "link_crash_last_time";
    public static final int MAX_CRASH_COUNT = 3;
    private int count;
    private String date;
    private long lastCrashTime;

    public void addCrashCount() {
        // 增加连续崩溃次数
        long currentTime = SystemClock.elapsedRealtime();
        // Counts a crash only if it is the first (lastCrashTime 0) or came less than 600,000 ms
        // after the previous one. For example, last 100,000 and now 400,000 gives 300,000, so
        // count goes up. elapsedRealtime restarts at boot, so a stored time larger than now fails
        // the >= test. Outside the window count is kept as is, not reset.
        if ((currentTime >= lastCrashTime && currentTime - lastCrashTime < CRASH_INTEVAL_TIME) || lastCrashTime == 0) {
            ++count;
        }
        // Refreshed on every call, counted or not, so the window is always measured from the
        // latest crash.
        lastCrashTime = SystemClock.elapsedRealtime();
    }

    public int getCount() {
        return count;
    }

    public boolean isToday() {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        // Compared as a yyyyMMdd string in the device's default time zone, the same format
        // setDateAsToday writes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(new Date(System.currentTimeMillis()));
        return currentDate.equals(date);
    }

    public void setDateAsToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        date = sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 转换为JSONObject
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(KEY_DATE, date);
            obj.put(KEY_COUNT, count);
            obj.put(KEY_LAST_CRASH_TIME, lastCrashTime);
            return obj;
        } catch (Throwable thr) {
            // Any failure while building gives null, so callers must check before saving.
            return null;
        }
    }

    public CrashCountInfo() {}

    public CrashCountInfo(JSONObject jsonObject) {
        if (null != jsonObject) {
            // Missing keys fall back to an empty date, count 0 and time 0, which addCrashCount
            // treats as no earlier crash.
            date = jsonObject.optString(KEY_DATE, "");
            count = jsonObject.optInt(KEY_COUNT, 0);
            lastCrashTime = jsonObject.optLong(KEY_LAST_CRASH_TIME, 0);
        }
    }

}
