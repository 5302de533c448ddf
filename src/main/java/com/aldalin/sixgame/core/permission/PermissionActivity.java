/*
 * Runs one runtime-permission request inside its own activity and reports the outcome to the
 * caller. A caller starts it through launchForResult with a permission name. onCreate maps that
 * name to a permission group and hands off to PermissionRequester. PermissionRequester either
 * calls the matching granted callback at once or asks the system, whose answer returns through
 * onRequestPermissionsResult into a granted, denied or never-ask-again callback. Callbacks that
 * end the flow go through finishWithResult with a code of 0, 1 or 2. For storage and phone state,
 * never-ask-again instead shows a blocking dialog, and onRestart re-checks the permission each
 * time the activity returns to the foreground.
 */
package com.aldalin.sixgame.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public final class PermissionActivity extends BaseActivity {

    private static final String TAG = PermissionActivity.class.getSimpleName();

    /**
     * Set only by showNeverAskDialog. onRestart reads it to dismiss the dialog once the permission
     * is held, or to avoid showing a second copy.
     */
    private MyAlertDialog neverAskDialog;
    /**
     * Optional parcelable taken from extra_data_key in onCreate and passed back unchanged in the
     * result intent when present.
     */
    private Parcelable extraData;
    /**
     * Permission name the caller asked for. onRestart compares it against phone state and read
     * storage to decide whether to re-check.
     */
    private String permissionKey;

    /**
     * setCancelable(false) means back-press and outside taps do not close the dialog, so only its
     * neutral button or onRestart moves on, and the activity stays open behind it.
     */
    private void showNeverAskDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.friendly_hints));
        builder.setTitle2(getString(R.string.permission_neverask_alert_message, getString(R.string.app_name)));
        builder.setNeutralButton(R.string.permission_neverask_alert_quit, new NeverAskQuitListener(this));
        builder.setCancelable(false);
        neverAskDialog = builder.create();
        neverAskDialog.show();
    }

    /**
     * The caller receives the outcome in onActivityResult under the requestCode given here.
     */
    public static void launchForResult(Activity activity, @NonNull
            String permissionKey, int requestCode) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("extra_permission_key", permissionKey);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The int goes under the same extra_permission_key name that carried the permission string on
     * the way in, so the caller must read it back as an int. This path always uses RESULT_OK. Only
     * the missing-extra branch in onCreate reports RESULT_CANCELED.
     */
    void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("extra_permission_key", result);
        if (extraData != null) {
            intent.putExtra("extra_data_key", extraData);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        Logger.logDebug(TAG, "onReqLocationDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        Logger.logDebug(TAG, "onReqLocationNeverAsk");
        finishWithResult(2);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionGranted() {
        Logger.logDebug(TAG, "onReqLocationSucc");
        // A statistics end event is recorded only for location and contacts grants, the same
        // groups that log a pop event in onCreate.
        StatisticsFacade.endEvent("GAME_AUTHORIZATION_LOCATION_ALLOW");
        finishWithResult(0);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionDenied() {
        Logger.logDebug(TAG, "onReqStoragePermissionDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionNeverAskAgain() {
        Logger.logDebug(TAG, "onReqStoragePermissionNeverAsk");
        // Unlike location, audio and camera, storage does not finish here. The dialog keeps the
        // activity open, and onRestart later checks whether the user granted the permission.
        showNeverAskDialog();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStoragePermissionGranted() {
        Logger.logDebug(TAG, "onReqStoragePermissionSucc");
        finishWithResult(0);
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS})
    void onContactsPermissionGranted() {
        Logger.logDebug(TAG, "reqContactPermission");
        StatisticsFacade.endEvent("GAME_AUTHORIZATION_PHONE_BOOK_2_ALLOW");
        finishWithResult(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without the extra there is nothing to request, so the activity cancels and finishes. The
        // status-bar calls below still run.
        if (intent != null && intent.hasExtra("extra_permission_key")) {
            permissionKey = intent.getStringExtra("extra_permission_key");
            // Any name in a group requests the whole group; for example, READ_CONTACTS also
            // requests WRITE_CONTACTS and GET_ACCOUNTS. A name not listed here starts no request,
            // so no callback runs and the activity stays open.
            switch (permissionKey) {
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    StatisticsFacade.endEvent("GAME_AUTHORIZATION_PHONE_BOOK_2_POP");
                    PermissionRequester.requestContacts(this);
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    StatisticsFacade.endEvent("GAME_AUTHORIZATION_LOCATION_POP");
                    PermissionRequester.requestLocation(this);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    PermissionRequester.requestRecordAudio(this);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    // Saves the asked flag on a background task. Once that flag is stored,
                    // PermissionUtils.checkAndRequestPhoneState no longer launches the phone-state
                    // request.
                    AsyncTaskManager.postShortTask(
                            () -> CommonUtils.putBooleanPreference(AppContext.getContext(),
                                "pref_key_asked_phone_state_permission", true));
                    PermissionRequester.requestPhoneState(this);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    PermissionRequester.requestStorage(this);
                    break;
                case Manifest.permission.CAMERA:
                    PermissionRequester.requestCamera(this);
                    break;
            }

            extraData = intent.getParcelableExtra("extra_data_key");
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to PermissionRequester, which picks the callback from the request code
        // it used.
        PermissionRequester.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Only these two keys are re-checked, matching the two never-ask callbacks that leave the
        // dialog up. If the permission is now held, the dialog is dismissed and the result is 0.
        // Otherwise the dialog is shown again unless it is already showing.
        if (Manifest.permission.READ_PHONE_STATE.equals(permissionKey)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionKey)) {
            if (PermissionUtils.hasPermission(this, permissionKey)) {
                if (neverAskDialog != null && neverAskDialog.isShowing()) {
                    neverAskDialog.dismiss();
                }
                finishWithResult(0);
            } else {
                if (neverAskDialog == null || !neverAskDialog.isShowing()) {
                    showNeverAskDialog();
                }
            }
        }
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS})
    void onContactsPermissionDenied() {
        Logger.logDebug(TAG, "onContactDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS})
    void onContactsPermissionNeverAskAgain() {
        // Re-checks through hasContactsPermission, which on one device brand consults AppOps
        // rather than the runtime grant. If that check passes it reports 0, otherwise 2.
        if (PermissionUtils.hasContactsPermission(this)) {
            Logger.logDebug(TAG, "reqContactPermission -- by never ask callback");
            finishWithResult(0);
        } else {
            Logger.logDebug(TAG, "onContactNeverAsk");
            finishWithResult(2);
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStatePermissionDenied() {
        Logger.logDebug(TAG, "onReadPhoneStateDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStatePermissionNeverAskAgain() {
        Logger.logDebug(TAG, "onReadPhoneStateNeverAsk");
        // Uses the same dialog path as storage, and onRestart handles the return for
        // READ_PHONE_STATE.
        showNeverAskDialog();
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStatePermissionGranted() {
        Logger.logDebug(TAG, "onReadPhoneStateSucc");
        finishWithResult(0);
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioPermissionDenied() {
        Logger.logDebug(TAG, "onRecordAudioDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioPermissionNeverAskAgain() {
        Logger.logDebug(TAG, "onRecordAudioNeverAsk");
        finishWithResult(2);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioPermissionGranted() {
        Logger.logDebug(TAG, "onRecordAudioSucc");
        finishWithResult(0);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraPermissionGranted() {
        Logger.logDebug(TAG, "onReqCameraSucc");
        finishWithResult(0);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraPermissionDenied() {
        Logger.logDebug(TAG, "onReqCaremaDenied");
        finishWithResult(1);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraPermissionNeverAskAgain() {
        Logger.logDebug(TAG, "onReqCaremaNeverAsk");
        finishWithResult(2);
    }

    /**
     * Holds a source-only annotation that documents the 0..2 range of result codes.
     */
    public interface RequestResultEnum {

        // Result returned under extra_permission_key: 0 granted, 1 denied, 2 never ask again.
        @IntRange(from = 0, to = 2)
        @Retention(RetentionPolicy.SOURCE)
        @interface RR {
        }
    }

}
