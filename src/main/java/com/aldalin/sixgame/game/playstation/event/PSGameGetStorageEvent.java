/*
 * Reads the value stored under a key.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.StorageParams;

/**
 * 读取本地存储键的值
 *
 */
public class PSGameGetStorageEvent extends StorageParams {
    public  PSGameGetStorageEvent(String key) {
        // A read sends only the key, so the data slot is empty.
        super(key, "");
    }
}
