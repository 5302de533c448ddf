/*
 * Result of a local storage read: a key and its data, both held by StorageParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StorageParams;

/**
 * 获取本地存储
 *
 */
public class OnGetLocalStorageEvent extends StorageParams {
    public OnGetLocalStorageEvent(String key, String data) {
        super(key, data);
    }
}
