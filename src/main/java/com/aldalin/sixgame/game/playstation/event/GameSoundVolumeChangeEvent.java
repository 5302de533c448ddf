package com.aldalin.sixgame.game.playstation.event;

/**
 * 监听声音变化
 *
 */
public class GameSoundVolumeChangeEvent {
}
