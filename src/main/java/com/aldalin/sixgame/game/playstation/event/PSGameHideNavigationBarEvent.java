package com.aldalin.sixgame.game.playstation.event;

/**
 * 隐藏虚拟导航
 *
 */
public class PSGameHideNavigationBarEvent {
}
