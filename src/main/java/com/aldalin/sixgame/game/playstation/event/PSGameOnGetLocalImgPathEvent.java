/*
 * Returns a local image path and file name in the two GetLocalImgPathParams slots that the request
 * uses for type and name.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GetLocalImgPathParams;

/**
 * 回调图片本地路径
 *
 */
public class PSGameOnGetLocalImgPathEvent extends GetLocalImgPathParams {
    public PSGameOnGetLocalImgPathEvent(String localPath, String localFileName) {
        super(localPath, localFileName);
    }
}
