/*
 * Collects permission checks and follow-up actions used around PermissionActivity. hasPermission
 * is the shared check behind the contacts and camera helpers and behind
 * PermissionActivity.onRestart. showPermissionDeniedDialog leads, through its button, into
 * checkAndRequestPhoneState, which asks for storage first and asks for phone state only once
 * storage is held.
 */
package com.aldalin.sixgame.core.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import app.context.AppContext;

import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.aldalin.sixgame.R;

public class PermissionUtils {

    private static final String TAG = "e";

    /**
     * Below Android M, hasRes stays true, so every permission counts as held.
     */
    public static boolean hasPermission(@NonNull Context context, String permission) {
        boolean hasRes = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Xiaomi devices the contacts permission is checked through AppOps
            if (Manifest.permission.READ_CONTACTS.equals(permission)
                    && "Xiaomi".equalsIgnoreCase(Build.BRAND)) {
                // READ_CONTACTS on the brand compared above is decided through AppOps instead. The
                // result starts false and only MODE_ALLOWED turns it true. Every other mode,
                // including the value 4, only logs, and a missing AppOps service also leaves it
                // false.
                hasRes = false;
                AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsMgr != null) {
                    int readContactsOp = appOpsMgr.checkOp("android:read_contacts",
                        android.os.Process.myUid(), context.getPackageName());

                    switch (readContactsOp) {
                        case AppOpsManager.MODE_ALLOWED:
                            hasRes = true;
                            Logger.logDebug(TAG, "AppOpsManager.MODE_ALLOWED" + " \uff1a\u6709\u6743\u9650");
                            break;

                        case AppOpsManager.MODE_IGNORED:
                            Logger.logDebug(TAG, "AppOpsManager.MODE_IGNORED" + "\uff1a\u88ab\u7981\u6b62");
                            break;

                        case AppOpsManager.MODE_ERRORED:
                            Logger.logDebug(TAG, "AppOpsManager.MODE_ERRORED" + "\uff1a\u51fa\u9519");
                            break;

                        case AppOpsManager.MODE_DEFAULT:
                            Logger.logDebug(TAG, "AppOpsManager.MODE_DEFAULT");
                            break;
                        case 4:
                            Logger.logDebug(TAG, "AppOpsManager.OTHER" + "\uff1a\u6743\u9650\u9700\u8981\u8be2\u95ee");
                            break;

                        default:
                            Logger.logWarn(TAG, "checkOp: Undefined!!");
                            break;
                    }
                }
            } else {
                hasRes = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }

        return hasRes;
    }

    public static boolean hasContactsPermission(@NonNull Context context) {
        return hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Before Android O there is no per-app install permission to check, so this reports true.
     */
    public static boolean canInstallUnknownApps(@NonNull Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            context.getPackageManager().canRequestPackageInstalls() : true;
    }

    /**
     * Opens the system settings screen where the user can allow this package to install apps from
     * unknown sources.
     */
    public static Intent unknownAppSourcesIntent(@NonNull Context context) {
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * The dialog is non-cancelable, so the neutral button is the only way out. Its
     * QuitOnClickListener dismisses the dialog and then runs checkAndRequestPhoneState with the
     * same activity.
     */
    public static void showPermissionDeniedDialog(Activity activity) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(AppContext.getContext().getString(R.string.friendly_hints));
        builder.setTitle2(AppContext.getContext()
            .getString(R.string.permission_denied_alert_message,
                AppContext.getContext().getString(R.string.app_name)));
        builder.setNeutralButton(R.string.permission_denied_alert_ok, new QuitOnClickListener(activity));
        builder.setCancelable(false);
        builder.create().show();
    }

    public static boolean hasCameraPermission(@NonNull Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * Without READ_EXTERNAL_STORAGE, only the storage request is launched, with code 8004. With
     * storage held, the phone-state request is launched with code 8001 only when phone state is
     * missing and the asked flag saved by PermissionActivity is still false.
     */
    public static void checkAndRequestPhoneState(Activity activity) {
        if (hasPermission(AppContext.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (!hasPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE)
                    && !CommonUtils.getBooleanPreference(AppContext.getContext(),
                    "pref_key_asked_phone_state_permission", false)) {
                PermissionActivity.launchForResult(activity, Manifest.permission.READ_PHONE_STATE,
                    8001);
            }
        } else {
            PermissionActivity.launchForResult(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                8004);
        }
    }
}
