/*
 * Share info model that parsePb fills from the ShareInfoResponse returned by the share info
 * request.
 */
package com.aldalin.sixgame.core.share.data;

import com.kuaishou.newproduct.six.game.share.nano.SixGameShare;
import com.aldalin.sixgame.core.data.IPBParse;
import com.aldalin.sixgame.core.share.enums.ShareStyleEnum;

import java.util.ArrayList;

/**
 * 分享信息
 *
 */

public class ThirdPartyShareInfo implements IPBParse<ThirdPartyShareInfo>{

    //图片
    public String image;

    //链接
    public String shareUrl;

    //标题
    public String title;

    //内容
    public String content;

    //分享样式
    public @ShareStyleEnum.SSE int shareStyle;

    //分享id
    public String shareKey;

    /**
     * Reads only pb[0]. When pb[0] is a ShareInfoResponse with a non-null shareInfo, it copies all
     * six fields and returns this. Otherwise it returns null and leaves the fields as they were.
     */
    @Override
    public ThirdPartyShareInfo parsePb(Object... pb) {
        if (null != pb && pb.length > 0 && pb[0] instanceof SixGameShare.ShareInfoResponse) {
            SixGameShare.ShareInfo shareInfo = ((SixGameShare.ShareInfoResponse) pb[0]).shareInfo;
            if (shareInfo != null) {
                this.image = shareInfo.image;
                this.shareUrl = shareInfo.shareUrl;
                this.title = shareInfo.title;
                this.content = shareInfo.content;
                this.shareStyle = shareInfo.shareStyle;
                this.shareKey = shareInfo.shareKey;
                return this;
            }
        }

        return null;
    }

    /**
     * List parsing is not supported; this always returns null.
     */
    @Override
    public ArrayList<ThirdPartyShareInfo> parsePbArray(Object... object) {
        return null;
    }

}
