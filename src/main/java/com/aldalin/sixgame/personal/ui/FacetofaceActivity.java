/*
 * Face-to-face invite screen showing the user's QR code, invite code and avatar over a background
 * image scaled to the screen width. onCreate sizes the background and derives proportional offsets
 * from it. It places the avatar and scan text, starts the background bitmap load, then asks
 * QrCodePresenter for the code, which comes back through showAvatar. onActivityResult handles the
 * camera-permission reply: if granted, it opens CaptureActivity; otherwise it shows a
 * non-dismissible dialog with OK and Cancel listeners.
 */
package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import app.statusbar.StatusBarUtils;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.config.abtest.ABTestConfig;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.consts.PersonalConst;
import com.aldalin.sixgame.personal.presenter.QrCodePresenter;
import com.aldalin.sixgame.personal.view2.AvatarView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

public class FacetofaceActivity extends BaseActivity implements AvatarView {

    /**
     * Computed once when the class loads, from the application context: 12dp in pixels. It is
     * added on top of the proportional offsets below.
     */
    private static final int dpMargin = CommonUtils.dpToPx(AppContext.getContext(), 12f);
    private BaseImageView qrCodeView;
    /**
     * Created during field initialisation; it is shared by the close button and the scan text.
     */
    private View.OnClickListener clickListener = new FacetofaceClickListener(FacetofaceActivity.this);
    private BaseTextView titleText;
    private BaseTextView inviteCodeText;
    private SixgameDraweeView avatarView;
    private BaseTextView scanText;
    private BaseImageView closeButton;
    private BaseImageView backgroundView;
    private QrCodePresenter presenter;
    /**
     * Horizontal and vertical offsets into the background image, recomputed in onCreate from the
     * screen width and the scaled height.
     */
    private int leftMargin;
    private int topMargin;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FacetofaceActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without RESULT_OK, and any other request code, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PersonalConst.PermissionReqCode.CAMERA_CAPTURE) {
                // -2 is used when there is no data or no extra. It differs from PERMISSION_GRANTED
                // (0), so a missing reply is treated like a refusal.
                int result = -2;
                if (data != null) {
                    result = data.getIntExtra("extra_permission_key", -2);
                }
                if (result == PackageManager.PERMISSION_GRANTED) {
                    CaptureActivity.start(this);
                    return;
                } else {
                    SimpleDialog dlg = new SimpleDialog(this);
                    dlg.setDismissible(false);
                    dlg.setTitleRes(R.string.personal_capture_camera_permission_title);
                    dlg.setMessageRes(R.string.personal_capture_camera_permission_message);
                    dlg.setPositiveButtonRes(R.string.ok, new FacetofaceDialogPositiveListener(this));
                    dlg.setNegativeButtonRes(R.string.cancel, new FacetofaceDialogListener(this));
                    dlg.show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.personal_activity_facetoface);
        getIntent();
        leftMargin = 0;
        topMargin = 0;

        presenter = new QrCodePresenter(this);
        titleText = (BaseTextView) findViewById(R.id.txt_facetoface_title);
        closeButton = (BaseImageView) findViewById(R.id.img_facetoface_close);
        backgroundView = (BaseImageView) findViewById(R.id.iv_facetoface_bg);
        qrCodeView = (BaseImageView) findViewById(R.id.img_facetoface_myqrcode);
        avatarView = (SixgameDraweeView) findViewById(R.id.img_facetoface_avatar);
        inviteCodeText = (BaseTextView) findViewById(R.id.txt_facetoface_myinvitecode);
        scanText = (BaseTextView) findViewById(R.id.txt_facetoface_scan);
        int testId = ABTestConfig.getInstance().getInt("InviteFriendsMoney", 0);
        if(ApiUtils.isStatusOne(testId)) {
            titleText.setText(getString(R.string.personal_facetoface_title_a));
        } else {
            titleText.setText(getString(R.string.personal_facetoface_title_b));
        }
        ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
        layoutParams.width = ScreenCompat.getScreenWidth();
        // Keeps the 720:1472 aspect ratio, multiplying before dividing to limit integer
        // truncation. For example, width 1080 gives 1080*1472/720 = 2208.
        layoutParams.height = layoutParams.width * 1472 / 720;
        backgroundView.setLayoutParams(layoutParams);

        // 11.8% of the width and 18.5% of the scaled height. With 1080 by 2208, the offsets are
        // 127 and 408 after truncation.
        leftMargin = (int)(ScreenCompat.getScreenWidth() * 0.118);
        topMargin =  (int)(layoutParams.height * 0.185);

        // The cast requires the avatar's parent to be a ConstraintLayout. The avatar sits at the
        // offsets plus dpMargin, e.g. 127 + 12dp from the left.
        ConstraintLayout.LayoutParams qrcodeParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        qrcodeParams.leftMargin = leftMargin + dpMargin;
        qrcodeParams.topMargin = topMargin + dpMargin;
        avatarView.setLayoutParams(qrcodeParams);


        // The scan text's right margin mirrors the left offset, so both sit symmetrically inside
        // the background.
        ConstraintLayout.LayoutParams textviewParams = (ConstraintLayout.LayoutParams) scanText.getLayoutParams();
        textviewParams.rightMargin = leftMargin + dpMargin;
        scanText.setLayoutParams(textviewParams);

        // The loader holds the background view only through a weak reference, so a late result
        // does not keep a destroyed screen's view alive.
        FrescoImageWorker.loadBitmap(GlobalConfig.getInviteAwardImg(), new WeakImageBitmapHandler(new WeakReference<>(backgroundView)));

        closeButton.setOnClickListener(clickListener);
        scanText.setOnClickListener(clickListener);
        avatarView.setSmallImageUrl(AccountManager.getInstance().getAvatar());

        // Loaded last, after all views are bound, because the result lands in qrCodeView and
        // inviteCodeText through showAvatar.
        presenter.loadQrCode();
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindLifecycleEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showAvatar(Bitmap bitmap) {
        qrCodeView.setImageBitmap(bitmap);
        // The QR code is made from the loaded invite code, so the text shows the same one.
        inviteCodeText.setText(getResources().getString(R.string.personal_facetoface_invitecode, PersonalManager.getInstance().getInviteCode()));
    }
}
