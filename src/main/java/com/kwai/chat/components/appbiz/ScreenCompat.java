/*
 * Records screen size and density at startup, and can rescale density so that a fixed design width
 * spans the screen's short edge. init captures the original metrics and, when given a design
 * width, compat writes scaled values into the Application's DisplayMetrics. compatActivity and
 * cancelCompatActivity then put the scaled or the original values into an Activity's metrics. init
 * must run first, because the other methods read the static fields it fills.
 */
package com.kwai.chat.components.appbiz;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.kwai.chat.components.utils.SystemUtils;

public class ScreenCompat {
    private static Application sApp;
    private static DisplayMetrics sAppDisplayMetrics;

    // 实际屏幕宽高信息
    private static int sScreenWidth;
    private static int sScreenHeight;
    /**
     * A value of -1 marks the real height as not yet queried, and getScreenRealHeight fills it on
     * its first call.
     */
    private static int sScreenRealHeight = -1;

    // 原始的密度信息，当compat后，这些值会保存compat前的相关数值
    private static float sOriginalDensity;
    private static float sOriginalScaledDensity;
    private static int sOriginalDensityDpi;

    // 当前compat使用的密度信息
    private static float sCompatDensity;
    private static float sCompatScaledDensity;
    private static int sCompatDensityDpi;

    public static int getScreenRealHeight() {
        if (sScreenRealHeight == -1) {
            sScreenRealHeight = SystemUtils.getRealScreenHeight(sApp);
        }
        // Taking the max keeps the result at least the stored height, which is the long edge after
        // init's swap.
        return Math.max(sScreenHeight, sScreenRealHeight);
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    /**
     * 不compat，只是保存一些屏幕相关的信息
     */
    public static void init(Application app) {
        init(app, -1);
    }

    /**
     * 保存屏幕信息，designWidth大于0时按设计宽度compat
     */
    public static void init(Application app, int designWidth) {
        sApp = app;
        sAppDisplayMetrics = sApp.getResources().getDisplayMetrics();
        // 保存当前系统的一些密度信息——保存的是compat前的数值
        sOriginalDensity = sAppDisplayMetrics.density;
        sOriginalScaledDensity = sAppDisplayMetrics.scaledDensity;
        sOriginalDensityDpi = sAppDisplayMetrics.densityDpi;

        // 保存屏幕的宽高信息
        sScreenWidth = sAppDisplayMetrics.widthPixels;
        sScreenHeight = sAppDisplayMetrics.heightPixels;
        // 宽大于高时交换，保证宽为短边
        if (sScreenWidth > sScreenHeight) {
            sScreenHeight = sScreenWidth;
            sScreenWidth = sAppDisplayMetrics.heightPixels;
        }
        if (designWidth > 0) {
            compat(sScreenWidth, designWidth);
        }
    }

    private static void compat(int screenWidth, int designWidth) {
        // 监听配置变化，当系统修改字体大小时，更新原始的scaledDensity
        sApp.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    // The refreshed value does not reach sCompatScaledDensity, which changes only
                    // on the next compat call.
                    sOriginalScaledDensity = sApp.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {

            }
        });

        // For example, a 1080-pixel short edge with designWidth 360 gives density 3.0 and
        // densityDpi 480. With an original density of 2.75 and scaledDensity of 3.3, the compat
        // scaledDensity becomes 3.6.
        sCompatDensity = screenWidth * 1.0f / designWidth;
        sCompatScaledDensity = sOriginalScaledDensity / sOriginalDensity * sCompatDensity;
        // A density of 1 corresponds to 160 dpi.
        sCompatDensityDpi = (int) (sCompatDensity * 160);

        // 将compat的密度信息应用到Application的DisplayMetrics
        sAppDisplayMetrics.density = sCompatDensity;
        sAppDisplayMetrics.scaledDensity = sCompatScaledDensity;
        sAppDisplayMetrics.densityDpi = sCompatDensityDpi;
    }

    public static void compatActivity(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This needs an earlier compat call, because until then the compat fields hold their
        // default of zero.
        metrics.density = sCompatDensity;
        metrics.scaledDensity = sCompatScaledDensity;
        metrics.densityDpi = sCompatDensityDpi;
    }

    public static void cancelCompatActivity(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = sOriginalDensity;
        metrics.scaledDensity = sOriginalScaledDensity;
        metrics.densityDpi = sOriginalDensityDpi;
    }

    public static int getOriginalDensityDpi() {
        return sOriginalDensityDpi;
    }

    public static void compatDesignWidth(int designWidth) {
        // This uses the short edge saved by init, and each call registers another configuration
        // callback.
        compat(sScreenWidth, designWidth);
    }
}
