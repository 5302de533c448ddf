/*
 * Swipe-refresh container that refuses to take over gestures that are mostly horizontal. It
 * records the x position on touch down. On each move it stops intercepting once the sideways
 * travel is clearly larger than the system touch slop, so horizontally scrolling children keep the
 * gesture.
 */
package com.kwai.chat.components.commonview.myswiperefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshLayout;

public class BaseMySwipeRefreshLayout extends MySwipeRefreshLayout {
  /**
   * Read from ViewConfiguration in both constructors and scaled for the screen density.
   */
  private int touchSlop;
  private float downX;
  public BaseMySwipeRefreshLayout(Context context) {
    super(context,null);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public BaseMySwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context,attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

     return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Later moves are measured against this x position.
        downX = ev.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        float moveX = ev.getX();
        // The 60 pixel margin is added to the slop: with a slop of 16 the layout lets go after 76
        // pixels of sideways travel.
        if (Math.abs(moveX - downX) > touchSlop + 60) {
          return false;
        }
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
