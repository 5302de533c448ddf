package com.aldalin.sixgame.core.ui.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.chat.components.appbiz.media.LocalMediaBucketItem;
import com.kwai.chat.components.appbiz.media.LocalMediaItem;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.event.ImageChooseOkEvent;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.event.ImageSelectedEvent;
import com.aldalin.sixgame.core.event.LocalMediaBucketItemSelectedEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.imagecrop.ClipImageActivity;

import app.task.AsyncTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks one local image: a grid of the recent images (or of the album chosen through the title),
 * a tap opens the crop screen, and the crop result (an ImagePreviewOkEvent with the caller's key)
 * closes this screen.
 */
public class PhotoPickerActivity extends BaseActivity {

    static final String EXTRA_EVENT_UNIQUE_KEY = "EXTRA_EVENT_UNIQUE_KEY";

    LocalMediaBucketItem recentBucket;
    PickerAdapter pickerAdapter;
    private LocalMediaBucketItem currentBucket;
    private String eventKey;
    private TextView albumTitle;

    public static void start(Activity activity, String eventKey) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_EVENT_UNIQUE_KEY, eventKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventKey = getIntent().getStringExtra(EXTRA_EVENT_UNIQUE_KEY);
        setContentLayout(R.layout.activity_photo_picker);
        albumTitle = findView(R.id.album_title);
        albumTitle.setOnClickListener(new AlbumTitleClickListener(this));
        RecyclerView recyclerView = findView(R.id.photo_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        pickerAdapter = new PickerAdapter(this);
        recyclerView.setAdapter(pickerAdapter);
        AsyncTaskManager.executeShortTask(new LoadMediaTask(this, this), new Void[0]);
    }

    /**
     * The recent images are in: they are the album shown until the user picks another one.
     */
    void onMediaLoaded() {
        currentBucket = recentBucket;
        albumTitle.setText(R.string.photo_picker_recent);
    }

    void showAlbums() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("EXTRA_CURRENT_LOCAL_MEDIA_BUCKET_ITEM", currentBucket);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    void finishActivity() {
        finish();
    }

    void onItemClick(LocalMediaItem item) {
        ClipImageActivity.start(this, item, eventKey, 1f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalMediaBucketItemSelectedEvent event) {
        if (event == null || event.selected == null) {
            return;
        }
        currentBucket = event.selected;
        albumTitle.setText(event.selected.isRecenetMedia() ? getString(R.string.photo_picker_recent)
                : event.selected.geTitle());
        pickerAdapter.items = event.selected.getLocalMediaItemList();
        pickerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageSelectedEvent event) {
        // Single pick: a selection only matters once it is confirmed.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChooseOkEvent event) {
        if (event != null && TextUtils.equals(eventKey, event.uniqueKey)) {
            getUiHelper().postDelayed(new DelayedExitTask(this), 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImagePreviewOkEvent event) {
        if (event != null && TextUtils.equals(eventKey, event.uniqueKey)) {
            getUiHelper().postDelayed(new DelayedExitTask(this), 300);
        }
    }

    static class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PhotoPickerActivity activity;
        List<LocalMediaItem> items = new ArrayList<>();

        PickerAdapter(PhotoPickerActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final LocalMediaItem item = items.get(position);
            ((ImageView) holder.itemView).setImageURI(Uri.parse("file://" + item.localPath));
            holder.itemView.setOnClickListener(v -> activity.onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }
}
