/*
 * Copies the app id and uid from an IM protobuf user into a Gson-serializable object. parseFromPb
 * returns null for a null input, and the setters allow values to be changed afterwards.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.im.nano.ImBasic;

public class User {

  @SerializedName("appId")
  private int appId;

  @SerializedName("uid")
  private long uid;

  public static User parseFromPb(ImBasic.User pb) {
    if (pb == null) return null;

    User user = new User();
    user.appId = pb.appId;
    user.uid = pb.uid;
    return user;
  }

  public int getAppId() {
    return appId;
  }

  public long getUid() {
    return uid;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }
}
