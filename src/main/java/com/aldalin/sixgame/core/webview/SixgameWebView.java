/*
 * WebView subclass for XML layouts. It only passes both constructors through to BaseWebView and
 * adds no behaviour of its own.
 */
package com.aldalin.sixgame.core.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.chat.components.commonview.baseview.BaseWebView;

public class SixgameWebView extends BaseWebView {
  public SixgameWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SixgameWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
