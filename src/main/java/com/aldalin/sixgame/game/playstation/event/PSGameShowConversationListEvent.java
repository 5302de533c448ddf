package com.aldalin.sixgame.game.playstation.event;

/**
 * 弹出会话列表
 *
 */
public class PSGameShowConversationListEvent {
}
