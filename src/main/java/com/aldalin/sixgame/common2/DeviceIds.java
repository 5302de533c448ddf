/*
 * Produces and caches device identifiers. The hard id is the SHA-1 hex of the IMEI. The soft id is
 * built from ANDROID_ID, or from a random value, followed by the serial. A third id is read from
 * an external content provider, with ANDROID_ID as a fallback on older releases. The hard and soft
 * ids are saved in the "sixgame_did" preferences and read back in later processes. Every id is
 * also held in a static field so later calls in the same process reuse it. isValidId decides which
 * ANDROID_ID values are accepted.
 */
package com.aldalin.sixgame.common2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.util.StringBuilderHelper;
import com.kwai.chat.components.utils.StringUtils;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class DeviceIds {
    private static volatile String hardDid;
    private static volatile String softDid;
    private static volatile String gifshowDid;

    private static final Pattern HEX16_PATTERN = Pattern.compile("^[0-9a-fA-F]{16}$");

    @Deprecated
    public static String getHardDid() {
        // This is an empty check rather than a null check, so a stored empty string also leads to
        // a fresh lookup.
        if (TextUtils.isEmpty(hardDid)) {
            SharedPreferences settings = AppContext.getContext().getSharedPreferences("sixgame_did", Context.MODE_PRIVATE);
            hardDid = settings.getString("hard_did", "");
            // The IMEI is read only when nothing was stored. Its SHA-1 hex digest, 40 characters
            // long, becomes the id, and both the digest and the raw IMEI are saved.
            if (TextUtils.isEmpty(hardDid)) {
                String imei = CommonUtils.getImei(AppContext.getContext());
                hardDid = DigestUtils.shaHex(imei);
                saveDid("hard_did", hardDid);
                saveDid("did_imei", imei);
            }
        }
        return hardDid;
    }

    public static String getGifshowDid() {
        // This is a null check only, so any non-null result of an earlier lookup is reused without
        // querying again, even when it is empty.
        if (gifshowDid == null) {
            String did = null;
            try {
                Uri authUri = Uri.parse("content://com.yxcorp.gifshow.authorization.authProvider/data");
                // Asks the external provider for its "did" column only. Any exception is swallowed
                // and leaves did null.
                Cursor cursor = AppContext.getContext().getContentResolver().query(authUri, new String[]{"did"}, null, null, null);
                if (cursor != null) {
                    try {
                        // Only the first row is read.
                        if (cursor.moveToNext()) {
                            did = cursor.getString(cursor.getColumnIndex("did"));
                        }
                    } finally {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Falls back to ANDROID_ID only on API 25 (N_MR1) and below. On newer releases the id
            // stays empty when the provider gives nothing.
            if (TextUtils.isEmpty(did) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                String ssaid = null;
                try {
                    ssaid = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Throwable ignored) {
                }
                // Here the id only has to be exactly 16 hex digits; the two fixed values are not
                // rejected. Example: "0123456789abcdef" becomes "ANDROID_0123456789abcdef".
                if (isValidId(ssaid, false)) {
                    did = StringBuilderHelper.concat("ANDROID_", ssaid);
                }
            }
            gifshowDid = StringUtils.nullToEmpty(did);
        }
        return gifshowDid;
    }

    /**
     * Builds "ANDROID_%1$s_%2$s" from ANDROID_ID (or a random value, or "NA" + timestamp(hex)) and the serial.
     */
    public static String getSoftDid() {
        if (TextUtils.isEmpty(softDid)) {
            SharedPreferences settings = AppContext.getContext().getSharedPreferences("sixgame_did", Context.MODE_PRIVATE);
            softDid = settings.getString("soft_did", "");
            // A stored value starting with "and_" is treated like a missing one and replaced by a
            // newly built id.
            if (TextUtils.isEmpty(softDid) || softDid.startsWith("and_")) {
                // The serial ends up as the suffix in every branch below, and "NA" is used when
                // the build reports no serial.
                String alternativeId = Build.SERIAL;
                if (TextUtils.isEmpty(alternativeId)) {
                    alternativeId = "NA";
                }
                String ssaid = "";
                try {
                    ssaid = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Throwable ignored) {
                }
                // This is the strict check: besides needing 16 hex digits, two specific values are
                // rejected, which sends those devices to the random branch.
                if (isValidId(ssaid, true)) {
                    alternativeId = String.format("ANDROID_%1$s_%2$s", ssaid, alternativeId);
                } else {
                    try {
                        long nextRandom;
                        // From LOLLIPOP on, ThreadLocalRandom draws a bounded long. Older releases
                        // scale a random double to almost the same bound. Either draw is then
                        // shifted by a fixed offset before being written in hex.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            nextRandom = ThreadLocalRandom.current().nextLong(8070450532247928831L);
                        } else {
                            Random random = new Random();
                            nextRandom = (long) (random.nextDouble() * 8070450532247928830L);
                        }
                        nextRandom = nextRandom + 0x1000000000000000L;

                        alternativeId = String.format("ANDROID_%1$s_%2$s", Long.toHexString(nextRandom), alternativeId);
                    } catch (Throwable ignored) {
                        alternativeId = String.format("ANDROID_%1$s_%2$s",
                                StringBuilderHelper.builderOf("NA").append(Long.toHexString(System.currentTimeMillis())).toString(), alternativeId);
                    }
                }
                // The built id is saved, so later processes read it back instead of drawing a new
                // random value.
                softDid = alternativeId;
                saveDid("soft_did", softDid);
            }
        }
        return softDid;
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is stored before the
     * getter returns.
     */
    private static void saveDid(String key, String value) {
        SharedPreferences settings = AppContext.getContext().getSharedPreferences("sixgame_did", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Both modes require exactly 16 hex digits, because the pattern is anchored at both ends; true
     * mode also rejects two fixed values. Example: "abc" fails, and "0123456789ABCDEF" passes in
     * either mode.
     */
    private static boolean isValidId(String id, boolean tryExperimentalId) {
        if (tryExperimentalId) {
            if (TextUtils.isEmpty(id) ||
                    "9774d56d682e549c".equalsIgnoreCase(id) ||
                    "4875c392e78a487f".equalsIgnoreCase(id) ||
                    !HEX16_PATTERN.matcher(id).find()) {
                return false;
            }
            return true;
        }
        return !(TextUtils.isEmpty(id) || !HEX16_PATTERN.matcher(id).find());
    }
}
