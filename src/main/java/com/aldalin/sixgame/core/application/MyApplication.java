package com.aldalin.sixgame.core.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.kwai.chat.components.clogic.data.GlobalData;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Lollipop and later load multiple dex files natively, so MultiDex is installed only on
        // older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }

        // 初始化GlobalData类
        GlobalData.initialize(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLaunchInitManager launchInitManager = AppLaunchInitManager.getInstance();
        // GlobalData was initialized in attachBaseContext, which runs before onCreate, so
        // GlobalData.app() is available here.
        launchInitManager.applicationOnCreate(GlobalData.app());
    }

}
