/*
 * URL span whose click can be taken over by a custom listener and whose underline can be switched
 * off. It otherwise falls back to URLSpan's default URL handling.
 */
package com.kwai.chat.components.appbiz.linkify;

import android.content.ActivityNotFoundException;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.log.Logger;

/**
 * user URL span
 */
public class MyURLSpan extends URLSpan {
  /**
   * Stays null until setOnClickListener is called. While it is null, clicks use URLSpan's default
   * handling.
   */
  private View.OnClickListener mClickListener = null;
  private boolean mEnableUnderLineText = true;

  public MyURLSpan(Parcel src) {
    super(src);
    // Don't need to do anything
  }

  /**
   * Constructor
   */
  public MyURLSpan(String url) {
    super(url);
  }

  @Override
  public void onClick(View widget) {
    // The custom listener runs only when one is set and the widget is clickable. In every other
    // case the default handling opens the URL, and if no activity can open it, the
    // ActivityNotFoundException is logged and swallowed instead of crashing.
    if (mClickListener != null && widget.isClickable()) {
      mClickListener.onClick(widget);
    } else {
      try {
        super.onClick(widget);
      } catch (ActivityNotFoundException e) {
        Logger.logError(e);
      }
    }
  }

  /**
   * 设置文本是否有下划线 默认有
   *
   * @param enable 有下划线
   */
  public void setEnableUnderLineText(boolean enable) {
    mEnableUnderLineText = enable;
  }

  public void setOnClickListener(View.OnClickListener listener) {
    mClickListener = listener;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Always uses the paint's link color. Only the underline follows mEnableUnderLineText, which
    // starts as true.
    ds.setColor(ds.linkColor);
    if (mEnableUnderLineText) {
      ds.setUnderlineText(true);
    } else {
      ds.setUnderlineText(false);
    }
  }
}
