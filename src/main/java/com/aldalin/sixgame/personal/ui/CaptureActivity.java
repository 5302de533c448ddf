package com.aldalin.sixgame.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import app.log.Logger;
import app.statusbar.StatusBarUtils;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;
import com.aldalin.sixgame.personal.presenter.InviteCodePresenter;
import com.aldalin.sixgame.personal.view2.AvatarStateView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * QR scanner: the camera preview is decoded by QrFrameDecoder; a decoded text with the
 * configured QR prefix is submitted as an invite code. The screen also shows the user's own
 * invite QR code. Callers check the camera permission first.
 */
public class CaptureActivity extends BaseActivity implements AvatarStateView, SurfaceHolder.Callback {

    private ImageView myQrCodeView;
    private SurfaceView previewView;
    private Camera camera;
    InviteCodePresenter presenter;
    /**
     * Set once a code was handed to the presenter, so later frames are not decoded again.
     */
    boolean submitted = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        setContentLayout(R.layout.personal_activity_capture);
        TitleBarStyleA titleBar = (TitleBarStyleA) findViewById(R.id.title_bar);
        titleBar.getTitleView().setText(R.string.personal_capture_title);
        titleBar.getLeftIcon().setOnClickListener(new CaptureBackListener(this));
        myQrCodeView = (ImageView) findViewById(R.id.img_capture_myqrcode);
        previewView = (SurfaceView) findViewById(R.id.sv_capture_preview);
        previewView.getHolder().addCallback(this);

        presenter = new InviteCodePresenter(this);
        presenter.loadInviteQrCode();
    }

    /**
     * A text without the configured prefix is no invite QR code and opens the invalid-code
     * screen; otherwise the rest of the text is submitted as the invite code.
     */
    public void onQrCodeDecoded(String text) {
        if (submitted) {
            return;
        }
        submitted = true;
        String prefix = GlobalConfig.getQrCodePrefix();
        if (prefix == null) {
            prefix = "";
        }
        if (text == null || !text.startsWith(prefix) || text.length() == prefix.length()) {
            CaptureInvalidActivity.start(this);
            finish();
            return;
        }
        presenter.submitInviteCode(text.substring(prefix.length()));
    }

    @Override
    public void showAvatar(Bitmap bitmap) {
        myQrCodeView.setImageBitmap(bitmap);
    }

    /**
     * The submit result: success closes the scanner with a toast; a code the server refused opens
     * the invalid-code screen.
     */
    @Override
    public void showUserState(boolean success, boolean invalid) {
        if (success) {
            getToastHelper().showToast(R.string.personal_capture_success);
        } else if (invalid) {
            CaptureInvalidActivity.start(this);
        }
        finish();
    }

    @Override
    public LifecycleTransformer getLifecycleProvider() {
        return bindLifecycleEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(new QrFrameDecoder(this));
            camera.startPreview();
        } catch (Exception e) {
            Logger.logError("CaptureActivity", "open camera failed: " + e.getMessage());
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
