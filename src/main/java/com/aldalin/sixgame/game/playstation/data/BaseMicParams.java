package com.aldalin.sixgame.game.playstation.data;

/**
 * 连麦相关参数的基类
 */
public class BaseMicParams {
}
