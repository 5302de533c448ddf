/*
 * Dagger module that turns a VaderConfig and a control config name into the component's bindings:
 * the Room database, the LogConfig, three DegradeWorker channels, the config itself and the name.
 * Every method is @Singleton, so each is used once per component. The three channels differ only
 * in their Channel value, their per-channel config from VaderConfig, and the final millisecond
 * argument.
 */
package com.kuaishou.android.vader.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.LogConfig;
import com.kuaishou.android.vader.channel.DegradeWorker;
import com.kuaishou.android.vader.config.VaderConfig;
import com.kuaishou.android.vader.encoder.EventEncoder;
import com.kuaishou.android.vader.persistent.LogRecordDao;
import com.kuaishou.android.vader.persistent.LogRecordDatabase;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class VaderModule {

    private VaderConfig config;
    private String controlConfigName;

    public VaderModule(VaderConfig config, String controlConfigName) {
        this.config = config;
        this.controlConfigName = controlConfigName;
    }

    @Provides
    @Singleton
    LogRecordDatabase provideLogRecordDatabase(Context context) {
        // Builds the Room database named by config.getDatabaseName() from the injected Context.
        return Room.databaseBuilder(context, LogRecordDatabase.class,
                config.getDatabaseName()).build();
    }

    @Provides
    @Singleton
    LogConfig provideLogCache() {
        // This is the same LogConfig that each channel method also reads straight from config.
        return config.getLogConfig();
    }

    @Provides
    @Singleton
    @Named("channel.realtime")
    DegradeWorker provideRealtimeChannel(Context context, LogRecordDao recordStore, EventEncoder encoder) {
        // The last argument comes to 100 ms; the high-frequency and normal channels pass 5000 ms
        // and 120000 ms.
        return new DegradeWorker(context, Channel.REAL_TIME,
                config.getLogConfig(),
                config.getRealtimeConfig(),
                recordStore, encoder,
                TimeUnit.MILLISECONDS.toMillis(100));
    }

    @Provides
    @Singleton
    @Named("channel.highFreq")
    DegradeWorker provideHighFreqChannel(Context context, LogRecordDao recordStore, EventEncoder encoder) {
        return new DegradeWorker(context, Channel.HIGH_FREQ,
                config.getLogConfig(),
                config.getHighFreqConfig(),
                recordStore,
                encoder,
                TimeUnit.SECONDS.toMillis(5));
    }

    @Provides
    @Singleton
    @Named("channel.normal")
    DegradeWorker provideNormalChannel(Context context, LogRecordDao recordStore, EventEncoder encoder) {
        return new DegradeWorker(context, Channel.NORMAL,
                config.getLogConfig(),
                config.getNormalConfig(),
                recordStore, encoder,
                TimeUnit.MINUTES.toMillis(2));
    }

    @Provides
    @Singleton
    VaderConfig provideConfig() {
        return config;
    }

    @Provides
    @Singleton
    @Named("controlConfig.log")
    String provideControlConfigName() {
        return controlConfigName;
    }
}
