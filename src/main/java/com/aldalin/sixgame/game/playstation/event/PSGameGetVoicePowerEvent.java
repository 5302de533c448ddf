/*
 * Asks for the microphone stream's volume level for a room, held by GetVoicePowerParams.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.aldalin.sixgame.game.playstation.data.GetVoicePowerParams;

/**
 * mic推流音量大小
 *
 */
public class PSGameGetVoicePowerEvent extends GetVoicePowerParams {
    public PSGameGetVoicePowerEvent(String roomId) {
        super(roomId);
    }

    /**
     * Leaves roomId to the superclass default.
     */
    public PSGameGetVoicePowerEvent() {
    }
}
