/*
 * Switches the lobby to the tab given by an integer index, stored in GameTabParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GameTabParams;

/**
 * 切换到大厅的某个tab
 *
 */
public class PSGameGoToHomeTabEvent extends GameTabParams {

    public PSGameGoToHomeTabEvent(int tab) {
        super(tab);
    }
}
