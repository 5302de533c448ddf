/*
 * One callback per share target; the implementer learns which target was picked from the method
 * called.
 */
package com.aldalin.sixgame.core.share.callback;

/**
 * 分享回调
 */

public interface OnShareItemClickListener {

    void onWeChatClick();

    void onMomentClick();

    void onQQClick();

    void onQZoneClick();

    void onFaceToFaceClick();

}
