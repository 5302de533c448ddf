/*
 * Maps each of the five share areas to a call on the ShareView's current action. The four platform
 * areas first check that the matching app package is installed and show a toast instead when it is
 * not; the face-to-face area calls onFaceToFace with no check.
 */
package com.aldalin.sixgame.core.share;

import android.view.View;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import app.toast.ToastUtils;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;

class ShareViewClickListener extends AvoidFastDoubleClickViewOnClickListener {

    final ShareView shareView;

    ShareViewClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        if (v.getId() == R.id.view_share_wechat_area) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mm",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_wx);
            } else if (shareView.shareAction != null) {
                // Codes 1 to 4 travel unchanged to ShareManager.shareToPlatform, directly or
                // through the share-info request. They must match the ThirdPlatformTypeEnum
                // constants it switches on, or the unsupported-platform toast shows.
                shareView.shareAction.onShare(1);
            }
        } else if (v.getId() == R.id.view_share_moment_area) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mm",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_wx);
            } else if (shareView.shareAction != null) {
                // Checks the same package as the first area.
                shareView.shareAction.onShare(2);
            }
        } else if (v.getId() == R.id.view_share_qq_area) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mobileqq",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_qq);
            } else if (shareView.shareAction != null) {
                shareView.shareAction.onShare(3);
            }
        } else if (v.getId() == R.id.view_share_qzone_area) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mobileqq",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_qq);
            } else if (shareView.shareAction != null) {
                shareView.shareAction.onShare(4);
            }
        } else if (v.getId() == R.id.view_share_facetoface_area) {
            // No package check here; with no action set, the tap does nothing.
            if (shareView.shareAction != null) {
                shareView.shareAction.onFaceToFace();
            }
        }
    }
}
