/*
 * Bottom dialog listing the device's media albums so the user can pick one. onCreate and
 * onNewIntent read the currently selected bucket from the intent and start a LoadAlbumsTask, which
 * fills albumAdapter; an album-list change event can also replace the list. Tapping a row records
 * that bucket, posts a LocalMediaBucketItemSelectedEvent and closes the dialog, so the choice
 * reaches other code only through the event bus.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.chat.components.appbiz.media.LocalMediaBucketItem;
import com.kwai.chat.components.appbiz.media.event.AllLocalMediaBucketItemListChangedEvent;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.event.LocalMediaBucketItemSelectedEvent;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.core.ui.BottomThemeDialogActivity;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoAlbumActivity extends BottomThemeDialogActivity {

    protected MySwipeRefreshListView listView;

    /**
     * Package-visible so LoadAlbumsTask can set its loading header and items.
     */
    AlbumAdapter albumAdapter;

    /**
     * Bucket that gets the check mark. It is compared with equals because the one read from the
     * intent is a newly unparceled object, not the list's own instance.
     */
    private LocalMediaBucketItem selectedBucket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedBucket = getIntent().getParcelableExtra("EXTRA_CURRENT_LOCAL_MEDIA_BUCKET_ITEM");
        setDialogContentView(R.layout.activity_photo_album);

        listView = (MySwipeRefreshListView) findViewById(R.id.list_view);
        //禁用下拉刷新的功能
        listView.setRefreshEnabled(false);
        albumAdapter = new AlbumAdapter(this, listView.getRecyclerView());
        listView.getRecyclerView().setAdapter(albumAdapter);
        // Album loading starts only after the adapter is set, since the task's steps skip their
        // work when albumAdapter is null.
        AsyncTaskManager.executeShortTask(new LoadAlbumsTask(this, this), new Void[0]);
    }

    class AlbumAdapter extends MyListViewAdapter implements View.OnClickListener {

        /**
         * 56 dp in pixels, used as both width and height when decoding thumbnails.
         */
        public final int thumbSize = CommonUtils.dpToPx(AppContext.getContext(), 56);

        private List<LocalMediaBucketItem> items = new ArrayList<>();

        public AlbumAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        /**
         * Stores the given list itself rather than a copy; a null list is allowed and counts as
         * empty in getDataCount.
         */
        public void updateItems(List<LocalMediaBucketItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getDataCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int dataViewType) {
            // Only view type 1 is built, which matches getDataItemViewType returning 1 for every
            // row; any other type gets null.
            switch (dataViewType) {
                case 1: {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.list_item_photo_album, parent, false);
                    view.setOnClickListener(this);
                    BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(view);
                    viewHolder.setBoundPosition(dataViewType);
                    return viewHolder;
                }
                default:
                    return null;
            }
        }

        @Override
        public void prepareDataViewHolder(BaseRecyclerViewHolder holder) {

        }

        @Override
        public void onBindHeaderViewHolder(BaseRecyclerViewHolder holder) {

        }

        @Override
        public void onBindDataViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Position, holder and bucket are stored as tags on the row, and onClick reads the
            // bucket back from tag_item_data.
            holder.itemView.setTag(R.id.tag_item_position, position);
            holder.itemView.setTag(R.id.tag_view_holder, holder);
            LocalMediaBucketItem item = items.get(position);
            holder.itemView.setTag(R.id.tag_item_data, item);
            // A null bucket leaves the recycled row showing whatever it last displayed.
            if (item != null) {
                SixgameDraweeView view = holder.getViewAs(R.id.image, SixgameDraweeView.class);

                // Loads the bucket's cover image from its local file path, downsampled to
                // thumbSize on each side to keep decoding small.
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + item.getImagePath()));
                builder.setResizeOptions(new ResizeOptions(thumbSize, thumbSize));
                ImageRequest imageRequest = builder.build();

                AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                // Passing the old controller lets Fresco reuse it when the row is recycled.
                controllerBuilder.setOldController(view.getController());
                controllerBuilder.setImageRequest(imageRequest);
                view.setController(controllerBuilder.build());

                holder.getViewAs(R.id.title, TextView.class).setText(item.geTitle());
                holder.getViewAs(R.id.count, TextView.class).setText(String.valueOf(item.size()));
                // The check mark shows only on the row equal to selectedBucket; it is hidden
                // explicitly so that recycled rows don't keep it.
                if (item.equals(selectedBucket)) {
                    holder.getViewAs(R.id.check_iv, ImageView.class).setVisibility(View.VISIBLE);
                } else {
                    holder.getViewAs(R.id.check_iv, ImageView.class).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBindEmptyViewHolder(BaseRecyclerViewHolder holder) {

        }

        @Override
        public void onBindFooterViewHolder(BaseRecyclerViewHolder holder) {

        }

        @Override
        public int getDataItemViewType(int position) {
            return 1;
        }

        @Override
        public void onClick(View v) {
            // The tapped row's bucket becomes the selection, the list redraws, the choice is
            // posted on the event bus and the dialog finishes.
            selectedBucket = (LocalMediaBucketItem) v.getTag(R.id.tag_item_data);
            notifyDataSetChanged();
            EventBusHelper.post2(new LocalMediaBucketItemSelectedEvent(selectedBucket));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AllLocalMediaBucketItemListChangedEvent event) {
        if (event != null && albumAdapter != null) {
            albumAdapter.updateItems(event.localMediaBucketItemList);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity reused through a new intent takes the new selection and reloads the album
        // list.
        selectedBucket = intent.getParcelableExtra("EXTRA_CURRENT_LOCAL_MEDIA_BUCKET_ITEM");
        AsyncTaskManager.executeShortTask(new LoadAlbumsTask(this, this), new Void[0]);
    }
}
