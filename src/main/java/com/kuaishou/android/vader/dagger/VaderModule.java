/*
 * Holds a VaderConfig and a log-control string and turns them into the values the component needs.
 * These are the config itself, its logger, a database obtained with the context and the config's
 * database name, and three LogChannels. The channels differ only in channel kind, uploader and a
 * final millisecond value. They receive the persistor and id generator as arguments, so all three
 * can share those instances.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.f;
import android.content.Context;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.channel.LogChannel;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.LogRecordDatabase;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.VaderConfig;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Customized module for creating program wide beans.
 */
@dagger.Module
public class VaderModule {

  /**
   * Both fields are set only by the constructor and are not checked here. provideLogger,
   * provideDatabase and the channel methods dereference config, so they throw NullPointerException
   * if it is null.
   */
  private VaderConfig config;
  private String logControlConfig;

  public VaderModule(VaderConfig config, String logControlConfig) {
    this.config = config;
    this.logControlConfig = logControlConfig;
  }

  @Provides
  @Singleton
  VaderConfig provideVaderConfig() {
    return config;
  }

  @Provides
  @Singleton
  Logger provideLogger() {
    return config.logger();
  }

  @Provides
  @Singleton
  LogRecordDatabase provideDatabase(Context context) {
    // The result of f.a(...).a() is cast to LogRecordDatabase using the config's database name.
    return (LogRecordDatabase) f.a(context, LogRecordDatabase.class, config.databaseName()).a();
  }


  @Provides
  @Singleton
  @Named("channel.realtime")
  LogChannel provideRealtimeLogChannel(Context context, LogRecordPersistor persistor, SequenceIdGenerator idGenerator) {
    // The last argument is in milliseconds: 100 here, against 5000 for high-frequency and 120000
    // for normal.
    return new LogChannel(context, Channel.REAL_TIME, config.logger(), config.realtimeUploader(), persistor, idGenerator,
        TimeUnit.MILLISECONDS.toMillis(100));
  }

  @Provides
  @Singleton
  @Named("channel.highFreq")
  LogChannel provideHighFreqLogChannel(Context context, LogRecordPersistor persistor, SequenceIdGenerator idGenerator) {
    // TimeUnit.SECONDS.toMillis(5) gives 5000.
    return new LogChannel(context, Channel.HIGH_FREQ, config.logger(), config.highFreqUploader(), persistor, idGenerator,
        TimeUnit.SECONDS.toMillis(5));
  }

  @Provides
  @Singleton
  @Named("channel.normal")
  LogChannel provideNormalLogChannel(Context context, LogRecordPersistor persistor, SequenceIdGenerator idGenerator) {
    // TimeUnit.MINUTES.toMillis(2) gives 2 × 60 × 1000 = 120000.
    return new LogChannel(context, Channel.NORMAL, config.logger(), config.normalUploader(), persistor, idGenerator,
        TimeUnit.MINUTES.toMillis(2));
  }

  @Provides
  @Singleton
  @Named("controlConfig.log")
  String provideLogControlConfig() {
    // Returns the constructor's string unchanged, including null if that was passed.
    return logControlConfig;
  }
}
