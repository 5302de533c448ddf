package com.aldalin.sixgame.core.share;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.aldalin.sixgame.R;

/**
 * Bottom sheet shown after the invite code was copied: its WeChat and QQ entries open that app so
 * the code can be pasted there (CopyDialogClickListener).
 */
public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BottomThemeDialog);
        setContentView(R.layout.dialog_copy_invitecode);
        Window window = getWindow();
        if (window != null) {
            // A full-width, content-height window pinned to the bottom of the screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        CopyDialogClickListener listener = new CopyDialogClickListener(this);
        findViewById(R.id.view_copy_dialog_bg_wechat).setOnClickListener(listener);
        findViewById(R.id.view_copy_dialog_bg_qq).setOnClickListener(listener);
    }

    void launchWechat() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        startIfResolved(intent);
    }

    void launchQQ() {
        startIfResolved(getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
    }

    private void startIfResolved(Intent intent) {
        PackageManager pm = getContext().getPackageManager();
        if (intent != null && pm != null && pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            getContext().startActivity(intent);
        }
    }
}
