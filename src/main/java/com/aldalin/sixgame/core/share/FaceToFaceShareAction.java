/*
 * Bridges taps in a ShareView to ShareInfoDialog. Platform taps start the server-backed share-info
 * load, and the face-to-face tap routes a request to another module and closes the dialog.
 */
package com.aldalin.sixgame.core.share;

import android.app.Activity;

import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.aldalin.sixgame.core.share.callback.ShareCallback;

/**
 * Share callback for ShareInfoDialog.showWithFaceToFace. Content is the id that goes into the
 * share-info request.
 */
final class FaceToFaceShareAction extends ShareCallback {

    final Activity activity;
    final ShareInfoDialog dialog;
    final String content;

    FaceToFaceShareAction(Activity activity, ShareInfoDialog dialog, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onFaceToFace() {
        Activity activity = this.activity;
        // The target provider and action are named only by string, with the activity as data; they
        // must match what is registered with ModRouter.
        ModRequest request = ModRequest.obtain();
        request.setProviderName("PersonalActionProvider");
        request.setActionName("LaunchFaceToFaceAction");
        request.setDataObject(activity);
        ModRouter.route(request);
        dialog.dismiss();
    }

    @Override
    public void onShare(int platform) {
        // Dismissal does not happen here but only after the load result arrives.
        ShareInfoDialog.requestShare(dialog, platform, content);
    }
}
