package com.aldalin.sixgame.game.playstation.event;

/**
 * 停止所有音频
 *
 */
public class PSGameStopAllPlayEffectEvent {}
