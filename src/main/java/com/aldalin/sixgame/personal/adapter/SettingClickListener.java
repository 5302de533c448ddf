/*
 * Click handler for setting rows that passes the SettingItem found in the clicked view's tag to
 * the adapter's OnSettingClickListener; views with any other tag are ignored.
 */
package com.aldalin.sixgame.personal.adapter;

import android.view.View;

import com.aldalin.sixgame.personal.model.SettingItem;

class SettingClickListener implements View.OnClickListener {

    final SettingAdapter adapter;

    SettingClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj instanceof SettingItem) {
            adapter.listener.onSettingClick((SettingItem) obj);
        }
    }
}
