/*
 * Gathers device and process facts: total and free memory, whether the current process is the
 * app's main one, a phone device id, the Android id, file system size, CPU count, a TLS socket
 * factory and the current locale. Process name, device id and Android id are kept in static fields
 * after a successful lookup, so later calls skip the system queries. Total memory falls back to
 * parsing /proc/meminfo through readLines when the activity manager reports nothing. Failures are
 * mostly caught and become zero, empty or null results.
 */
package com.kwai.middleware.azeroth.preconditions;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ui.resids.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class DeviceInfo {
    /**
     * Cached name of the current process; while empty, isMainProcess queries the activity manager
     * again.
     */
    private static String processName;
    /**
     * Cached device id, also persisted to shared preferences so it can be read back when the
     * telephony lookup yields nothing.
     */
    private static String deviceId;
    private static String androidId;

    /**
     * 获取总内存
     *
     * @return byte 总内存
     */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        long totalMemory = memoryInfo != null ? memoryInfo.totalMem : 0L;
        // Zero means either no activity manager or a reported total of zero, so the kernel's
        // meminfo file is read instead.
        if (totalMemory == 0L) {
            long initialMemory = 0;
            try {
                File file = new File("/proc/meminfo");
                List<String> lines = readLines(file, Charset.forName("UTF-8"));
                Iterator<String> iterator = lines.iterator();

                while (iterator.hasNext()) {
                    String line = iterator.next();
                    if (line.contains("MemTotal")) {
                        // A line like 'MemTotal:    3809284 kB' splits into three fields, and the
                        // middle one is the size in kilobytes.
                        String[] fields = line.split("\\s+");
                        String memTotalKb = null;
                        if (fields.length > 2) {
                            memTotalKb = fields[1];
                        }

                        String temp = TextUtils.isEmpty(memTotalKb) ? "0" : memTotalKb;
                        initialMemory = Long.valueOf(temp).longValue();
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }

            // Shifting left by 10 multiplies by 1024 to turn kilobytes into bytes, e.g. 3809284 kB
            // becomes 3900706816 bytes; a failed read or parse leaves 0.
            totalMemory = initialMemory << 10;
        }

        return totalMemory;
    }

    public static boolean isMainProcess(Context context) {
        String mainProcessName = null;

        // The labeled block lets a missing activity manager or process list skip the search,
        // leaving mainProcessName null, which reads as not the main process.
        lookup:
        {
            if (TextUtils.isEmpty(processName)) {
                try {
                    int pid = Process.myPid();
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am == null) {
                        break lookup;
                    }

                    List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                    if (processInfoList == null) {
                        break lookup;
                    }

                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = processInfoList.iterator();

                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        // The current process is found by its pid, and only a match fills the
                        // cache.
                        if (info.pid == pid) {
                            processName = info.processName;
                            mainProcessName = processName;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mainProcessName = processName;
            }
        }

        boolean isMainProcess = false;
        // Only a process whose name equals the package name exactly counts as the main one.
        if (!TextUtils.isEmpty(mainProcessName) && mainProcessName.equals(context.getPackageName())) {
            isMainProcess = true;
        }

        return isMainProcess;
    }

    @Nullable
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        } else {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            return outInfo;
        }
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        return memoryInfo != null ? memoryInfo.availMem : 0L;
    }

    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        String savedDeviceId;
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Below API 23 the permission is granted at install, so the runtime check is
                // needed only on newer versions before reading the telephony id.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
                    if (manager != null) {
                        deviceId = manager.getDeviceId();
                    }
                }

                // The id is stored only when nothing is saved yet, so an id already in preferences
                // is never overwritten.
                if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", ""))) {
                    savedDeviceId = deviceId;
                    context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE).edit().putString("KEY_DEVICE_ID", savedDeviceId).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When telephony gave nothing (no permission, no manager or an exception), the saved id is
        // used; if none was ever saved, deviceId becomes the empty string.
        if (TextUtils.isEmpty(deviceId)) {
            savedDeviceId = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", "");
            deviceId = savedDeviceId;
        }

        return deviceId;
    }

    /**
     * Returns the size of the file system, in bytes.
     */
    public static long getFileSystemSize(File file) {
        try {
            StatFs stats = new StatFs(file.getPath());
            // Block size times block count gives total capacity; an invalid path makes StatFs
            // throw and 0 is returned.
            return stats.getBlockSizeLong() * stats.getBlockCountLong();
        } catch (IllegalArgumentException e) {
        }
        return 0;
    }

    public static int getCpuCount() {
        int count = 0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Counts the sysfs cpu entries accepted by CpuFileFilter; if listFiles returns null,
            // the resulting exception falls back to the runtime's processor count.
            count = dir.listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
            e.printStackTrace();
            count = Runtime.getRuntime().availableProcessors();
        }

        return count;
    }


    /**
     * @param context context
     * @return android id
     */
    @SuppressLint({"HardwareIds"})
    @NonNull
    public static String getAndroidId(Context context) {
        // Null means not yet read; a failed read leaves it null, so the next call tries again.
        if (androidId == null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return CommonUtils.nullToEmpty(androidId);
    }

    /**
     * Reads the whole file as lines in the given charset, closing reader and stream in finally
     * even when reading throws; I/O errors reach the caller.
     */
    public static List<String> readLines(File file, Charset charset)
            throws IOException {
        Reader in = null;
        InputStream ins = null;

        List<String> lines;
        try {
            ins = new FileInputStream(file);
            InputStreamReader bais = new InputStreamReader(ins, charset);
            in = (Object) bais instanceof BufferedReader ? bais : new BufferedReader(bais);
            List<String> resultString = new ArrayList<>();

            for (String line = ((BufferedReader) in).readLine(); line != null; line = ((BufferedReader) in).readLine()) {
                resultString.add(CommonUtils.nullToEmpty(line));
            }

            lines = resultString;
        } finally {
            CommonUtils.closeQuietly(in);
            CommonUtils.closeQuietly(ins);
        }

        return lines;
    }

    /**
     * Returns null when the TLS context cannot be created, so callers must handle a missing
     * factory.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default key managers, the platform's trust store and default randomness
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public static Locale getLocale() {
        Locale locale;
        // From API 24 the first entry of the user's locale list is used, and older versions use
        // the JVM default; Locale.ROOT stands in if either yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        if (locale == null) {
            locale = Locale.ROOT;
        }

        return locale;
    }

}
