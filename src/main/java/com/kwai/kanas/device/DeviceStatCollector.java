/*
 * Holds the state shared between the app and BatteryStatReceiver for a one-shot device-stat
 * report. registerBatteryReceiver listens for the battery-changed broadcast on the application
 * context; the receiver then writes battery values into the volatile fields and runs the report on
 * the single-thread executor, using buildAuthorizationStatus and hasPermission for the permission
 * list.
 */
package com.kwai.kanas.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.kuaishou.protobuf.log.stat.nano.ClientStat$SwitchAuthorizationStatusPackage;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.middleware.azeroth.async.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DeviceStatCollector {
    final Context context;
    final KanasConfig config;

    volatile int temperature;
    volatile int level;
    volatile boolean charging;
    /**
     * One named worker runs reports in submission order, so repeated triggers never overlap.
     */
    final Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("device-stat-collector"));
    BroadcastReceiver batteryReceiver = new BatteryStatReceiver(this);

    public DeviceStatCollector(Context context, KanasConfig config) {
        this.context = context;
        this.config = config;
    }

    public void registerBatteryReceiver() {
        // Battery-changed is a sticky broadcast, so registering delivers the current state at
        // once, and the receiver then unregisters itself.
        context.getApplicationContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    final ClientStat$SwitchAuthorizationStatusPackage buildAuthorizationStatus(String bundleName, boolean open) {
        ClientStat$SwitchAuthorizationStatusPackage builder = new ClientStat$SwitchAuthorizationStatusPackage();
        builder.name = bundleName;
        // Granted maps to 3 and not granted to 2.
        builder.authorizationStatus = open ? 3 : 2;
        return builder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    final boolean hasPermission(String permission) {
        return this.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
