package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.SetCloseImageParams;

/**
 * 设置关闭图片
 *
 */
public class PSGameSetCloseImageEvent extends SetCloseImageParams {
}
