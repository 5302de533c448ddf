/*
 * Shows a two-tab switch built from two centered text views, one pinned to the left and one to the
 * right of this frame, with exactly one styled as selected. The children are created in
 * onFinishInflate, so the view must come from layout inflation before setSelect, setText or
 * setWalletDefault is called. A tap on either tab first restyles both through setSelect and then
 * tells the OnClickTabListener which side was tapped.
 */
package com.aldalin.sixgame.coin.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;
import app.context.AppContext;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.coin.R;

public class DuelRoundSelectionTabView extends FrameLayout {
  /**
   * 5dp in pixels, computed once from the application context when the class is loaded.
   */
  private static final int DP_5 = CommonUtils.dpToPx(AppContext.getContext(), 5.0F);
  private BaseTextView tvLeft;
  private BaseTextView tvRight;
  /**
   * Set in init to 175dp by 33dp in pixels; used only to size the two children, not this frame.
   */
  private int width;
  private int height;
  private OnClickTabListener listener;

  public DuelRoundSelectionTabView(@NonNull Context context) {
    super(context);
  }

  public DuelRoundSelectionTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DuelRoundSelectionTabView(@NonNull Context context, @Nullable AttributeSet attrs, int
      defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Tabs are created here rather than in the constructors, so a view built only through a
    // constructor has no tabs.
    init(getContext());
  }

  private BaseTextView generateTextView(Context context, boolean isLeft) {
    BaseTextView tv = new BaseTextView(context, null, 0);
    // Each tab gets (width + DP_5) / 2 pixels, so together they span DP_5 more than width and
    // overlap in the middle; e.g. width 350 and DP_5 10 give (350 + 10) / 2 = 180 per tab, 360 in
    // total.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((width + DP_5) / 2, height);
    layoutParams.gravity = isLeft ? Gravity.LEFT : Gravity.RIGHT;
    tv.setLayoutParams(layoutParams);
    tv.setGravity(Gravity.CENTER);
    return tv;
  }

  private void init(Context context) {
    width = CommonUtils.dpToPx(context, 175.0F);
    height = CommonUtils.dpToPx(context, 33.0F);
    Logger.logWarn("DuelRoundSelectionTabView", "width = " + width + "   height = " + height);
    tvLeft = generateTextView(context, true);
    tvRight = generateTextView(context, false);
    addView(tvLeft);
    addView(tvRight);
    tvLeft.setOnClickListener(new AvoidFastDoubleClickViewOnClickListener() {
      @Override
      public void onAvoidFastDoubleClick(View v) {
        // Styling is applied before the listener runs, so the listener sees the tapped tab already
        // selected; with no listener set, only the styling happens.
        setSelect(true);
        if (listener != null) {
          listener.onClickTab(true);
        }
      }
    });
    tvRight.setOnClickListener(new AvoidFastDoubleClickViewOnClickListener() {
      @Override
      public void onAvoidFastDoubleClick(View v) {
        setSelect(false);
        if (listener != null) {
          listener.onClickTab(false);
        }
      }
    });
  }

  public void setOnClickTabListener(OnClickTabListener listener) {
    this.listener = listener;
  }

  /**
   * 设置选中哪个tab
   *
   * @param isLeft 是否选中左边的tab，反之则选中右边的tab
   */
  public void setSelect(boolean isLeft) {
    // Both tabs are restyled on every call: the chosen one gets coin_duel_selected, color_FD4B37
    // text and fake bold, the other gets the unselected drawable, white text and normal weight, so
    // repeating a call gives the same result.
    int textColorYellow = getResources().getColor(R.color.color_FD4B37);
    int textColorDefault = getResources().getColor(R.color.white);
    tvLeft.setBackgroundResource(isLeft ? R.drawable.coin_duel_selected : R.drawable
        .coin_duel_unselected);
    tvLeft.setTextColor(isLeft ? textColorYellow : textColorDefault);
    tvLeft.getPaint().setFakeBoldText(isLeft);
    tvRight.setBackgroundResource(isLeft ? R.drawable.coin_duel_unselected : R.drawable
        .coin_duel_selected);
    tvRight.setTextColor(isLeft ? textColorDefault : textColorYellow);
    tvRight.getPaint().setFakeBoldText(!isLeft);
  }

  public void setText(CharSequence leftText, CharSequence rightText) {
    tvLeft.setText(leftText);
    tvRight.setText(rightText);
  }

  /**
   * Applies the container background and the coin and money labels, then selects the left tab when
   * hasWithdrawPermission is true and the right one otherwise; unlike a tap, this never calls the
   * listener.
   */
  public void setWalletDefault(boolean hasWithdrawPermission) {
    setBackgroundResource(R.drawable.coin_duel_container);
    setText(getResources().getString(R.string.coin_mywallet_tab_mycoin), getResources()
        .getString(R.string.coin_mywallet_tab_mymoney));
    setSelect(hasWithdrawPermission);
  }

  /**
   * Called after a tap has been styled; isLeft is true for the left tab and false for the right
   * one.
   */
  public interface OnClickTabListener {
    void onClickTab(boolean isLeft);
  }
}
