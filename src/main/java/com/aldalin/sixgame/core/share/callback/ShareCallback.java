package com.aldalin.sixgame.core.share.callback;

public abstract class ShareCallback {

  public abstract void onComplete();

  public abstract void onError(int errorCode);
}
