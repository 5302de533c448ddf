/*
 * Bottom-anchored share dialog. A static show method builds it for an activity and attaches a
 * share action to its ShareView. Image taps share directly, while face-to-face platform taps ask
 * the presenter to load share info from the server, whose result comes back to onShareInfoLoaded
 * on the main thread. That method runs ShareHelper.doShare on a background task and closes the
 * dialog. The activity is held weakly and cleared on dismiss, so a result arriving after dismissal
 * is dropped.
 */
package com.aldalin.sixgame.core.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.task.AsyncTaskManager;
import app.toast.ToastUtils;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.share.data.ShareInfoData;

import java.lang.ref.WeakReference;

/**
 * 分享弹窗
 */
public class ShareInfoDialog extends Dialog implements ShareDialogPresenter.ShareDialogView {


    public interface ShareDialogCallback {
        void onShared();
    }

    /**
     * Share-info request type; only the face-to-face path sets it, and it is read only when share
     * info is loaded.
     */
    private int type = 0;

    private CharSequence title;

    private WeakReference<Activity> activityRef;

    private ShareView shareView;

    private ShareDialogPresenter presenter;

    private BaseTextView titleView;

    public ShareInfoDialog(@NonNull Context context) {
        super(context, R.style.BottomThemeDialog);
        initViews();
        initViews();
    }

    /**
     * Package-level entry so FaceToFaceShareAction can reach the private shareToPlatform.
     */
    static void requestShare(ShareInfoDialog dialog, int platform, String content) {
        dialog.shareToPlatform(platform, content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the reference makes any later onShareInfoLoaded return early, so a result still
        // in flight is dropped.
        if (activityRef != null) {
            activityRef = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // Without a title the title row is hidden and the share view takes the dialog background
        // drawable; with one, the share view keeps its layout background.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            shareView.setBackgroundResource(R.drawable.bg_bottom_share_dialog);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        super.show();
    }

    private void initViews() {
        setContentView(R.layout.dialog_share_common);

        Window window = getWindow();
        if (window != null) {
            // Zero padding, full width and bottom gravity make the dialog a full-width sheet at
            // the screen bottom, only as tall as its content.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        presenter = new ShareDialogPresenter(this);
        shareView = findViewById(R.id.share_view);
        titleView = findViewById(R.id.tv_title);
    }


    private void shareToPlatform(int platform, String content) {
        // Without network the tap is ignored and nothing is requested.
        if (!ToastUtils.checkNetwork()) {
            return;
        }
        presenter.loadShareInfo(type, content, platform);
    }

    public void onShareInfoLoaded(ShareInfoData shareInfo, int platform) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        // Proceeds only for null info, which the error path sends, or for shareStyle 1. Any other
        // style returns before dismiss, so nothing is shared and the dialog stays open.
        if (shareInfo != null && shareInfo.shareStyle != 1) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity instanceof Activity) {
            // doShare runs as a long background task instead of inside this main-thread callback.
            AsyncTaskManager.postLongTask(() -> ShareHelper.doShare(activity, shareInfo, platform));
        }
        dismiss();
    }

    public static void showWithFaceToFace(Activity activity, CharSequence title, int type, String id) {
        ShareInfoDialog dialog = createDialog(activity, title, type);
        if (dialog != null) {
            FaceToFaceShareAction shareAction = new FaceToFaceShareAction(activity, dialog, id);
            if (dialog.shareView != null) {
                dialog.shareView.setShareAction(shareAction);
            }
            dialog.show();
        }
    }

    public static void showWithImage(Activity activity, CharSequence title, String imageUrl, ShareDialogCallback callback) {
        ShareInfoDialog dialog = createDialog(activity, title, 0);
        if (dialog != null) {
            ImageShareAction shareAction = new ImageShareAction(activity, dialog, imageUrl, callback);
            if (dialog.shareView != null) {
                dialog.shareView.setShareAction(shareAction);
            }
            dialog.show();
        }
    }

    private static ShareInfoDialog createDialog(Activity activity, CharSequence title, int type) {
        // A null activity yields null, and both show methods then do nothing.
        if (activity == null) {
            return null;
        }
        ShareInfoDialog dialog = new ShareInfoDialog(activity);
        dialog.type = type;
        dialog.title = title;
        dialog.activityRef = new WeakReference<>(activity);
        return dialog;
    }
}
