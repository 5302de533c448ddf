/*
 * Bottom-sheet share dialog built around a ShareView. Each static show overload creates it for an
 * activity and differs only in what a tapped platform does: share an image path through
 * MyShareManager, share a ready ThirdPartyShareInfo through WebInfoShareUtils, fetch share info
 * from the server through SharePresenter using a target id, or pass the platform to a caller's
 * listener. Every overload sends face-to-face taps to ShareGateWay. The dialog holds its activity
 * weakly and clears that reference on dismiss, and onGetShareInfo ignores results that arrive
 * after that.
 */
package com.aldalin.sixgame.core.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.myshare.base.data.PicInfo;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.share.callback.DirectOnShareItemClickListenerImpl;
import com.aldalin.sixgame.core.share.callback.OnShareItemClickListener;
import com.aldalin.sixgame.core.share.data.ThirdPartyShareInfo;

import java.lang.ref.WeakReference;

public class BottomShareDialog extends Dialog implements SharePresenter.IShareBridge {
    private ShareView mShareView;
    private BaseTextView mTvTitle;
    /**
     * Held weakly so a dialog that outlives its activity does not keep the activity alive; set to
     * null on dismiss, which isValid checks.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Only stored here; show reads it, and a null or empty title hides the title view.
     */
    private CharSequence mTitle;
    /**
     * Sent to the server lookup; only the targetId overload sets it to anything other than 0.
     */
    private int mShareType = 0;
    /**
     * Created in initView with this dialog as its bridge, so results come back through
     * onGetShareInfo.
     */
    private SharePresenter mPresenter;

    public BottomShareDialog(@NonNull Context context) {
        super(context, R.style.BottomThemeDialog);
        initView();
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reference is cleared after super.dismiss, so an onGetShareInfo that arrives late
        // sees isValid false and does nothing.
        mActivityRef = null;
    }

    public BottomShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Returns null for a null activity, so each show overload then does nothing at all.
     */
    private static BottomShareDialog createInternal(Activity activity, CharSequence sequence,
                                                    int type) {
        if (activity == null) {
            return null;
        }
        BottomShareDialog dialog = new BottomShareDialog(activity);
        dialog.setShareType(type);
        dialog.setDialogTitle(sequence);
        dialog.setActivityReference(activity);
        return dialog;
    }

    /**
     * Image share: the path becomes the PicInfo image url, and the tapped platform id goes
     * straight to MyShareManager.share(int, ...).
     */
    public static void show(final Activity activity, CharSequence sequence, final String imgPath) {
        final BottomShareDialog dialog = createInternal(activity, sequence, 0);
        if (dialog != null) {
            DirectOnShareItemClickListenerImpl listener = new DirectOnShareItemClickListenerImpl() {
                @Override
                public void onClickShareItem(int type) {
                    PicInfo picInfo = new PicInfo();
                    picInfo.setImageUrl(imgPath);
                    MyShareManager.getInstance().share(type, activity,  picInfo);
                    dialog.dismiss();
                }

                @Override
                public void onFaceToFaceClick() {
                    ShareGateWay.launchFaceToFace(activity);
                    dialog.dismiss();
                }
            };
            // mShareView comes from findViewById in initView; if it were null no listener would be
            // attached, and taps would do nothing.
            if (dialog.mShareView != null) {
                dialog.mShareView.setOnShareItemClickListener(listener);
            }
            dialog.show();
        }
    }

    /**
     * 显示分享框
     *
     * @param activity 当前上下文
     * @param sequence 分享框的标题
     * @param url      - 需要分享的链接
     */
    public static void show(final Activity activity, final CharSequence sequence, final ThirdPartyShareInfo url) {
        final BottomShareDialog dialog = createInternal(activity, sequence, 0);
        if (dialog != null) {
            DirectOnShareItemClickListenerImpl listener = new DirectOnShareItemClickListenerImpl() {
                @Override
                public void onClickShareItem(int type) {
                    // Dismissal is left to shareUrl, which shares first and then dismisses.
                    dialog.shareUrl(activity, url, type);
                }

                @Override
                public void onFaceToFaceClick() {
                    ShareGateWay.launchFaceToFace(activity);
                    dialog.dismiss();
                }
            };
            if (dialog.mShareView != null) {
                dialog.mShareView.setOnShareItemClickListener(listener);
            }
            dialog.show();
        }
    }

    /**
     * 服务端获取分享链接的参数需要targetId
     */
    public static void show(Activity activity, CharSequence sequence,
                            int type, String targetId) {
        final BottomShareDialog dialog = createInternal(activity, sequence, type);
        if (dialog != null) {
            DirectOnShareItemClickListenerImpl listener = new DirectOnShareItemClickListenerImpl() {
                @Override
                public void onClickShareItem(int type) {
                    // The dialog stays open while the request runs, and onGetShareInfo closes it
                    // once the result arrives.
                    dialog.getShareInfo(type, targetId);
                }

                @Override
                public void onFaceToFaceClick() {
                    ShareGateWay.launchFaceToFace(activity);
                    dialog.dismiss();
                }
            };

            if (dialog.mShareView != null) {
                dialog.mShareView.setOnShareItemClickListener(listener);
            }
            dialog.show();
        }
    }

    /**
     * Wraps the caller's listener so the dialog is dismissed before the callback runs; with a null
     * listener a tap only closes the dialog.
     */
    public static void show(final Activity activity, CharSequence sequence, DirectOnShareItemClickListenerImpl
            itemClickListener) {
        final BottomShareDialog dialog = createInternal(activity, sequence, 0);
        if (dialog != null) {
            DirectOnShareItemClickListenerImpl l = new DirectOnShareItemClickListenerImpl() {
                @Override
                public void onClickShareItem(int type) {
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onClickShareItem(type);
                    }
                }

                @Override
                public void onFaceToFaceClick() {
                    ShareGateWay.launchFaceToFace(activity);
                    dialog.dismiss();
                }
            };
            if (dialog.mShareView != null) {
                dialog.mShareView.setOnShareItemClickListener(l);
            }
            dialog.show();
        }
    }

    private void shareUrl(Activity activity, ThirdPartyShareInfo url, int type) {
        WebInfoShareUtils.share(type, activity, url);
        dismiss();
    }

    private void getShareInfo(int type, String targetId) {
        // The presenter is only asked when the network check passes; otherwise nothing is
        // requested and the dialog stays open.
        if (AppBizUtils.checkHasNetworkAndShowToast()) {
            mPresenter.getShareInfo(mShareType, targetId, type);
        }
    }

    private BottomShareDialog setActivityReference(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * 分享框的标题
     */
    private BottomShareDialog setDialogTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    private BottomShareDialog setShareType(int type) {
        mShareType = type;
        return this;
    }

    private BottomShareDialog setOnShareItemClickListener(OnShareItemClickListener listener) {
        if (mShareView != null) {
            mShareView.setOnShareItemClickListener(listener);
        }
        return this;
    }

    /**
     * Must run before show, because show uses mTvTitle and mShareView without null checks.
     */
    private void initView() {
        setContentView(R.layout.dialog_share_common);
        updateWindowParams();
        mPresenter = new SharePresenter(this);
        mShareView = findViewById(R.id.share_view);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void show() {
        // TextUtils.isEmpty treats null and "" alike; with no title, the share view gets the
        // bg_bottom_share_dialog background itself.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
            mShareView.setBackgroundResource(R.drawable.bg_bottom_share_dialog);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
            // Bold is faked on the paint rather than set through a typeface.
            mTvTitle.getPaint().setFakeBoldText(true);
        }
        super.show();
    }

    /**
     * Same window setup as BottomCopyDialog: no decor padding, full width, wrap-content height,
     * pinned to the bottom.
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
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onGetShareInfo(ThirdPartyShareInfo shareInfo, int shareStyle) {
        if (!isValid()) {
            return;
        }
        // only the web share style is handled here
        if (shareInfo == null || shareInfo.shareStyle == 1) {
            // A null shareInfo, which is what a failed request produces, is passed to
            // WebInfoShareUtils as it is; for any other style the dialog stays open.
            WebInfoShareUtils.share(shareStyle, mActivityRef.get(), shareInfo);
            dismiss();
        }
    }

    private boolean isValid() {
        // True only while an activity is set, the dialog has not been dismissed, and the activity
        // has not been garbage-collected.
        return mActivityRef != null && mActivityRef.get() != null;
    }
}
