/*
 * Handles clicks on the FacetofaceActivity's scan and close views, telling them apart by view id;
 * other ids do nothing.
 */
package com.aldalin.sixgame.personal.ui;

import android.Manifest;
import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.permission.PermissionActivity;
import com.aldalin.sixgame.core.permission.PermissionUtils;
import com.aldalin.sixgame.personal.consts.PersonalConst;

class FacetofaceClickListener extends SafeClickListener {
    final FacetofaceActivity activity;

    FacetofaceClickListener(FacetofaceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        if (view.getId() == R.id.txt_facetoface_scan) {
            // With camera permission the capture screen opens at once; without it
            // PermissionActivity is started for a result under the CAMERA_CAPTURE request code,
            // and the capture screen does not open on this click.
            if (PermissionUtils.hasCameraPermission(this.activity)) {
                CaptureActivity.start(this.activity);
            } else {
                PermissionActivity.launchForResult(this.activity, Manifest.permission.CAMERA, PersonalConst.PermissionReqCode.CAMERA_CAPTURE);
            }
        } else if (view.getId() == R.id.img_facetoface_close) {
            // The close view just finishes the activity.
            this.activity.finish();
        }
    }
}
