/*
 * Records one ad viewing, carried through a Parcel and turned into the match message's ViewAd by
 * toPb.
 */
package com.aldalin.sixgame.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;

public class ViewAd implements Parcelable {
  public int advertiserId;
  public String flowId;
  public int viewAdDuration;
  public boolean finishViewedAd;

  public ViewAd() {
  }

  public ViewAd(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Order must match writeToParcel: int, string, int, byte.
   */
  private void readFromParcel(Parcel in) {
    advertiserId = in.readInt();
    flowId = in.readString();
    viewAdDuration = in.readInt();
    // Any byte other than 1 reads as false, matching the 1 or 0 that writeToParcel writes.
    finishViewedAd = in.readByte() == 1;
  }

  /**
   * Builds a new message on each call, copying the four fields directly.
   */
  public SixGameMatch.ViewAd toPb() {
    SixGameMatch.ViewAd viewAd = new SixGameMatch.ViewAd();
    viewAd.advertiserId = this.advertiserId;
    viewAd.flowId = this.flowId;
    viewAd.viewAdDuration = this.viewAdDuration;
    viewAd.finishViewedAd = this.finishViewedAd;
    return viewAd;
  }

  public static final Creator<ViewAd> CREATOR = new ViewAdCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(advertiserId);
    dest.writeString(flowId);
    dest.writeInt(viewAdDuration);
    dest.writeByte((byte) (finishViewedAd ? 1 : 0));
  }
}
