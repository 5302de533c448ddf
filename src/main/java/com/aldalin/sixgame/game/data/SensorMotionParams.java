/*
 * Holds one motion sample of nine doubles: acceleration and rotation rate per axis, plus pitch,
 * roll and yaw. Gson binds them by the serialized names and a Parcel carries them, with
 * readFromParcel reading in the same order that writeToParcel writes.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SensorMotionParams implements Parcelable {
  public SensorMotionParams() {
  }

  @SerializedName(value = "accelerationX")
  public double mAccelerationX;

  @SerializedName(value = "accelerationY")
  public double mAccelerationY;

  @SerializedName(value = "accelerationZ")
  public double mAccelerationZ;

  /**
   * The gyroscope fields bind to the JSON keys rotationRateX, rotationRateY and rotationRateZ, so
   * renaming the Java fields does not change the JSON form.
   */
  @SerializedName(value = "rotationRateX")
  public double mGyroscopeX;

  @SerializedName(value = "rotationRateY")
  public double mGyroscopeY;

  @SerializedName(value = "rotationRateZ")
  public double mGyroscopeZ;

  @SerializedName(value = "pitch")
  public double mPitch;

  @SerializedName(value = "roll")
  public double mRoll;

  @SerializedName(value = "yaw")
  public double mYaw;

  public SensorMotionParams(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Public, so it can refill an existing object; every field is overwritten from the parcel's
   * current position.
   */
  public void readFromParcel(Parcel in){
    mAccelerationX = in.readDouble();
    mAccelerationY = in.readDouble();
    mAccelerationZ = in.readDouble();
    mGyroscopeX = in.readDouble();
    mGyroscopeY = in.readDouble();
    mGyroscopeZ = in.readDouble();

    mPitch = in.readDouble();
    mRoll = in.readDouble();
    mYaw = in.readDouble();
  }

  /**
   * Arguments go in the same order as the parcel layout: acceleration, then gyroscope, then pitch,
   * roll and yaw.
   */
  public SensorMotionParams(double accelerationX, double accelerationY, double accelerationZ, double gyroscopeX, double gyroscopeY, double gyroscopeZ, double pitch, double roll, double yaw) {
    mAccelerationX = accelerationX;
    mAccelerationY = accelerationY;
    mAccelerationZ = accelerationZ;
    mGyroscopeX = gyroscopeX;
    mGyroscopeY = gyroscopeY;
    mGyroscopeZ = gyroscopeZ;
    mPitch = pitch;
    mRoll = roll;
    mYaw = yaw;
  }

  public static final Creator<SensorMotionParams> CREATOR = new SensorMotionParamsCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(mAccelerationX);
    dest.writeDouble(mAccelerationY);
    dest.writeDouble(mAccelerationZ);
    dest.writeDouble(mGyroscopeX);
    dest.writeDouble(mGyroscopeY);
    dest.writeDouble(mGyroscopeZ);

    dest.writeDouble(mPitch);
    dest.writeDouble(mRoll);
    dest.writeDouble(mYaw);
  }
}
