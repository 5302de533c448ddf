/*
 * Funnels the four platform click callbacks into one onClickShareItem call that carries the
 * matching ThirdPlatformTypeEnum code. Subclasses implement onClickShareItem and also
 * onFaceToFaceClick, which is not implemented here.
 */
package com.aldalin.sixgame.core.share.callback;

import com.aldalin.sixgame.core.share.enums.ThirdPlatformTypeEnum;

/**
 * 分享回调实现
 *
 */

public abstract class DirectOnShareItemClickListenerImpl implements OnShareItemClickListener {

    @Override
    public void onWeChatClick() {
        onClickShareItem(ThirdPlatformTypeEnum.PLATFORM_WE_CHAT);
    }

    @Override
    public void onMomentClick() {
        onClickShareItem(ThirdPlatformTypeEnum.PLATFORM_MOMENT);
    }

    @Override
    public void onQQClick() {
        onClickShareItem(ThirdPlatformTypeEnum.PLATFORM_QQ);
    }

    @Override
    public void onQZoneClick() {
        onClickShareItem(ThirdPlatformTypeEnum.PLATFORM_QZONE);
    }

    public abstract void onClickShareItem(@ThirdPlatformTypeEnum.TP int type);

}
