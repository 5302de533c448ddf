/*
 * Carries game launch parameters between Android components as a Parcelable and to the game side
 * as Gson JSON. The no-arg constructor fills session and device defaults, and the full constructor
 * adds per-game values on top. writeToParcel and readFromParcel must handle fields in the same
 * order and with the same types, since a parcel holds no field names. Some JSON keys differ from
 * the Java names, such as selfId for meId and gameLaunchAction for gameType.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common2.DeviceIds;
import app.util.PacketHelper;

public final class StartGameParams implements Parcelable {
    /**
     * A constant, so Gson always writes isShowResult as false.
     */
    @SerializedName(value = "isShowResult")
    private final boolean isShowResult = false;

    /**
     * Mirrors writeToParcel field by field, so moving a field on one side shifts every later read.
     * A zero share-action count leaves the array null, not empty.
     */
    private void readFromParcel(Parcel parcel) {
        this.gameId = parcel.readString();
        this.roomId = parcel.readString();
        this.version = parcel.readString();
        this.appRoot = parcel.readString();
        this.meId = parcel.readString();
        this.userIds = parcel.createStringArray();
        this.chatRoomId = parcel.readLong();
        // Booleans travel as ints, with nonzero meaning true.
        this.showMicHelp = parcel.readInt() != 0;
        this.appVersion = parcel.readInt();
        this.appPlatform = parcel.readString();
        this.appId = parcel.readInt();
        this.gameType = parcel.readInt();
        this.callEngineType = parcel.readInt();
        this.callType = parcel.readInt();
        this.deviceId = parcel.readString();
        this.isLogin = parcel.readInt() != 0;
        this.matchType = parcel.readInt();
        int shareActionCount = parcel.readInt();
        if (shareActionCount > 0) {
            this.supportShareActions = new int[shareActionCount];
            parcel.readIntArray(this.supportShareActions);
        }

    }

    public static final Parcelable.Creator<com.aldalin.sixgame.game.playstation.data.StartGameParams> CREATOR = new com.aldalin.sixgame.game.playstation.data.StartGameParamsCreator();
    @SerializedName(value = "callType")
    public int callType;
    @SerializedName(value = "callEngineType")
    public int callEngineType;
    @SerializedName(value = "appId")
    public int appId;
    @SerializedName(value = "appPlatform")
    public String appPlatform;
    @SerializedName(value = "appVersion")
    public int appVersion;
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "appRoot")
    public String appRoot;
    @SerializedName(value = "selfId")
    public String meId;
    @SerializedName(value = "userIds")
    public String[] userIds;
    @SerializedName(value = "gameId")
    public String gameId;
    @SerializedName(value = "gameLaunchAction")
    public int gameType;
    @SerializedName(value = "matchType")
    public int matchType;
    @SerializedName(value = "roomId")
    public String roomId;
    @SerializedName(value = "showMicHelp")
    public boolean showMicHelp;
    @SerializedName(value = "isLogin")
    public boolean isLogin;
    /**
     * Marked transient, so Gson leaves it out of the JSON while the parcel still carries it.
     */
    public transient long chatRoomId;
    @SerializedName(value = "deviceId")
    public String deviceId;
    @SerializedName(value = "supportShareActions")
    public int[] supportShareActions;

    private StartGameParams(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Used by the package-level creator; the creator argument is ignored and only sets this
     * overload apart from the private single-argument one.
     */
    StartGameParams(Parcel parcel, StartGameParamsCreator creator) {
        readFromParcel(parcel);
    }

    /**
     * Takes its defaults from the current session and device: own id, soft device id, and isLogin
     * as the negation of the visitor check. appId, callEngineType and callType get fixed values,
     * and appPlatform stays null.
     */
    public StartGameParams() {
        meId = PacketHelper.getSelfId();
        appId = 35;
        callEngineType = 1;
        callType = 1;
        deviceId = DeviceIds.getSoftDid();
        supportShareActions = new int[0];
        isLogin = !AccountManager.getInstance().isVisitor();
    }

    /**
     * Runs the no-arg defaults first, then sets the per-game fields and the platform string;
     * userIds keeps the caller's array.
     */
    public StartGameParams(String gameId, String roomId, String version, String appRoot, String[] userIds, long chatRoomId, boolean showMicHelp, int appVersion, int gameType, int matchType) {
        this();
        this.gameId = gameId;
        this.roomId = roomId;
        this.version = version;
        this.appRoot = appRoot;
        this.userIds = userIds;
        this.chatRoomId = chatRoomId;
        this.showMicHelp = showMicHelp;
        this.appVersion = appVersion;
        appPlatform = "android";
        this.gameType = gameType;
        this.matchType = matchType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.gameId);
        parcel.writeString(this.roomId);
        parcel.writeString(this.version);
        parcel.writeString(this.appRoot);
        parcel.writeString(this.meId);
        parcel.writeStringArray(this.userIds);
        parcel.writeLong(this.chatRoomId);
        parcel.writeInt(this.showMicHelp ? 1 : 0);
        parcel.writeInt(this.appVersion);
        parcel.writeString(this.appPlatform);
        parcel.writeInt(this.appId);
        parcel.writeInt(this.gameType);
        parcel.writeInt(this.callEngineType);
        parcel.writeInt(this.callType);
        parcel.writeString(this.deviceId);
        parcel.writeInt(this.isLogin ? 1 : 0);
        parcel.writeInt(this.matchType);
        // Null and empty arrays both write a single zero count, which readFromParcel turns into a
        // null array.
        if (this.supportShareActions != null && this.supportShareActions.length > 0) {
            parcel.writeInt(this.supportShareActions.length);
            parcel.writeIntArray(this.supportShareActions);
        } else {
            parcel.writeInt(0);
        }

    }
}
