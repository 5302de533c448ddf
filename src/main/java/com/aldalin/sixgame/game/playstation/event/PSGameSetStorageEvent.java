/*
 * Writes a value under a storage key, both held by StorageParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StorageParams;

/**
 * 设置本地存储键
 *
 */
public class PSGameSetStorageEvent extends StorageParams {
    public PSGameSetStorageEvent(String key, String data) {
        super(key, data);
    }
}
