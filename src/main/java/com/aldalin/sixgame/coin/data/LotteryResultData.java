/*
 * Carries one lottery draw result. parsePb builds it from the first argument when that argument is
 * a LotteryResult message, and the Parcelable methods let it pass between Android components.
 * writeToParcel and the Parcel constructor must write and read the same nine fields in the same
 * order, because a Parcel stores no field names. CREATOR is the hook Android uses to rebuild
 * instances.
 */
package com.aldalin.sixgame.coin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;

import java.util.ArrayList;

public class LotteryResultData implements Parcelable {
    public String lotteryId;
    public String lotteryRoomId;


    public long winnerUid;
    public String winnerHeadUrl;

    public int winnerBetNumber;

    public boolean iWin;
    public int tipsMode; //提示模式
    public long lotteryTimeMs; //开奖时间 毫秒

    public int bonus; //本次开奖的金钱

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only objs[0] is examined. If the array is null or empty, or its first element is another
     * type, the result is null; any further arguments are ignored.
     */
    public static LotteryResultData parsePb(Object... objs){
        LotteryResultData data = null;
        if (objs != null && objs.length > 0 && objs[0] instanceof NewProductCoinLottery.LotteryResult){
            NewProductCoinLottery.LotteryResult result = (NewProductCoinLottery.LotteryResult)objs[0];
            data = new LotteryResultData();
            data.lotteryId = result.lotteryId;
            data.lotteryRoomId = result.lotteryRoomId;
            data.winnerUid = result.winnerUid;
            data.winnerHeadUrl = result.winnerHeadUrl;
            data.winnerBetNumber = result.winnerBetNumber;
            data.iWin = result.iWin;
            data.tipsMode = result.tipsMode;
            data.lotteryTimeMs = result.lotteryTimeMs;
            data.bonus = result.bonus;
        }
        return data;
    }

    public static ArrayList<LotteryResultData> parsePbArray(Object... objs){
        return null;
    }

    /**
     * Being protected, it cannot be called from outside the package or subclasses, which must use
     * parsePb or CREATOR instead.
     */
    protected LotteryResultData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lotteryId);
        dest.writeString(this.lotteryRoomId);
        dest.writeLong(this.winnerUid);
        dest.writeString(this.winnerHeadUrl);
        dest.writeInt(this.winnerBetNumber);
        // The boolean is written as one byte, 1 or 0, and the constructor maps any non-zero byte
        // back to true.
        dest.writeByte(this.iWin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tipsMode);
        dest.writeLong(this.lotteryTimeMs);
        dest.writeInt(this.bonus);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field must be added at
     * the same position in both methods.
     */
    protected LotteryResultData(Parcel in) {
        this.lotteryId = in.readString();
        this.lotteryRoomId = in.readString();
        this.winnerUid = in.readLong();
        this.winnerHeadUrl = in.readString();
        this.winnerBetNumber = in.readInt();
        this.iWin = in.readByte() != 0;
        this.tipsMode = in.readInt();
        this.lotteryTimeMs = in.readLong();
        this.bonus = in.readInt();
    }

    public static final Creator<LotteryResultData> CREATOR = new Creator<LotteryResultData>() {
        @Override
        public LotteryResultData createFromParcel(Parcel source) {
            return new LotteryResultData(source);
        }

        @Override
        public LotteryResultData[] newArray(int size) {
            return new LotteryResultData[size];
        }
    };
}
