/*
 * Parcelable.Creator for GameTeam: createFromParcel delegates to GameTeam's Parcel constructor,
 * and newArray allocates a typed array of the requested size.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GameTeamCreator implements Parcelable.Creator<GameTeam> {

    @Override
    public GameTeam createFromParcel(Parcel in) {
        return new GameTeam(in);
    }

    @Override
    public GameTeam[] newArray(int size) {
        return new GameTeam[size];
    }
}
