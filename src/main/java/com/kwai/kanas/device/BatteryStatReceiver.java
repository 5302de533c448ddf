/*
 * Collects a one-off device snapshot when a battery broadcast arrives and reports it through Kanas
 * as a device-stat event. onReceive runs first: it unregisters itself, stores battery temperature,
 * level and charging state on the shared DeviceStatCollector, then hands reportBatteryStat to the
 * collector's single-thread executor. reportBatteryStat reads those stored battery values back and
 * adds display, memory, CPU, audio, brightness, disk, telephony identifier, notification and
 * runtime-permission data to one ClientStatEventMessage. Most probes catch their own failures and
 * fall back to zero, empty or a default, so one failing source does not stop the report.
 */
package com.kwai.kanas.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.ui.resids.CommonUtils;

import com.kuaishou.protobuf.log.stat.nano.ClientStat$DeviceStatEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStat$NotificationSettingPackage;
import com.kuaishou.protobuf.log.stat.nano.ClientStat$SwitchAuthorizationStatusPackage;
import com.kuaishou.protobuf.log.stat.nano.ClientStatEventMessage;
import com.kwai.kanas.Kanas;
import com.kwai.middleware.azeroth.preconditions.DeviceInfo;
import com.kwai.middleware.azeroth.preconditions.ReflectionUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every value it gathers or reads goes through the collector passed in.
 */
class BatteryStatReceiver extends BroadcastReceiver {
    final DeviceStatCollector collector;

    BatteryStatReceiver(DeviceStatCollector collector) {
        this.collector = collector;
    }

    /**
     * Only copies battery extras and returns; the slow probing is moved to the executor so it does
     * not run in the broadcast callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Unregistering first makes the receiver fire once per registerBatteryReceiver call, even
        // though battery broadcasts keep arriving; this matches only because the registration was
        // also made on the application context.
        collector.context.getApplicationContext().unregisterReceiver(collector.batteryReceiver);
        // Absent extras keep the default of 0; temperature is in tenths of a degree Celsius, so
        // 315 means 31.5 °C.
        collector.temperature = bundle.getInt(BatteryManager.EXTRA_TEMPERATURE, 0);
        collector.level = bundle.getInt(BatteryManager.EXTRA_LEVEL, 0);
        // A missing status becomes -1, which matches neither constant, so charging is false; both
        // CHARGING and FULL count as charging.
        final int status = bundle.getInt(BatteryManager.EXTRA_STATUS, -1);
        collector.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // The collector fields are volatile, so the executor thread sees the values written just
        // above.
        collector.executor.execute(() -> reportBatteryStat());
    }

    private void reportBatteryStat() {
        final ClientStatEventMessage event = new ClientStatEventMessage();

        final DisplayMetrics displayMetrics = collector.context.getResources().getDisplayMetrics();
        ClientStat$DeviceStatEvent deviceStatEvent = new ClientStat$DeviceStatEvent();
        deviceStatEvent.osVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        deviceStatEvent.model = android.os.Build.MODEL;
        deviceStatEvent.densityDpi = displayMetrics.densityDpi;
        // Real metrics include system decorations such as the navigation bar; if the window
        // manager is missing, the fresh DisplayMetrics stays zeroed and 0x0 is reported.
        if (collector.config.isRealMetricsEnabled()) {
            WindowManager windowManager =
                    (WindowManager) collector.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(dm);
            }
            deviceStatEvent.screenWidth = dm.widthPixels;
            deviceStatEvent.screenHeight = dm.heightPixels;
        } else {
            deviceStatEvent.screenWidth = displayMetrics.widthPixels;
            deviceStatEvent.screenHeight = displayMetrics.heightPixels;
        }
        deviceStatEvent.battery = collector.level;
        deviceStatEvent.batteryTemperature = collector.temperature;
        deviceStatEvent.charging = collector.charging;
        deviceStatEvent.shumengId = "";
        deviceStatEvent.umengId = "";
        deviceStatEvent.androidId = DeviceInfo.getAndroidId(collector.context);

        long totalMemory = DeviceInfo.getTotalMemory(collector.context);
        long availableMemory = DeviceInfo.getAvailableMemory(collector.context);
        // Shifting right by 20 divides by 1,048,576, so 4,294,967,296 becomes 4096.
        deviceStatEvent.memory = (int) (totalMemory >> 20);
        // Percent used: with 4096 total and 1024 available this gives 100 - 25 = 75.0; a zero
        // total reports 0 instead of dividing by zero.
        double memUsage = totalMemory != 0 ? (100 - (availableMemory * 1.0f / totalMemory * 100)) : 0.0;
        deviceStatEvent.cpuCores = DeviceInfo.getCpuCount();
        deviceStatEvent.memoryUsage = memUsage;
        float cpuUsage = 0.0f;
        // Up to five samples are taken; the loop stops at the first result in (0, 1], otherwise it
        // tries again, and a negative or failed sample is reset to 0.
        for (int i = 0; i < 5; ++i) {
            try (RandomAccessFile procStatFile = new RandomAccessFile("/proc/stat", "r")) {
                List<Integer> cores = CommonUtils.asArrayList(new Integer[]{});
                // The first line of /proc/stat is the aggregate cpu line; splitting on runs of
                // spaces puts the label at index 0, so index 4 is the idle counter.
                String[] stat1 = CommonUtils.nullToEmpty(procStatFile.readLine()).split(" +");
                BigInteger idle1 = new BigInteger(stat1[4]);
                BigInteger total1 = BigInteger.ZERO;
                // Adds the counters at the indexes listed in cores to form the summed total for
                // the first snapshot.
                for (Integer core : cores) {
                    total1 = total1.add(new BigInteger(stat1[core]));
                }

                try {
                    // The 100 ms pause gives the kernel counters time to advance between the two
                    // reads; an interrupt only shortens the wait.
                    Thread.sleep(100);
                } catch (InterruptedException ignore) {
                }

                // Seeking back to the start rereads /proc/stat, whose content is regenerated on
                // each read, which gives the second snapshot.
                procStatFile.seek(0);
                String[] stat2 = CommonUtils.nullToEmpty(procStatFile.readLine()).split(" +");
                BigInteger idle2 = new BigInteger(stat2[4]);
                BigInteger total2 = BigInteger.ZERO;
                for (Integer core : cores) {
                    total2 = total2.add(new BigInteger(stat2[core]));
                }
                // The denominator is the change in summed total plus idle between the snapshots
                // and the numerator is the change in the summed total alone, so 30 ticks out of
                // 100 gives 0.300.
                BigInteger intervalIdle = total2.add(idle2).subtract(idle1.add(total1));
                if (intervalIdle.compareTo(BigInteger.ZERO) <= 0) {
                    // 为了兼容一些特殊的情况，我们在此计算中加入一个判定。当独占时间差不大于0的时候，抛弃本次计算
                    cpuUsage = 0.0f;
                    continue;
                }
                // 占用率保留三位小数
                cpuUsage = (new BigDecimal(total2.subtract(total1)).divide(new BigDecimal(intervalIdle), 3,
                        RoundingMode.HALF_EVEN)).floatValue();
            } catch (IOException ignore) {
                cpuUsage = 0.0f;
            }
            if (cpuUsage > 0.0f && cpuUsage <= 1.0f) {
                break;
            }
            if (cpuUsage <= 0.0f) {
                cpuUsage = 0.0f;
            }
        }
        // A value above 1 left after the attempts is clamped, so the reported usage stays within
        // 0..1.
        if (cpuUsage > 1.0f) {
            cpuUsage = 1.0f;
        }
        deviceStatEvent.cpuUsage = cpuUsage;

        float volume = 0.0f;
        AudioManager audioMgr =
                (AudioManager) collector.context.getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex;
        float maxVolumeIndex;
        try {
            if (audioMgr != null) {
                currentVolumeIndex =
                        audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                maxVolumeIndex =
                        audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // A stream whose maximum is 0 leaves volume at 0; otherwise index 7 of 15 gives
                // 0.4667, reported as 46.67 after the scaling below.
                if (maxVolumeIndex != 0) {
                    volume = currentVolumeIndex / maxVolumeIndex;
                }
            }
        } catch (NullPointerException npe) {
        }
        deviceStatEvent.volume = volume * 100.0f;

        //获得手机屏幕亮度
        int autoBrightness = 0;
        ContentResolver contentResolver = collector.context.getContentResolver();
        try {
            autoBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The brightness setting ranges 0..255 and is scaled to a percentage, so 128 becomes about
        // 50.2; a missing setting reports 0.
        deviceStatEvent.brightness = autoBrightness * 100 / 255.0f;

        AudioManager audioManager = (AudioManager) collector.context.getSystemService(Context.AUDIO_SERVICE);
        // Only wired headsets count; a missing audio service reports false.
        deviceStatEvent.usingEarphone = audioManager != null && audioManager.isWiredHeadsetOn();
        deviceStatEvent.diskAll = (int) (DeviceInfo.getFileSystemSize(Environment.getDataDirectory()) >> 20);
        File root = Environment.getDataDirectory();
        long diskFree;
        try {
            StatFs statFs = new StatFs(root.getPath());
            // Free space is bytes per block times the blocks available to the app; if StatFs
            // rejects the path, 0 is reported.
            diskFree = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } catch (IllegalArgumentException e) {
            diskFree = 0;
        }
        deviceStatEvent.diskFree = (int) (diskFree >> 20);

        // Adds the size reported for the parent of the files directory, the parent of the external
        // cache directory when one exists, and each extra directory from the config, then shifts
        // the total into mebibytes.
        long cacheSize = 0;
        try {
            // internal
            File internalCache = collector.context.getFilesDir();
            cacheSize += DeviceInfo.getFileSystemSize(internalCache.getParentFile());

            // external
            File externalCache = collector.context.getExternalCacheDir();
            if (externalCache != null) {
                cacheSize += DeviceInfo.getFileSystemSize(externalCache.getParentFile());
            }
        } catch (Exception e) {
            // A failure here keeps whatever was summed before it, and the extra directories are
            // still added.
            Kanas.getInstance().getLogger().warning().log(e);
        }

        // extra
        for (File file : collector.config.getExtraCacheDirs()) {
            cacheSize += DeviceInfo.getFileSystemSize(file);
        }
        deviceStatEvent.appDiskUsed = (int) (cacheSize >> 20);

        // Any failure reading the subscriber ID, such as a missing permission, leaves the IMSI
        // empty.
        String imsi = "";
        final @Nullable TelephonyManager tm = (TelephonyManager) collector.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                imsi = CommonUtils.nullToEmpty(tm.getSubscriberId());
            } catch (Exception e) {
            }
        }
        deviceStatEvent.imsi = imsi;
        deviceStatEvent.imei = DeviceInfo.getDeviceId(collector.context);

        // 按卡槽收集 deviceId、MEID 和 IMEI，去重
        Context context = collector.context;
        List<String> imeis = new ArrayList<>();
        TelephonyManager countManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // phoneCount stays 1 when the reflective call fails or returns null, so slot 0 is still
        // probed.
        int phoneCount = 1;
        try {
            phoneCount = (Integer) ReflectionUtil.invokeMethod(countManager, "getPhoneCount");
        } catch (Throwable e) {
        }
        // For each slot the device ID, MEID and IMEI are tried in that order; only the MEID and
        // IMEI are checked against the list, so a later slot's device ID can repeat an earlier
        // value.
        for (int slot = 0; slot < phoneCount; slot++) {
            TelephonyManager deviceIdManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = null;
            try {
                deviceId = (String) ReflectionUtil.invokeMethod(deviceIdManager, "getDeviceId", slot);
            } catch (Throwable e) {
            }
            if (!CommonUtils.isEmpty(deviceId)) {
                imeis.add(deviceId);
            }
            String meid;
            // getMeid needs API 26; older systems and any failure give a null MEID, which is then
            // skipped.
            if (Build.VERSION.SDK_INT >= 26) {
                TelephonyManager meidManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (meidManager != null) {
                    try {
                        meid = meidManager.getMeid(slot);
                    } catch (Exception e) {
                        meid = null;
                    }
                } else {
                    meid = null;
                }
            } else {
                meid = null;
            }
            if (!CommonUtils.isEmpty(meid) && !imeis.contains(meid)) {
                imeis.add(meid);
            }
            TelephonyManager imeiManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            try {
                imei = (String) ReflectionUtil.invokeMethod(imeiManager, "getImei", slot);
            } catch (Throwable e) {
            }
            if (!CommonUtils.isEmpty(imei) && !imeis.contains(imei)) {
                imeis.add(imei);
            }
        }
        deviceStatEvent.imeis = imeis.toArray(new String[0]);

        ClientStat$NotificationSettingPackage notificationSetting = new ClientStat$NotificationSettingPackage();
        NotificationManagerCompat notification = NotificationManagerCompat.from(collector.context);
        boolean isOpened = false;
        try {
            isOpened = notification.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses 3 for enabled and 2 otherwise, the same encoding buildAuthorizationStatus uses; a
        // failed check counts as disabled.
        if (isOpened) {
            notificationSetting.notificationStatus = 3;
        } else {
            notificationSetting.notificationStatus = 2;
        }
        deviceStatEvent.notificationSetting = notificationSetting;
        // Runtime permissions start at API 23, and hasPermission relies on checkSelfPermission
        // from that level, so on older systems the status array is left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceStatEvent.permissionAuthorizationStatus = new ClientStat$SwitchAuthorizationStatusPackage[]{
                    collector.buildAuthorizationStatus("camera", collector.hasPermission(Manifest.permission.CAMERA)),
                    collector.buildAuthorizationStatus("contacts", collector.hasPermission(Manifest.permission.READ_CONTACTS)),
                    collector.buildAuthorizationStatus("location", collector.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)),
                    collector.buildAuthorizationStatus("microphone", collector.hasPermission(Manifest.permission.RECORD_AUDIO)),
                    collector.buildAuthorizationStatus("phone", collector.hasPermission(Manifest.permission.READ_PHONE_STATE)),
                    collector.buildAuthorizationStatus("storage", collector.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            };
        }

        event.deviceStatEvent = deviceStatEvent;

        // The report is sent from the executor thread, not from the broadcast callback.
        Kanas.getInstance().report(event);
    }
}
