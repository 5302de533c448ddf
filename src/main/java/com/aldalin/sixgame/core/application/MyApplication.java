/*
 * Application entry point: installs MultiDex on older Android versions, sets up AppContext as soon
 * as the base context is attached, and hands process startup to AppLaunchInitManager in onCreate.
 */
package com.aldalin.sixgame.core.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import app.context.AppContext;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // From Lollipop onward the runtime loads multiple dex files natively, so the MultiDex
        // install is needed only below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }

        // 初始化GlobalData类
        AppContext.init(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLaunchInitManager launchInitManager = AppLaunchInitManager.getInstance();
        // AppContext was initialized in attachBaseContext, which runs before onCreate, so
        // AppContext.getContext() is available here.
        launchInitManager.applicationOnCreate(AppContext.getContext());
    }

}
