/*
 * Wraps the native library behind one lazily created per-process object and turns each native
 * query into a call that cannot throw. Every method first checks that the library loaded and the
 * feature switch is on, then calls the matching Watermelon native method. Any Throwable is logged
 * and replaced by an empty string, or by null for the byte-array methods; this includes link
 * errors from a missing native symbol. Two getters also make sure a "DFP" folder exists under the
 * app files directory and pass its absolute path to native code.
 */
package com.kuaishou.dfp.core.env;

import android.content.Context;

import com.kuaishou.dfp.appscan.FeatureSwitch;
import com.kuaishou.dfp.env.jni.Watermelon;
import com.kuaishou.dfp.provider.Logger;

import java.io.File;

public class DfpEnvProvider {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DfpEnvProvider instance = null;

    /**
     * Shared Watermelon singleton; obtaining it in the constructor is what triggers the library
     * load on first use.
     */
    private Watermelon nativeLib;

    private Context context;

    /**
     * Asked on every call rather than cached, so its current answer, not the one at construction,
     * gates each native call.
     */
    private FeatureSwitch featureSwitch;

    /**
     * Keeps only the application context, so an Activity passed in is not retained by this
     * process-wide object.
     */
    private DfpEnvProvider(Context context) {
        this.context = context.getApplicationContext();
        this.featureSwitch = new FeatureSwitch(this.context);
        this.nativeLib = Watermelon.getInstance(this.context);
    }

    /**
     * Only the first call's context is used; later calls return the same object and ignore their
     * argument.
     */
    public static DfpEnvProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DfpEnvProvider.class) {
                if (instance == null) {
                    instance = new DfpEnvProvider(context);
                }
            }
        }
        return instance;
    }

    // True when the native library did not load or the feature switch is off.
    private boolean isNativeUnavailable() {
        if (Watermelon.sLibLoadFail) {
            return true;
        }
        return !featureSwitch.isEnabled();
    }


    public String getKsdgtToken() {
        // Hands the private "DFP" directory to the native side.
        try {
            if (Watermelon.sLibLoadFail) {
                return "";
            }
            if (!featureSwitch.isEnabled()) {
                return "";
            }
            // The folder lives in app-private storage under getFilesDir(), and mkdirs also creates
            // any missing parent directories.
            final File so_folder = new File(context.getFilesDir(), "DFP");
            if (!so_folder.exists()) {
                so_folder.mkdirs();
            }

            return nativeLib.ksdgt(so_folder.getAbsolutePath());
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getNdxpToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.ndxp();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getTtkzToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.ttkz();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getCsysToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.csys();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getRddToken() {
        try {
            // Inline form of the same two checks that isNativeUnavailable performs, in the same
            // order.
            if (Watermelon.sLibLoadFail) {
                return "";
            }
            if (!featureSwitch.isEnabled()) {
                return "";
            }
            return nativeLib.rdd();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getKskzToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.kskz();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getKxtmpToken() {
        // Hands the private "DFP" directory to the native side.
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            final File so_folder = new File(context.getFilesDir(), "DFP");
            if (!so_folder.exists()) {
                so_folder.mkdirs();
            }

            return nativeLib.kxtmp(so_folder.getAbsolutePath());
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getMmccToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.mmcc();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    public String getCrttToken() {
        try {
            if (isNativeUnavailable()) {
                return "";
            }
            return nativeLib.crtt();
        } catch (Throwable t) {
            Logger.log(t);
            return "";
        }
    }

    /**
     * Unlike the token getters, logs a message when the call is refused; the result is still an
     * empty string, the same value a failed native call produces.
     */
    public String encodeText(String text) {
        try {
            if (isNativeUnavailable()) {
                Logger.log("Rejected!!!!");
                return "";
            }
            return nativeLib.nn8(text);
        } catch (Throwable e) {
            Logger.log(e);
            return "";
        }
    }

    /**
     * The four runKsecMode methods differ only in the integer 0 to 3 passed as the third ksec
     * argument; input and kxtm go through unchanged, and both refusal and failure yield null, so
     * callers must null-check.
     */
    public byte[] runKsecMode0(byte[] input, byte[] kxtm) {
        try {
            if (isNativeUnavailable()) {
                return null;
            }
            return nativeLib.ksec(input, kxtm, 0);
        } catch (Throwable e) {
            Logger.log(e);
            return null;
        }
    }

    public byte[] runKsecMode1(byte[] input, byte[] kxtm) {
        try {
            if (isNativeUnavailable()) {
                return null;
            }
            return nativeLib.ksec(input, kxtm, 1);
        } catch (Throwable e) {
            Logger.log(e);
            return null;
        }
    }

    public byte[] runKsecMode2(byte[] input, byte[] kxtm) {
        try {
            if (isNativeUnavailable()) {
                return null;
            }
            return nativeLib.ksec(input, kxtm, 2);
        } catch (Throwable e) {
            Logger.log(e);
            return null;
        }
    }

    public byte[] runKsecMode3(byte[] input, byte[] kxtm) {
        try {
            if (isNativeUnavailable()) {
                return null;
            }
            return nativeLib.ksec(input, kxtm, 3);
        } catch (Throwable e) {
            Logger.log(e);
            return null;
        }
    }
}
