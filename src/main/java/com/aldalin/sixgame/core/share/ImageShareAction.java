/*
 * Share callback for ShareInfoDialog.showWithImage. Platform taps share the fixed image URL
 * directly through ShareManager, with no server request, then notify the caller and close the
 * dialog; the face-to-face tap routes to another module instead.
 */
package com.aldalin.sixgame.core.share;

import android.app.Activity;

import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.components.myshare.base.data.PicInfo;
import com.aldalin.sixgame.core.share.callback.ShareCallback;

final class ImageShareAction extends ShareCallback {

    final Activity activity;
    final ShareInfoDialog dialog;
    final String imageUrl;
    final ShareInfoDialog.ShareDialogCallback callback;

    ImageShareAction(Activity activity, ShareInfoDialog dialog, String imageUrl, ShareInfoDialog.ShareDialogCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void onFaceToFace() {
        Activity activity = this.activity;
        ModRequest request = ModRequest.obtain();
        request.setProviderName("PersonalActionProvider");
        request.setActionName("LaunchFaceToFaceAction");
        request.setDataObject(activity);
        ModRouter.route(request);
        dialog.dismiss();
    }

    @Override
    public void onShare(int platform) {
        PicInfo shareInfo = new PicInfo();
        shareInfo.setImageUrl(imageUrl);
        ShareManager.getInstance().shareToPlatform(platform, activity, shareInfo);

        // Runs right after shareToPlatform returns, whatever that call did, so onShared marks that
        // a share was requested, not that it was confirmed.
        callback.onShared();
        dialog.dismiss();
    }
}
