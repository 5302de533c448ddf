/*
 * Shows a full-width dialog at the bottom of the screen with a WeChat button and a QQ button. A
 * tap checks that the matching app is installed and shows a toast if it is not; otherwise it
 * launches the app and closes the dialog. The constructor builds the views and the window layout,
 * and onStart clears the window background.
 */
package com.aldalin.sixgame.core.share;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.R;

public class BottomCopyDialog extends Dialog {
    public BottomCopyDialog(@NonNull Context context) {
        // initView runs in the constructor, so the views and listeners exist before anyone calls
        // show.
        super(context, R.style.BottomThemeDialog);
        initView();
    }

    /**
     * Both buttons share the one ocl listener, which branches on the view id.
     */
    private void initView() {
        setContentView(R.layout.dialog_copy_invitecode);
        updateWindowParams();
        View wechatView = findViewById(R.id.view_copy_dialog_bg_wechat);
        wechatView.setOnClickListener(ocl);

        View qqView = findViewById(R.id.view_copy_dialog_bg_qq);
        qqView.setOnClickListener(ocl);
    }

    /**
     * Field initializers run right after super(), so ocl is already set by the time the
     * constructor calls initView.
     */
    private View.OnClickListener ocl = new AvoidFastDoubleClickViewOnClickListener() {

        @Override
        public void onAvoidFastDoubleClick(View v) {
            if (v.getId() == R.id.view_copy_dialog_bg_wechat) {
                boolean installedWechat = SystemUtils.isPackageInstalled("com.tencent.mm", AppContext.getContext());
                // When the app is missing, the toast appears and the method returns without
                // dismissing, so the user can still pick the other app.
                if (!installedWechat) {
                    AppBizUtils.showToastShort(R.string.share_not_install_wx);
                    return;
                }
                Logger.logWarn("BottomCopyDialog", "launchWechat");
                launchWechat();
                dismiss();
            } else if (v.getId() == R.id.view_copy_dialog_bg_qq) {
                boolean installQQ = SystemUtils.isPackageInstalled("com.tencent.mobileqq", AppContext.getContext());
                if (!installQQ) {
                    AppBizUtils.showToastShort(R.string.share_not_install_qq);
                    return;
                }
                Logger.logWarn("BottomCopyDialog", "launchQQ");
                launchQQ();
                dismiss();
            }
        }
    };


    private void launchQQ() {
        // QQ starts through its default launch intent, and resolveActivity confirms that something
        // will handle it before startActivity is called.
        Intent intent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        PackageManager pm = getContext().getPackageManager();
        if (pm != null && pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            getContext().startActivity(intent);
        }

    }

    /**
     * 跳转到微信
     */
    private void launchWechat() {
        // WeChat is started by explicit component; FLAG_ACTIVITY_NEW_TASK lets startActivity work
        // even when the dialog's context is not an activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);

        PackageManager pm = getContext().getPackageManager();
        // If the component does not resolve, nothing is started, which avoids an
        // ActivityNotFoundException.
        if (pm != null && pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            getContext().startActivity(intent);
        }
    }


    /**
     * Zero decor padding, MATCH_PARENT width and BOTTOM gravity make the dialog span the screen
     * edge to edge at the bottom, and the height wraps the layout.
     */
    private void updateWindowParams() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, only the layout's own drawables show, not the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

}
