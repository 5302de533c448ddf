/*
 * Offers SharedPreferences-style typed getters and setters on top of the key-value store, all
 * working in the table type chosen at KvtManager.init. Every value is stored as its String.valueOf
 * text and read back through conversion helpers that are handed the caller's default. A missing
 * row returns the default directly without any conversion.
 */
package com.kwai.chat.components.appbiz.kvt;

import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.ConvertUtils;

public final class PreferenceKvtBiz {

    /*-----------------------PreferenceSetting accessor--------*/

    public static boolean getSettingBoolean(String key, boolean defValue) {
        // Until KvtManager.init runs the type is -1, so lookups go to rows of type -1.
        KvtDataObj kvt = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), key);
        return kvt != null ? ConvertUtils.getBoolean(kvt.getValue(), defValue) : defValue;
    }

    public static float getSettingFloat(String key, float defValue) {
        KvtDataObj kvt = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), key);
        return kvt != null ? ConvertUtils.getFloat(kvt.getValue(), defValue) : defValue;
    }

    public static int getSettingInt(String key, int defValue) {
        KvtDataObj kvt = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), key);
        return kvt != null ? CommonUtils.parseIntOr(kvt.getValue(), defValue) : defValue;
    }

    public static long getSettingLong(String key, long defValue) {
        KvtDataObj kvt = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), key);
        return kvt != null ? CommonUtils.parseLongOr(kvt.getValue(), defValue) : defValue;
    }

    public static String getSettingString(String key, String defValue) {
        KvtDataObj kvt = KvtBiz.getKvt(KvtManager.getPreferenceKvtType(), key);
        // A found row's value is returned even when it is null; the default covers only a missing
        // row.
        return kvt != null ? kvt.getValue() : defValue;
    }

    /**
     * Each setter builds a new object from the key, the text form of the value and the preference
     * type, and hands it to KvtBiz.insertKvt.
     */
    public static void setSettingBoolean(String key, boolean value) {
        // true is stored as "true", so setSettingBoolean followed by getSettingString on the same
        // key returns "true".
        KvtBiz.insertKvt(new KvtDataObj(key, String.valueOf(value), KvtManager.getPreferenceKvtType()));
    }

    public static void setSettingFloat(String key, float value) {
        KvtBiz.insertKvt(new KvtDataObj(key, String.valueOf(value), KvtManager.getPreferenceKvtType()));
    }

    public static void setSettingInt(String key, int value) {
        KvtBiz.insertKvt(new KvtDataObj(key, String.valueOf(value), KvtManager.getPreferenceKvtType()));
    }

    public static void setSettingLong(String key, long value) {
        KvtBiz.insertKvt(new KvtDataObj(key, String.valueOf(value), KvtManager.getPreferenceKvtType()));
    }

    public static void setSettingString(String key, String value) {
        KvtBiz.insertKvt(new KvtDataObj(key, value, KvtManager.getPreferenceKvtType()));
    }

}
