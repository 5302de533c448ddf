/*
 * Produces and caches device identifiers in three forms: a hard id that is the SHA-1 hex of the
 * IMEI, a soft id built from the Android ID and build serial, and an id read from an external
 * content provider. Hard and soft ids are looked up in volatile statics, then in the private
 * "sixgame_did" preferences, and are generated and written back only when both are empty. The
 * provider id is cached in memory only.
 */
package com.aldalin.sixgame.core.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.StringUtils;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 获取client id的管理类
 */

public class DeviceIdManager {

    private static final String PREF_FILE_NAME = "sixgame_did";

    // 旧的硬did
    @Deprecated
    private static final String PREF_KEY_HARD_DID = "hard_did";
    private static final String PREF_KEY_SOFT_DID = "soft_did";
    private static final String PREF_KEY_DID_IMEI = "did_imei";

    private static volatile String sHardDeviceId;
    private static volatile String sSoftDeviceId;
    private static volatile String sKwaiShouDeviceId;

    private static final String KWAI_PREFIX = "ANDROID_";

    @Deprecated
    private static final String OLD_PREFIX = "and_";
    private static final String SOFT_DID_FORMAT = KWAI_PREFIX + "%1$s_%2$s"; // %1$s 是 androidId，%2$s是 serial
    private static final String INVALID_ANDROID_ID_1 = "9774d56d682e549c";
    private static final String INVALID_ANDROID_ID_2 = "4875c392e78a487f";

    private static final Pattern ANDROID_ID_PATTERN = Pattern.compile("^[0-9a-fA-F]{16}$");

    /**
     * The result is "ANDROID_<id>_<serial>", with serial "NA" when empty; a legal Android ID
     * becomes the id, otherwise a random 16-hex-digit value, and if that throws, "NA" plus the
     * current time in hex.
     */
    private static String generateSoftDeviceId() {
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial)) {
            serial = "NA";
        }

        String androidId = readSystemAndroidId();
        if (isLegalAndroidId(androidId, true)) {
            return String.format(SOFT_DID_FORMAT, androidId, serial);
        }

        long newTail = 0;
        try {
            // 生成1 ~ 0x6FFFFFFFFFFFFFFF 范围内的一个值
            newTail = (randomLong(8070450532247928831L) + 1L);
            // 再加上0x1000000000000000，变成16位的16进制数
            newTail = newTail + 0x1000000000000000L;
            // The range is 0x1000000000000001 to 0x7FFFFFFFFFFFFFFF; the top equals
            // Long.MAX_VALUE, so the sum never overflows and toHexString yields 16 digits with no
            // sign.
            return String.format(SOFT_DID_FORMAT, Long.toHexString(newTail), serial);
        } catch (Throwable e) {
            String fakeid = "NA" + Long.toHexString(System.currentTimeMillis());
            return String.format(SOFT_DID_FORMAT, fakeid, serial);
        }
    }

    /**
     * Calling this can generate and persist the hard and soft ids as a side effect; the imei line
     * shows only the stored value.
     */
    public static String getDeviceDetailInfo() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(PREF_KEY_DID_IMEI).append("=").append(getValue(PREF_KEY_DID_IMEI)).append("\n");
        sb.append("did").append("=").append(getHardDeviceId()).append("\n");
        sb.append(PREF_KEY_SOFT_DID).append("=").append(getSoftDeviceId()).append("\n");

        return sb.toString();
    }

    @Deprecated
    public static String getHardDeviceId() {
        // Memory first, then preferences; only when both are empty is the IMEI hashed, and the
        // hash and the raw IMEI are both saved so the id stays the same across launches.
        if (TextUtils.isEmpty(sHardDeviceId)) {
            sHardDeviceId = getValue(PREF_KEY_HARD_DID);
            if (TextUtils.isEmpty(sHardDeviceId)) {
                String imei = CommonUtils.getImei(AppContext.getContext());
                sHardDeviceId = DigestUtils.shaHex(imei);
                saveValue(PREF_KEY_HARD_DID, sHardDeviceId);
                saveValue(PREF_KEY_DID_IMEI, imei);
            }
        }
        return sHardDeviceId;
    }

    public static String getKwaiShowDeviceId() {
        // Checked against null rather than empty, so once computed even an empty result is cached
        // and the provider is not queried again.
        if (sKwaiShouDeviceId == null) {
            String did = null;

            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://com.yxcorp.gifshow.authorization.authProvider/data");
                cursor = AppContext.getContext().getContentResolver().query(uri, new String[]{"did"}, null, null, null);
                if (cursor != null) {
                    try {
                        // Only the first row's "did" column is read; the cursor is closed in
                        // finally and close errors are swallowed.
                        if (cursor.moveToNext()) {
                            did = cursor.getString(cursor.getColumnIndex("did"));
                        }
                    } finally {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            } catch (Exception ignored) {

            }

            // The fallback applies only on SDK 25 or lower: the prefix plus the Android ID,
            // checked without the two-id exclusion that soft ids use.
            if (TextUtils.isEmpty(did)) {
                if (Build.VERSION.SDK_INT <= 25) {
                    String androidId = readSystemAndroidId();
                    if (isLegalAndroidId(androidId, false)) {
                        did = KWAI_PREFIX + androidId;
                    }
                }
            }
            sKwaiShouDeviceId = StringUtils.nullToEmpty(did);
        }
        return sKwaiShouDeviceId;
    }

    public static String getSoftDeviceId() {
        if (TextUtils.isEmpty(sSoftDeviceId)) {
            sSoftDeviceId = getValue(PREF_KEY_SOFT_DID);
            if (TextUtils.isEmpty(sSoftDeviceId) || sSoftDeviceId.startsWith(OLD_PREFIX)) { // 旧前缀的did需要重新生成覆盖
                sSoftDeviceId = generateSoftDeviceId();
                saveValue(PREF_KEY_SOFT_DID, sSoftDeviceId);
            }
        }
        return sSoftDeviceId;
    }

    private static String getValue(String key) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Null or empty ids fail, and with invalidateOldId the two listed constant ids fail too;
     * anything else must be exactly 16 hex characters, so "0123456789abcdef" passes and a 15-digit
     * value fails.
     */
    private static boolean isLegalAndroidId(String androidId, boolean invalidateOldId) {
        if (invalidateOldId) {
            if (TextUtils.isEmpty(androidId)
                    || INVALID_ANDROID_ID_1.equalsIgnoreCase(androidId)
                    || INVALID_ANDROID_ID_2.equalsIgnoreCase(androidId)) {
                return false;
            }
        } else if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        return ANDROID_ID_PATTERN.matcher(androidId).find();
    }

    /**
     * 返回 0 ~ (bound-1)范围内的一个伪随机整数
     */
    private static long randomLong(long bound) {
        long ret;
        // API 21 and up uses ThreadLocalRandom.nextLong(bound); older versions scale nextDouble()
        // by bound - 1 and truncate.
        if (Build.VERSION.SDK_INT >= 21) {
            ret = ThreadLocalRandom.current().nextLong(bound);
        } else {
            Random random = new Random();
            double database = random.nextDouble() * ((double) (bound - 1L));
            ret = (long) database;
        }
        return ret;
    }

    /**
     * Any exception yields null, which isLegalAndroidId rejects through its empty check.
     */
    private static String readSystemAndroidId() {
        try {
            return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            // ignore
            return null;
        }
    }

    private static void saveValue(String key, String value) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }
}
