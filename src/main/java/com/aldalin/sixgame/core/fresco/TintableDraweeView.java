/*
 * Drawee view that paints a tint color chosen by its drawable state over the image. It also starts
 * or stops the controller's animatable as the view is attached to or detached from the window. The
 * tint list comes from a styled attribute, and each state change re-picks the color and redraws.
 * The corner radius follows the hierarchy's rounding parameters, with 8 dp used when none are set.
 */
package com.aldalin.sixgame.core.fresco;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.aldalin.sixgame.common.CircleLoadingStyleable;

import app.context.AppContext;
import app.ui.resids.CommonUtils;

/**
 * 在图片之上按控件状态绘制着色的圆角矩形。
 */
public class TintableDraweeView extends SixgameDraweeView {

  private ColorStateList tintColors;

  /**
   * Stays 0, which is fully transparent, when there is no tint list, so onDraw then paints nothing
   * visible.
   */
  private int currentTint;

  private Paint tintPaint;

  private RectF clipRect;

  /**
   * Computed once, when the class loads, from the application context's display density.
   */
  private static final float defaultCornerRadius = CommonUtils.dpToPx(AppContext.getContext(), 8.0F);
  
  public TintableDraweeView(Context context) {
    super(context);
    initTintAttributes(context, null);
  }

  public TintableDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTintAttributes(context, attrs);
  }

  public TintableDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTintAttributes(context, attrs);
  }

  public TintableDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initTintAttributes(context, attrs);
  }

  public TintableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
    initTintAttributes(context, null);
  }

  private void initTintAttributes(Context context, AttributeSet attrs) {
    // Runs after the superclass constructor, so with no tint found, tintColors is null and
    // currentTint stays 0.
    TypedArray gdArray = context.obtainStyledAttributes(attrs, CircleLoadingStyleable.tintableDraweeView);
    tintColors = gdArray.getColorStateList(CircleLoadingStyleable.tintableDraweeViewTint);
    gdArray.recycle();
    if (tintColors != null) {
      currentTint = tintColors.getColorForState(getDrawableState(), 0);
    }
    tintPaint = new Paint();
    tintPaint.setAntiAlias(true);
    tintPaint.setDither(true);
    tintPaint.setStyle(Paint.Style.FILL);
    clipRect = new RectF();

  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    // load the newest color
    if (tintColors != null && tintColors.isStateful()) {
      currentTint = tintColors.getColorForState(getDrawableState(), 0);
      invalidate();
    }
  }

  // 挂载到窗口时启动动图
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Only a controller that has an animatable is started. The cast assumes an
    // AbstractDraweeController, which is what the pipeline builder used by CustomSimpleDraweeView
    // produces.
    if (getController() != null && ((AbstractDraweeController) getController()).getAnimatable() != null) {
      ((AbstractDraweeController) getController()).getAnimatable().start();
    }

  }

  // 从窗口移除时停止动图
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (getController() != null && ((AbstractDraweeController) getController()).getAnimatable() != null) {
      ((AbstractDraweeController) getController()).getAnimatable().stop();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    tintPaint.setColor(currentTint);

    int width = getWidth();
    int height = getHeight();
    // A view that has not been laid out yet has zero size, so no tint is drawn.
    if (width == 0 || height == 0) {
      return;
    }

    clipRect.left = 0;
    clipRect.top = 0;
    clipRect.right = width;
    clipRect.bottom = height;

    float cornerRadius = defaultCornerRadius;

    RoundingParams roundingParams = getHierarchy().getRoundingParams();
    if (roundingParams != null) {
      float[] radii = roundingParams.getCornersRadii();
      // Only the first entry, the top-left corner's x radius, is applied to all four corners; for
      // example, radii {12,12,0,0,0,0,0,0} gives 12 everywhere.
      cornerRadius = radii[0];
    }

    // Drawn after super.onDraw, so the tint covers the image instead of sitting beneath it.
    canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, tintPaint);
  }
}
