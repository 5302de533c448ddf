package com.aldalin.sixgame.appinit;

/**
 * Instances passed in must be ICptInit, because AppInitManager casts them before each
 * callback.
 */
public interface InitStageListener {
}
