/*
 * Typed get and set helpers for settings kept as text rows under the preference type, in the store
 * for a given prefix. Setters turn each value into text with String.valueOf. Getters read the row
 * back and parse the text, and fall back to the caller's default when there is no row. The string
 * getter is the exception: it returns the stored text without parsing.
 */
package com.aldalin.sixgame.core.kvt;

import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import com.kwai.chat.components.utils.ConvertUtils;
import app.ui.resids.CommonUtils;

public class MyPreferenceKvtBiz {
   /**
    * get boolean
    */

    public static boolean getSettingBoolean(String dbNamePrefix, String key, boolean defValue) {

        // Every getter looks up the row by prefix, the shared preference type and key, so values
        // written by the setters here are found again only under that same type.
        KvtDataObj kvtDataObj = MyKvtBiz.getKvt(dbNamePrefix, MyKvtManager.getPreferenceKvtType(), key);

        if (kvtDataObj != null) {

            // The text was written by String.valueOf, so "true" or "false" is expected. The
            // default goes to the converter as its fallback for other text.
            return ConvertUtils.getBoolean(kvtDataObj.getValue(), defValue);
        }
        return defValue;
    }
   /**
    * get float
    */

    public static float getSettingFloat(String dbNamePrefix, String key, float defValue) {

        KvtDataObj kvtDataObj = MyKvtBiz.getKvt(dbNamePrefix, MyKvtManager.getPreferenceKvtType(), key);

        if (kvtDataObj != null) {

            return ConvertUtils.getFloat(kvtDataObj.getValue(), defValue);
        }
        return defValue;
    }
   /**
    * get int
    */

    public static int getSettingInt(String dbNamePrefix, String key, int defValue) {

        KvtDataObj kvtDataObj = MyKvtBiz.getKvt(dbNamePrefix, MyKvtManager.getPreferenceKvtType(), key);

        if (kvtDataObj != null) {

            // The default covers both a missing row and text that parseIntOr cannot read as an
            // int, for example "abc" with default 5 gives 5.
            return CommonUtils.parseIntOr(kvtDataObj.getValue(), defValue);
        }
        return defValue;
    }
   /**
    * get long
    */

    public static long getSettingLong(String dbNamePrefix, String key, long defValue) {

        KvtDataObj kvtDataObj = MyKvtBiz.getKvt(dbNamePrefix, MyKvtManager.getPreferenceKvtType(), key);

        if (kvtDataObj != null) {

            // Same fallback rule as the int getter, with parseLongOr reading text such as "123".
            return CommonUtils.parseLongOr(kvtDataObj.getValue(), defValue);
        }
        return defValue;
    }
   /**
    * get String
    */

    public static String getSettingString(String dbNamePrefix, String key, String defValue) {

        KvtDataObj kvtDataObj = MyKvtBiz.getKvt(dbNamePrefix, MyKvtManager.getPreferenceKvtType(), key);

        if (kvtDataObj != null) {

            // A found row wins over the default, so the stored text comes back as it is, unparsed.
            return kvtDataObj.getValue();
        }
        return defValue;
    }
   /**
    * store boolean
    */

    public static void setSettingBoolean(String dbNamePrefix, String key, boolean value) {
        // Stored as "true" or "false", the form the boolean getter expects to parse back.
        MyKvtBiz.insertKvt(dbNamePrefix, new KvtDataObj(key, String.valueOf(value), MyKvtManager.getPreferenceKvtType()));
    }
   /**
    * store float
    */

    public static void setSettingFloat(String dbNamePrefix, String key, float value) {
        MyKvtBiz.insertKvt(dbNamePrefix, new KvtDataObj(key, String.valueOf(value), MyKvtManager.getPreferenceKvtType()));
    }
   /**
    * store int
    */

    public static void setSettingInt(String dbNamePrefix, String key, int value) {
        MyKvtBiz.insertKvt(dbNamePrefix, new KvtDataObj(key, String.valueOf(value), MyKvtManager.getPreferenceKvtType()));
    }
   /**
    * store long
    */

    public static void setSettingLong(String dbNamePrefix, String key, long value) {
        MyKvtBiz.insertKvt(dbNamePrefix, new KvtDataObj(key, String.valueOf(value), MyKvtManager.getPreferenceKvtType()));
    }
   /**
    * store String
    */

    public static void setSettingString(String dbNamePrefix, String key, String value) {
        // The string is stored unchanged, without String.valueOf, so the getter returns exactly
        // what was passed in.
        MyKvtBiz.insertKvt(dbNamePrefix, new KvtDataObj(key, value, MyKvtManager.getPreferenceKvtType()));
    }
}
