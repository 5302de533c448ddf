/*
 * Fetches the recent media list for a PhotoPickerActivity and shows it in the picker grid. runTask
 * also wraps the same list in a new bucket flagged as recent and stores it in the activity's
 * recentBucket, so that field is replaced on each run. afterExecute calls onMediaLoaded before
 * handing the list to pickerAdapter and redrawing it.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import app.task.WeakAsyncTask;

import com.kwai.chat.components.appbiz.media.LocalMediaBucketItem;
import com.kwai.chat.components.appbiz.media.LocalMediaItem;
import com.kwai.chat.components.appbiz.media.LocalMediaManager;

import java.util.ArrayList;

class LoadMediaTask extends WeakAsyncTask {

    LoadMediaTask(PhotoPickerActivity photoPickerActivity, PhotoPickerActivity target) {
        super(target);
    }

    @Override
    protected Object runTask(Object target, Object[] params) {
        PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) target;
        ArrayList<LocalMediaItem> items = LocalMediaManager.getInstance().getRecentMediaList(false);
        photoPickerActivity.recentBucket = new LocalMediaBucketItem();
        photoPickerActivity.recentBucket.setRecenetMedia(true);
        photoPickerActivity.recentBucket.setLocalMediaItemList(items);
        return items;
    }

    @Override
    protected void afterExecute(Object target, Object result) {
        PhotoPickerActivity context = (PhotoPickerActivity) target;
        ArrayList items = (ArrayList) result;
        context.onMediaLoaded();
        // When no adapter exists the list is not shown, though recentBucket still holds it.
        if(context.pickerAdapter != null){
            context.pickerAdapter.items = items;
            context.pickerAdapter.notifyDataSetChanged();
        }
    }

}
