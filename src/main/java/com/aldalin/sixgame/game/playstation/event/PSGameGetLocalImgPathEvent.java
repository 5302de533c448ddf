/*
 * Asks for the local path of an image by image type and name; both go to GetLocalImgPathParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GetLocalImgPathParams;

/**
 * 获取本地图片路径
 *
 */
public class PSGameGetLocalImgPathEvent extends GetLocalImgPathParams {
    public PSGameGetLocalImgPathEvent(String imagesType, String imageName) {
        super(imagesType, imageName);
    }
}
