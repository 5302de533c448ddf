/*
 * Loads the native library once per process, and only when the feature switch allows it, then
 * exposes its entry points as native methods. sLibLoadFail records whether the load happened.
 */
package com.kuaishou.dfp.env.jni;

import android.content.Context;

import com.kuaishou.dfp.appscan.FeatureSwitch;
import com.kuaishou.dfp.provider.Logger;

public class Watermelon {

    /**
     * Starts true and becomes false only after System.loadLibrary returns, so a disabled switch
     * and a load error both leave it true.
     */
    public static boolean sLibLoadFail = true;

    private FeatureSwitch mPre;

    private static volatile Watermelon singleton;

    public static Watermelon getInstance(Context context) {
        if (singleton == null) {
            synchronized (Watermelon.class) {
                if (singleton == null) {
                    singleton = new Watermelon(context);
                }
            }
        }
        return singleton;
    }

    private Watermelon(Context context) {
        mPre = new FeatureSwitch(context);
        // Runs once, because the constructor is only reached through getInstance; a switch turned
        // on later does not retry the load.
        loadSoLib();
    }

    private void loadSoLib() {
        try {
            if (!mPre.isEnabled()) {
                return;
            }
            System.loadLibrary("ksse");
            sLibLoadFail = false;
        } catch (Throwable throwable) {
            sLibLoadFail = true;
            Logger.log(throwable);
        }
    }

    // Native entry points of libksse; only usable once loadSoLib() has succeeded.

    public native byte[] ksec(byte[] data, byte[] key, int seed);

    public native String rdd();

    public native String kskz();

    public native String ttkz();

    public native String csys();

    public native String mmcc();

    public native String crtt();

    public native String kxtmp(String param);

    public native String ndxp();

    public native String ksdgt(String param);

    public native String nn8(String param);

}
