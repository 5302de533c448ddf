package com.aldalin.sixgame.game.playstation.event;

/**
 * 游戏前往通知设置界面
 *
 */
public class PSGameGotoNotificationSettingEvent {
}
