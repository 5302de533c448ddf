/*
 * Loads every local media bucket and feeds the list to a PhotoAlbumActivity's album adapter.
 * beforeExecute puts a spinner header on the adapter, runTask asks LocalMediaManager for all
 * bucket items, and afterExecute drops the header, swaps in the new list and stops the spinner.
 * The spinner is kept in a field so the last step can hide the one the first step made.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import android.view.ViewGroup;

import app.task.WeakAsyncTask;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.appbiz.media.LocalMediaManager;

import java.util.List;

class LoadAlbumsTask extends WeakAsyncTask {

    final PhotoAlbumActivity activity;

    /**
     * Stays null when the adapter was missing in beforeExecute, and afterExecute checks for that
     * before hiding.
     */
    MDGlobalLoadingView loadingView;

    LoadAlbumsTask(PhotoAlbumActivity photoAlbumActivity, PhotoAlbumActivity target) {
        super(target);
        this.activity = photoAlbumActivity;
    }

    @Override
    protected Object runTask(Object target, Object[] params) {
        return LocalMediaManager.getInstance().getAllLocalMediaBucketItem();
    }


    @Override
    protected void beforeExecute(Object target) {
        PhotoAlbumActivity model = (PhotoAlbumActivity) target;
        if(model.albumAdapter != null){
            loadingView = new MDGlobalLoadingView(model, null);
            // Puts 15 dp of space above and below the spinner, converted to pixels for this
            // activity.
            loadingView.setPadding(0, CommonUtils.dpToPx(model, 15), 0, CommonUtils.dpToPx(model, 15));
            loadingView.show(0, 0);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingView.setLayoutParams(params);
            model.albumAdapter.setHeaderView(loadingView);
        }
    }

    @Override
    protected void afterExecute(Object target, Object result) {
        PhotoAlbumActivity context = (PhotoAlbumActivity) target;
        List items = (List) result;
        if(context.albumAdapter != null){
            activity.albumAdapter.removeHeaderView();
            context.albumAdapter.updateItems(items);
        }
        if(loadingView != null){
            loadingView.hide();
        }
    }

}
