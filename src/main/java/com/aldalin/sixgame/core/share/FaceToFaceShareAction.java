package com.aldalin.sixgame.core.share;

import android.app.Activity;

import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.aldalin.sixgame.core.share.callback.ShareCallback;

/**
 * Share callback for ShareDialog2.showWithFaceToFace. Content is the id that goes into the
 * share-info request.
 */
final class FaceToFaceShareAction extends ShareCallback {

    final Activity activity;
    final ShareDialog2 dialog;
    final String content;

    FaceToFaceShareAction(Activity activity, ShareDialog2 dialog, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onFaceToFace() {
        Activity activity = this.activity;
        ModRequest request = ModRequest.obtain();
        request.setProviderName("PersonalActionProvider");
        request.setActionName("LaunchFaceToFaceAction");
        request.setDataObject(activity);
        ModRouter.route(request);
        // The dialog is dismissed once the route has been sent.
        dialog.dismiss();
    }

    @Override
    public void onShare(int platform) {
        ShareDialog2.requestShare(dialog, platform, content);
    }
}
