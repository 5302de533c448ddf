/*
 * Starts the system permission request for each permission group and routes the answer back to the
 * matching PermissionActivity callback. Each request method first checks whether every permission
 * in its group is already held. If so, it calls the granted callback directly with no system
 * dialog; otherwise it asks through ActivityCompat with a fixed request code.
 * handlePermissionResult uses that same code to tell the groups apart, so the codes 0 to 5 in the
 * request methods and in the switch must stay in step.
 */
package com.aldalin.sixgame.core.permission;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    /**
     * Each array is requested and checked as a unit, so a grant needs every entry; location, for
     * example, needs both fine and coarse.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};

    /**
     * Request code 0 is phone state; 1 is audio, 2 camera, 3 location, 4 storage and 5 contacts
     * below.
     */
    static void requestPhoneState(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onPhoneStatePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, 0);
        }
    }

    static void requestRecordAudio(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, RECORD_AUDIO_PERMISSIONS)) {
            activity.onRecordAudioPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, RECORD_AUDIO_PERMISSIONS, 1);
        }
    }

    static void requestCamera(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 2);
        }
    }

    static void requestLocation(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 3);
        }
    }

    static void requestStorage(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 4);
        }
    }

    static void requestContacts(PermissionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CONTACTS_PERMISSIONS)) {
            activity.onContactsPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, CONTACTS_PERMISSIONS, 5);
        }
    }

    /**
     * Called from PermissionActivity.onRequestPermissionsResult. For each group, a full grant goes
     * to the granted callback. Otherwise, a false shouldShowRequestPermissionRationale is treated
     * as never ask again, and a true one as a plain denial. A request code not listed runs no
     * callback and leaves the activity open.
     */
    static void handlePermissionResult(PermissionActivity activity,
                                                            int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onContactsPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CONTACTS_PERMISSIONS)) {
                    activity.onContactsPermissionNeverAskAgain();
                } else {
                    activity.onContactsPermissionDenied();
                }
                break;

            case 4:
                // Grant results of one granted and one denied entry fail verifyPermissions, so
                // that mixed storage answer takes the never-ask or denied branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;

            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLocationPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
                    activity.onLocationPermissionNeverAskAgain();
                } else {
                    activity.onLocationPermissionDenied();
                }
                break;
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCameraPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.onCameraPermissionNeverAskAgain();
                } else {
                    activity.onCameraPermissionDenied();
                }
                break;
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPhoneStatePermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onPhoneStatePermissionNeverAskAgain();
                } else {
                    activity.onPhoneStatePermissionDenied();
                }
                break;
            // Audio uses the same three-way split, and its callbacks finish with 0, 2 and 1
            // respectively.
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onRecordAudioPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, RECORD_AUDIO_PERMISSIONS)) {
                    activity.onRecordAudioPermissionNeverAskAgain();
                } else {
                    activity.onRecordAudioPermissionDenied();
                }
                break;
        }

    }
}
