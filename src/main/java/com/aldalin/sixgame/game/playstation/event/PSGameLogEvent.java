/*
 * Log entry made of a key and a map of string pairs, passed to GameLogParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GameLogParams;

import java.util.HashMap;

/**
 * 日志
 *
 */
public class PSGameLogEvent extends GameLogParams {
    public PSGameLogEvent(String logKey, HashMap<String, String> data) {
        super(logKey, data);
    }
}
