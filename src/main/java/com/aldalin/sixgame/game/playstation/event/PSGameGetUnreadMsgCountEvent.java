package com.aldalin.sixgame.game.playstation.event;

/**
 * 获取未读消息数量
 *
 */
public class PSGameGetUnreadMsgCountEvent {
}
