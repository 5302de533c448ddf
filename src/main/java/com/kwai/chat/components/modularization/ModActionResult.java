/*
 * Result of running a ModAction: a status code, a message, JSON text and an optional object. It is
 * built through ModActionResultBuilder and can travel as a Parcelable, with ModActionResultCreator
 * rebuilding it from a Parcel.
 */
package com.kwai.chat.components.modularization;

import android.os.Parcel;
import android.os.Parcelable;

public class ModActionResult implements Parcelable {
    /**
     * 成功操作的code
     */
    public static final int CODE_SUCCESS = 0x8100;// 33024

    /**
     * 无效的action名字
     */
    public static final int CODE_INVALID_ACTION = 0x8101;// 33025

    /**
     * 找不到相对应的MobProvider
     */
    public static final int CODE_NOT_FOUND_PROVIDER = 0x8102;// 33026

    /**
     * 相对应的MobProvider已经被禁用
     */
    public static final int CODE_PROVIDER_DISABLED = 0x8103;// 33027

    /**
     * 发生了未知的错误
     */
    public static final int CODE_ERROR = 0x8104;// 33028

    protected int code;
    protected String msg;
    protected String jsonData;

    /**
     * 一种特殊的返回值类型，只应该在本地app中传递数据，如果一定需要通过ipc的方式，则调用者和被调用者都需要引入对应的类，否则会反序列化失败。
     */
    protected Object object;

    public static final Creator<ModActionResult> CREATOR = new ModActionResultCreator();

    /**
     * Used by ModActionResultCreator; the fields are filled from the parcel in write order.
     */
    ModActionResult(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads in the same order writeToParcel writes: int code, message, JSON, then the object.
     * Changing one order without the other misreads every field after the change.
     */
    private void readFromParcel(Parcel source) {
        code = source.readInt();
        msg = source.readString();
        jsonData = source.readString();
        object = source.readParcelable(ModActionResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(jsonData);
        // Only a Parcelable object can be written; anything else is replaced by a null string, so
        // it does not reach the reading side.
        if (object instanceof Parcelable) {
            dest.writeParcelable((Parcelable) object, flags);
        } else {
            dest.writeString(null);
        }
    }

    /**
     * @return one of {@link #CODE_ERROR}，{@link #CODE_SUCCESS}，{@link #CODE_INVALID_ACTION}，{@link #CODE_NOT_FOUND_PROVIDER}，{@link #CODE_PROVIDER_DISABLED}
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取action执行结果中的json数据
     */
    public String getJsonData() {
        return jsonData;
    }

    /**
     * 获取action执行结果附带的message
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 获取action执行结果中的object数据
     */
    public Object getObject() {
        return object;
    }

    /**
     * 判断action是否成功执行
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * Same test as isSuccess() for a raw code; for example 0x8100 gives true and 0x8104 gives
     * false.
     */
    public static boolean isSuccess(int code) {
        return code == CODE_SUCCESS;
    }

    /**
     * A builder whose setCode was never called leaves code at 0, which matches none of the CODE_
     * constants, so isSuccess() returns false.
     */
    private ModActionResult(ModActionResultBuilder builder) {
        this.code = builder.code;
        this.msg = builder.msg;
        this.jsonData = builder.jsonData;
        this.object = builder.object;
    }

    public static class ModActionResultBuilder {
        private int code;
        private String msg;
        private String jsonData;
        private Object object;

        public ModActionResultBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ModActionResultBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public ModActionResultBuilder setJsonData(String json) {
            this.jsonData = json;
            return this;
        }

        public ModActionResultBuilder setObject(Object object) {
            this.object = object;
            return this;
        }

        /**
         * Each call makes a new result from the builder's current values, so one builder can
         * produce several results.
         */
        public ModActionResult build() {
            return new ModActionResult(this);
        }
    }
}
