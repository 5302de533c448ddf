/*
 * Button of the low-coin dialog that sends the player to the game tab of the main screen. It first
 * posts a FinishActivityEvent through EventBusHelper, then launches the main activity with an
 * internal tab URI from the arena fragment's host activity.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.ui.SimpleDialog;

import app.eventbus.EventBusHelper;

class ArenaDialogGoToTabListener implements SimpleDialog.OnDialogButtonClickListener {
    final ArenaCoinCheckClickListener owner;
    ArenaDialogGoToTabListener(ArenaCoinCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        EventBusHelper.post2(new FinishActivityEvent());
        String page = "sixgame://gototab?launchpage=gametab";
        SixGameUtils.launchMainWithUri(owner.fragment.getHostActivity(), page);
    }
}
