/*
 * Click handler for two buttons of a ShareDialog. Each button checks that its target app package
 * is installed, then either shows a not-installed toast or calls the dialog's matching launch
 * method and dismisses it. Clicks on any other view do nothing.
 */
package com.aldalin.sixgame.core.share;

import android.view.View;

import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import app.toast.ToastUtils;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;

class CopyDialogClickListener extends AvoidFastDoubleClickViewOnClickListener {

    final ShareDialog dialog;

    CopyDialogClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        if (v.getId() == R.id.view_copy_dialog_bg_wechat) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mm",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_wx);
            } else {
                Logger.logWarn("BottomCopyDialog", "launchWechat");
                // Launch comes before dismiss, and the not-installed branch never dismisses, so
                // the user stays on the dialog after the toast.
                this.dialog.launchWechat();
                this.dialog.dismiss();
            }
        } else if (v.getId() == R.id.view_copy_dialog_bg_qq) {
            if (!SystemUtils.isPackageInstalled("com.tencent.mobileqq",
                    AppContext.getContext())) {
                ToastUtils.showShortRes(R.string.share_not_install_qq);
            } else {
                Logger.logWarn("BottomCopyDialog", "launchQQ");
                dialog.launchQQ();
                dialog.dismiss();
            }
        }
    }
}
