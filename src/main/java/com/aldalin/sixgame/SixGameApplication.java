/*
 * Application entry point. It sets up the shared context while the base context attaches, then in
 * onCreate injects the init listener and hands it, with that context, to the app-wide init
 * manager.
 */
package com.aldalin.sixgame;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import app.context.AppContext;

import com.aldalin.sixgame.appinit.AppInitManager;
import com.aldalin.sixgame.appinit.InitStageListener;
import com.aldalin.sixgame.di.DaggerSixGameComponent;

import javax.inject.Inject;

/**
 * SixGame Main Application
 */
public class SixGameApplication extends Application {

  /**
   * 初始化组件
   */
  @Inject
  InitStageListener appInitializer;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed before code in secondary dex files runs; API 21 and later load
    // those files natively.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      MultiDex.install(this);
    }
    // 初始化AppContext
    AppContext.init(base, this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // 依赖注入
    ((DaggerSixGameComponent) DaggerSixGameComponent.builder()).inject(this);
    // 设置Context和监听器
    AppInitManager.getInstance().applicationOnCreate(AppContext.getContext(), appInitializer);
  }
}
