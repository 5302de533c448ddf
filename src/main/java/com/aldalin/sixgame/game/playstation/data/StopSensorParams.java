/*
 * Gson-mapped counterpart of StartSensorParams that holds only a room id, settable only through
 * the constructor.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class StopSensorParams {
    @SerializedName(value = "roomId")
    private String roomId;

	public StopSensorParams() {
	}

	public String getRoomId() {
		return roomId;
	}

	public StopSensorParams(String roomId) {
		this.roomId = roomId;
	}
}
