/*
 * Resolves one device identifier, keeps it in a static cache for the process, and tags it with a
 * code for where it came from. resolveDeviceId looks for the id in preferences, then a system
 * setting, then a file on external storage. Only if all three are empty does it derive a new id
 * from the IMEI and Android ID, or from a random UUID when both of those are empty. It then writes
 * the id back to stores that lack it, and a new id overwrites the setting and file copies, as
 * permissions allow. Most reads and writes catch and log throwables, falling back to empty
 * strings.
 */
package com.kuaishou.dfp.device;

import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.dfp.common.CollectUtils;
import com.kuaishou.dfp.common.PrefStore;
import com.kuaishou.dfp.provider.DataEncoder2;
import com.kuaishou.dfp.provider.Logger;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

public class DeviceIdProvider {

    /**
     * Stays empty until a resolution returns a non-empty id, so each getter call resolves again
     * while it is empty.
     */
    private static String cachedDeviceId = "";
    /**
     * Set by resolveDeviceId: 1 means preferences, 2 the system setting, 3 the storage file, and 0
     * a newly generated id.
     */
    private static int idSource = 0;

    /**
     * Unlike getDeviceId, a throwable from resolution reaches the caller here. Once cached, the
     * pair reuses the source code from the run that filled the cache.
     */
    public static Pair<Integer, String> getDeviceIdPair(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = new DeviceIdProvider().resolveDeviceId(context);
        }
        return new Pair<>(idSource, cachedDeviceId);
    }

    public static String getDeviceId(Context context) {
        try {
            if (TextUtils.isEmpty(cachedDeviceId)) {
                cachedDeviceId = new DeviceIdProvider().resolveDeviceId(context);
            }
        } catch (Throwable th) {
            Logger.log(th);
        }

        return cachedDeviceId;
    }

    /**
     * Returns an empty string without READ_PHONE_STATE. Otherwise it asks the binder reader first
     * and falls back to TelephonyManager when that value is empty or starts with "KWE". If
     * TelephonyManager is null, the binder value is returned unchanged, prefix included.
     */
    public static String getImei(Context context) {
        try {
            if (!DataEncoder2.hasPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                return "";
            }

            String str = "";
            // A failure here is ignored silently, and str stays empty so the TelephonyManager
            // fallback runs.
            try {
                str = BinderInfoReader.getInstance(context).telephony.getDeviceId();
            } catch (Throwable th) {
            }
            Logger.log("getIMEI " + str);

            if (TextUtils.isEmpty(str) || str.startsWith("KWE")) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    str = telephonyManager.getDeviceId();
                    if (TextUtils.isEmpty(str)) {
                        return "";
                    }
                }
            }
            return str;
        } catch (Throwable th2) {
            Logger.log(th2);
            return "";
        }

    }

    private String resolveDeviceId(Context context) {
        String str;
        try {
            str = new PrefStore(context).readDeviceId();
        } catch (Throwable th) {
            Logger.log(th);
            str = "";
        }

        // needUpdate: the id was not found in preferences
        // missingInSettings: the id was not found in system settings either
        // refreshFile: the id was newly generated
        boolean needUpdate = false;
        boolean missingInSettings = false;
        boolean refreshFile = false;
        if (TextUtils.isEmpty(str)) {
            needUpdate = true;
            try {
                str = getSystemSetting(context, "com.k.df.szz");
            } catch (Throwable th2) {
                Logger.log(th2);
                str = "";
            }
            if (TextUtils.isEmpty(str)) {
                missingInSettings = true;
                str = readIdFromStorage(context);
                if (TextUtils.isEmpty(str)) {
                    String imei = getImei(context);
                    String str2 = "";
                    try {
                        str2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        if (TextUtils.isEmpty(str2)) {
                            str2 = "";
                        }
                    } catch (Throwable th3) {
                        Logger.log(th3);
                    }
                    // Prefix "1|" marks a random id and "0|" one hashed from the IMEI concatenated
                    // with the Android ID, so stable inputs give the same id after the stores are
                    // cleared.
                    if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(str2)) {
                        str = "1|" + CollectUtils.digest(UUID.randomUUID().toString().getBytes());
                    } else {
                        str = "0|" + CollectUtils.digest((imei + str2).getBytes());
                    }
                    // Append the number of ASCII letters as a simple check value
                    char[] charArray = str.toCharArray();
                    // Counts only ASCII letters. For example, "0|ab3F" has a, b and F, giving
                    // "0|ab3F|3"; the digits and pipes add nothing.
                    int i = 0;
                    for (char c : charArray) {
                        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                            i++;
                        }
                    }
                    str = str + "|" + i;
                    idSource = 0;
                    refreshFile = true;
                } else {
                    idSource = 3;
                }
            } else {
                idSource = 2;
            }
        } else {
            idSource = 1;
        }
        String stored = "";
        // When the id came from preferences, re-reading them finds it again and the save is
        // skipped; in every other branch stored stays empty and the id is saved.
        if (!needUpdate) {
            try {
                stored = new PrefStore(context).readDeviceId();
            } catch (Throwable th) {
                Logger.log(th);
                stored = "";
            }
        }
        if (TextUtils.isEmpty(stored)) {
            new PrefStore(context).saveDeviceId(str);
        }
        // Nothing is written without WRITE_SETTINGS. When the id came from the setting itself, the
        // re-read is non-empty and the write is skipped.
        if (hasPermission(context, "android.permission.WRITE_SETTINGS")) {
            if (!missingInSettings) {
                String current = "";
                try {
                    current = getSystemSetting(context, "com.k.df.szz");
                } catch (Throwable th) {
                    Logger.log(th);
                }
                if (TextUtils.isEmpty(current)) {
                    putSystemSetting(context, "com.k.df.szz", str);
                }
            } else {
                putSystemSetting(context, "com.k.df.szz", str);
            }
        }
        // Writes when the id is new or the file currently reads empty. readIdFromStorage also
        // returns empty when it cannot use both storage permissions, which can trigger a rewrite
        // of an existing file.
        if (hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && (refreshFile || TextUtils.isEmpty(readIdFromStorage(context)))) {
            FileWriter fileWriter = null;
            try {
                File filesDir = new File(CollectUtils.getStorageDir(context, false), ".kspdf");
                File fileInDir = new File(filesDir, ".tskpde");
                // A non-directory entry with the folder's name is deleted first so mkdirs can
                // create the directory.
                if (filesDir.exists()) {
                    if (!filesDir.isDirectory()) {
                        filesDir.delete();
                        filesDir.mkdirs();
                    }
                } else {
                    filesDir.mkdirs();
                }
                // Opened with append false, so any earlier content is replaced by the id.
                fileWriter = new FileWriter(fileInDir, false);
                fileWriter.write(str);
                fileWriter.flush();
            } catch (Throwable th) {
                Logger.log(th);
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Throwable th) {
                        Logger.log(th);
                    }
                }
            }
        }
        return str;
    }

    private static boolean hasPermission(Context context, String str) {
        try {
            // A result of 0 is PackageManager.PERMISSION_GRANTED for the current process and user.
            return context.checkPermission(str, Process.myPid(), Process.myUid()) == 0;
        } catch (Throwable th) {
            Logger.log(th);
            return false;
        }
    }

    public static String getSystemSetting(Context context, String str) {
        try {
            // Returns null when the key is absent; callers test with TextUtils.isEmpty, which
            // treats null as empty.
            return Settings.System.getString(context.getContentResolver(), str);
        } catch (Throwable th) {
            Logger.log(th);
            return "";
        }
    }

    public static boolean putSystemSetting(Context context, String str, String str2) {
        try {
            // Failures return false without logging, and resolveDeviceId ignores the result.
            return Settings.System.putString(context.getContentResolver(), str, str2);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns empty when the permissions cannot be used or the file is missing, and null when
     * readFileText fails; callers handle both through TextUtils.isEmpty.
     */
    private String readIdFromStorage(Context context) {
        try {
            if (!DataEncoder2.canUsePermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                return "";
            }
            File fileInDir = new File(CollectUtils.getStorageDir(context, false), ".kspdf/.tskpde");
            if (fileInDir.exists()) {
                return readFileText(fileInDir);
            }
        } catch (Throwable th) {
            Logger.log(th);
        }
        return "";
    }

    /**
     * Reads the whole file in chunks of 8192 chars and returns it untrimmed, so a trailing newline
     * would become part of the id.
     */
    private String readFileText(File file) {
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            char[] cArr = new char[8192];
            CharArrayWriter charArrayWriter = new CharArrayWriter();
            while (true) {
                int read = fileReader.read(cArr);
                // read returns -1 at end of file, and 0 cannot occur with a non-empty buffer, so
                // this check ends the loop only at end of file.
                if (read <= 0) {
                    break;
                }
                charArrayWriter.write(cArr, 0, read);
            }
            return charArrayWriter.toString();
        } catch (Throwable th) {
            Logger.log(th);
            return null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable th) {
                    Logger.log(th);
                }
            }
        }
    }
}
