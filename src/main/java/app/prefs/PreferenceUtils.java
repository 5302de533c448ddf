/*
 * Dumps the contents of a shared preferences file whose name joins a caller-set prefix to the
 * package name. setFileNamePrefix has to run first, because the name lookup requires a non-empty
 * prefix.
 */
package app.prefs;

import android.text.TextUtils;

import app.context.AppContext;
import app.log.Assertions;
import app.ui.resids.CommonUtils;

public abstract class PreferenceUtils {
    private static String fileNamePrefix;

    /**
     * Sets the prefix of this app's prefs file, e.g. the account's user id.
     */
    public static void setFileNamePrefix(String prefix) {
        fileNamePrefix = prefix;
    }

    public static String getPreference() {
        return CommonUtils.dumpPreferences(AppContext.getContext().getSharedPreferences(getPrefsFileName(), 0), getPrefsFileName() + " preference:");
    }

    private static String getPrefsFileName() {
        Assertions.require(!TextUtils.isEmpty(fileNamePrefix), "WTF! sFileNamePrefix is empty!");
        // Prefix "u42" yields "u42_" followed by the package name.
        return fileNamePrefix + "_" + AppContext.getContext().getPackageName();
    }
}
