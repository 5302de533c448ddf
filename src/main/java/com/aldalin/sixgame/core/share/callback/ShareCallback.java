/*
 * Contract for share actions: either a face-to-face share or a share to a numbered platform.
 */
package com.aldalin.sixgame.core.share.callback;

public abstract class ShareCallback {

  public abstract void onFaceToFace();

  public abstract void onShare(int platform);
}
