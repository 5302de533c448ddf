/*
 * Forwards taps on a friend-award row's notify-friend view to the adapter's item listener, passing
 * the FriendAwardItem stored in that view's tag; the base class filters out rapid repeat taps.
 */
package com.aldalin.sixgame.personal.adapter;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.personal.model.FriendAwardItem;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class FriendAwardClickListener extends AvoidFastDoubleClickViewOnClickListener {

    final FriendAwardAdapter adapter;

    FriendAwardClickListener(FriendAwardAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        // Other view ids are ignored, and so is a tap whose tag is not a FriendAwardItem or whose
        // adapter has no listener set.
        if (v.getId() == R.id.txt_item_friendaward_notifyfriend) {
            Object obj = v.getTag();
            if (obj instanceof FriendAwardItem) {
                FriendAwardItem item = (FriendAwardItem) obj;
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(item);
                }
            }
        }
    }
}
