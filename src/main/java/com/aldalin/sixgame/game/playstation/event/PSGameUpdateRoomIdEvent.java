/*
 * Renames a room, carrying the old id and the new id to UpdateRoomIdParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.UpdateRoomIdParams;

/**
 * 更新roomId
 *
 */
public class PSGameUpdateRoomIdEvent extends UpdateRoomIdParams {
    public PSGameUpdateRoomIdEvent(String oldId, String newId) {
        super(oldId, newId);
    }
}
