/*
 * Routes clicks to the activity: a click on the view with id album_title calls showAlbums on the
 * held PhotoPickerActivity, and clicks on any other view do nothing.
 */
package com.aldalin.sixgame.core.ui.photopicker;

import android.view.View;

import com.aldalin.sixgame.R;

class AlbumTitleClickListener implements View.OnClickListener {

    final PhotoPickerActivity activity;

    AlbumTitleClickListener(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.album_title:
                this.activity.showAlbums();
                break;
        }
    }
}
