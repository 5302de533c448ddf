/*
 * Describes a request to launch a game: the launch parameters, match and screen-orientation flags,
 * an arena id and an Android context. getDirectStartEvent builds a non-match request from
 * GameInfoData and app-wide singletons. Its session string joins the current time in milliseconds
 * with the user id. Parcelable support writes params, the two flags and arenaId. The context is
 * never parcelled, so an instance rebuilt from a parcel has a null context. writeToParcel and
 * readFromParcel must keep the same field order, or values are read into the wrong fields.
 */
package com.aldalin.sixgame.game.playstation.event;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.appinfo.VersionInfo;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.playstation.data.StartGameParams;

import app.context.AppContext;

public class PSGameStartEvent implements Parcelable {
    /**
     * Not written to the parcel, so it is lost when the object crosses a parcel boundary.
     */
    public Context context;
    public StartGameParams params;
    public boolean isMatch;
    public boolean horizontalScreen;
    public String arenaId;

    /**
     * Used only by CREATOR; fills the fields by reading the parcel in write order.
     */
    private PSGameStartEvent(Parcel source) {
        readFromParcel(source);
    }

    public PSGameStartEvent(Context context, StartGameParams params, boolean isMatch, boolean horizontalScreen, String arenaId) {
        this.context = context;
        this.params = params;
        this.isMatch = isMatch;
        this.horizontalScreen = horizontalScreen;
        this.arenaId = arenaId;
    }

    /**
     * 直接开始
     */
    public static PSGameStartEvent getDirectStartEvent(GameInfoData gameInfo) {
        // 创建session
        String session = String.valueOf(System.currentTimeMillis()) + AccountManager.getInstance().getUserId();
        // 创建开始事件
        return new PSGameStartEvent(AppContext.getContext(), new StartGameParams(
                gameInfo.getGameId(),
                session,
                gameInfo.getGameVersion(),
                GameCacheHelper.gameDirPath(gameInfo),
                null,
                0L,
                GameManager.getInstance().takeShowMicHelp(),
                VersionInfo.getInstance().getVersionCode(),
                1,
                gameInfo.getMatchType()
        ), false, gameInfo.isHorizontalScreen(), null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.params, flags);
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(this.isMatch ? 1 : 0);
        dest.writeInt(this.horizontalScreen ? 1 : 0);
        dest.writeString(this.arenaId);
    }

    /**
     * Reads params, isMatch, horizontalScreen and arenaId in exactly the order writeToParcel
     * writes them.
     */
    private void readFromParcel(Parcel source) {
        // Needs the StartGameParams class loader, so the nested Parcelable can be recreated.
        this.params = source.readParcelable(StartGameParams.class.getClassLoader());
        this.isMatch = source.readInt() != 0;
        this.horizontalScreen = source.readInt() != 0;
        this.arenaId = source.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<PSGameStartEvent> CREATOR = new Creator<PSGameStartEvent>() {
        @Override
        public PSGameStartEvent createFromParcel(Parcel source) {
            return new PSGameStartEvent(source);
        }

        @Override
        public PSGameStartEvent[] newArray(int size) {
            return new PSGameStartEvent[size];
        }
    };
}
