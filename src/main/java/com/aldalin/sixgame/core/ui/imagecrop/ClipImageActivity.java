/*
 * Hosts the crop screen. start packs a media item, an event key and an aspect ratio into the
 * launching intent, and onCreate reads them back, falling back to 1 for a missing or non-positive
 * ratio, before building the views. onResume then asks the ClipViewLayout to load the item's local
 * file once the layout has been measured. OK hands the crop to AsyncTaskManager.postShortTask,
 * which writes the clipped bitmap as a JPEG cache file, posts an ImagePreviewOkEvent with the key,
 * the file path and the original item, and finishes. Cancel only finishes, and opening and closing
 * play the bottom_in and bottom_out animations.
 */
package com.aldalin.sixgame.core.ui.imagecrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.log.Logger;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.statusbar.StatusBarUtils;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.appbiz.media.LocalMediaItem;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.imagecrop.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The media item travels inside a nested Bundle stored under this key, while the event key and
     * ratio are plain intent extras; onCreate must read each of them back the same way.
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private static final String EXTRA_PREVIEW_LOCAL_MEDIA_ITEM = "EXTRA_PREVIEW_LOCAL_MEDIA_ITEM";
    private static final String EXTRA_EVENT_UNIQUE_KEY = "EXTRA_EVENT_UNIQUE_KEY";
    private static final String EXTRA_ASPECT_RATIO = "EXTRA_ASPECT_RATIO";
    private LocalMediaItem mediaItem;
    private ClipViewLayout clipLayout;
    private TextView cancelButton;
    private TextView okButton;
    private String eventKey;
    private float aspectRatio;

    /**
     * eventKey is passed back unchanged in the ImagePreviewOkEvent posted on OK; a ratio of zero
     * or less is replaced by 1 when the screen starts.
     */
    public static void start(Context context, LocalMediaItem mediaItem, String eventKey, float aspectRatio) {
        Intent intent = new Intent(context, ClipImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PREVIEW_LOCAL_MEDIA_ITEM, mediaItem);
        intent.putExtra(EXTRA_DATA, bundle);
        intent.putExtra(EXTRA_EVENT_UNIQUE_KEY, eventKey);
        intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after finishing so the exit animation replaces the default one; it pairs with the
        // enter animation set in onCreate.
        this.overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    protected int getStatusBarColor() {
        return this.getResources().getColor(R.color.black);
    }

    /**
     * Called from onCreate only after aspectRatio has been read and checked, so the clip frame is
     * sized with a positive ratio.
     */
    public void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        this.clipLayout = (ClipViewLayout) this.findViewById(R.id.clipViewLayout);
        // Must follow findViewById; the ratio is width over height, so 2 gives a frame half as
        // tall as the screen width.
        clipLayout.setAspectRatio(aspectRatio);
        this.cancelButton = (TextView) this.findViewById(R.id.btn_cancel);
        this.okButton = (TextView) this.findViewById(R.id.bt_ok);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel) {
            this.finish();
        } else {
            if (v.getId() == R.id.bt_ok) {
                // If clipping yields null, nothing is written or posted and the screen stays open.
                AsyncTaskManager.postShortTask(() -> {
                    Bitmap zoomedCropBitmap = clipLayout.getClippedBitmap();
                    if (zoomedCropBitmap == null) {
                        Logger.logError("zoomedCropBitmap == null");
                        return;
                    }
                    // The millisecond timestamp gives each crop its own cache file name,
                    // cropped_<millis>.jpg.
                    File file = SixGameUtils.getCacheFile("cropped_" + System.currentTimeMillis() + ".jpg");
                    Uri uri = Uri.fromFile(file);
                    if (uri != null) {
                        OutputStream outputStream = null;
                        try {
                            outputStream = getContentResolver().openOutputStream(uri);
                            if (outputStream != null) {
                                // Quality 100 is the highest JPEG setting; the bitmap is written
                                // only when the resolver returned a stream.
                                zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            }
                        } catch (IOException e) {
                            Logger.logError("Cannot open file: " + uri, e);
                            // Returning here skips the event and finish, so the screen stays open;
                            // the finally block still closes the stream.
                            return;
                        } finally {
                            CommonUtils.flushAndCloseQuietly(outputStream);
                        }
                        // The event carries the file path rather than the Uri, together with the
                        // caller's key and the original media item.
                        EventBusHelper.post2(new ImagePreviewOkEvent(eventKey, uri.getPath(), mediaItem));
                        ClipImageActivity.this.finish();
                    }
                });
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        this.overridePendingTransition(R.anim.bottom_in, 0);
        this.setContentView(R.layout.activity_clip_image);
        Intent intent = this.getIntent();
        // A missing bundle leaves mediaItem null, and onResume then loads nothing.
        Bundle bundle = intent.getBundleExtra(EXTRA_DATA);
        if (null != bundle) {
            this.mediaItem = (LocalMediaItem) bundle.getParcelable(EXTRA_PREVIEW_LOCAL_MEDIA_ITEM);
        }
        this.eventKey = intent.getStringExtra(EXTRA_EVENT_UNIQUE_KEY);
        // A missing extra defaults to 1, a square frame; zero or negative values are also forced
        // to 1, which keeps the height division in ClipView positive and non-zero.
        this.aspectRatio = intent.getFloatExtra(EXTRA_ASPECT_RATIO, 1f);
        if (aspectRatio <= 0) {
            aspectRatio = 1f;
        }
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logVerbose("crop image uri: " + this.getIntent().getData());
        if (null != this.mediaItem) {
            // Loading waits for the image view's next global layout because the initial scale
            // depends on the view's measured size; each onResume registers a new one-shot
            // listener.
            this.clipLayout.loadImageWhenLaidOut(Uri.parse("file://" + this.mediaItem.localPath));
        }
    }
}
