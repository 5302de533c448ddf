/*
 * Hides the floating close button when hide is true and shows it when hide is false.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.HideNativeCloseBtnParams;

/**
 * 关闭/显示悬浮框
 *
 */
public class PSGameHideNativeCloseBtnEvent extends HideNativeCloseBtnParams {
    public PSGameHideNativeCloseBtnEvent(boolean hide) {
        super(hide);
    }
}
