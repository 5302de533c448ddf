package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One link packet: a request the app sends or a response/push the server sends. It crosses the
 * service boundary, so it is Parcelable.
 */
public class PacketData implements Parcelable {

    private static final AtomicInteger ID_GENERATOR = new AtomicInteger(1);

    private int id;
    private String command;
    private long seqNo;
    private byte[] data;
    private int errorCode;
    private String errorMsg;
    private byte[] errorData;
    private String subBiz;
    private boolean isPushPacket;
    private long averageRTT;
    private int fragmentSeq;
    private int nextFragmentSeq;

    public PacketData() {
        id = ID_GENERATOR.getAndIncrement();
    }

    protected PacketData(Parcel in) {
        id = in.readInt();
        command = in.readString();
        seqNo = in.readLong();
        data = in.createByteArray();
        errorCode = in.readInt();
        errorMsg = in.readString();
        errorData = in.createByteArray();
        subBiz = in.readString();
        isPushPacket = in.readInt() != 0;
        averageRTT = in.readLong();
        fragmentSeq = in.readInt();
        nextFragmentSeq = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(command);
        dest.writeLong(seqNo);
        dest.writeByteArray(data);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        dest.writeByteArray(errorData);
        dest.writeString(subBiz);
        dest.writeInt(isPushPacket ? 1 : 0);
        dest.writeLong(averageRTT);
        dest.writeInt(fragmentSeq);
        dest.writeInt(nextFragmentSeq);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PacketData> CREATOR = new Creator<PacketData>() {
        @Override
        public PacketData createFromParcel(Parcel in) {
            return new PacketData(in);
        }

        @Override
        public PacketData[] newArray(int size) {
            return new PacketData[size];
        }
    };

    public int getID() {
        return id;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public byte[] getErrorData() {
        return errorData;
    }

    public void setErrorData(byte[] errorData) {
        this.errorData = errorData;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public boolean isPushPacket() {
        return isPushPacket;
    }

    public void setIsPushPacket(boolean isPushPacket) {
        this.isPushPacket = isPushPacket;
    }

    public long getAverageRTT() {
        return averageRTT;
    }

    public void setAverageRTT(long averageRTT) {
        this.averageRTT = averageRTT;
    }

    public int getFragmentSeq() {
        return fragmentSeq;
    }

    public void setFragmentSeq(int fragmentSeq) {
        this.fragmentSeq = fragmentSeq;
    }

    public int getNextFragmentSeq() {
        return nextFragmentSeq;
    }

    public void setNextFragmentSeq(int nextFragmentSeq) {
        this.nextFragmentSeq = nextFragmentSeq;
    }

    @Override
    public String toString() {
        return "PacketData[cmd=" + command + ", seq=" + seqNo + ", errCode=" + errorCode + "]";
    }
}
