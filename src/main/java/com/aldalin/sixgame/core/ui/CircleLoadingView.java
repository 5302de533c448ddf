/*
 * Shows a progress overlay: a rounded rectangle of maskColor over the whole view, with a ring and
 * a growing pie sector cleared out of it, plus an optional caption below. setProgress drives a
 * small state machine in which 0 draws nothing, 1 draws the ring, sector and caption, and 2 clears
 * a filled circle that grows frame by frame until it passes the view's larger side, then returns
 * to 0. onLayout fixes the centre and that largest radius, and onDraw both paints and advances the
 * animation by changing radius and state.
 */
package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.context.AppContext;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.common.CircleLoadingStyleable;

public class CircleLoadingView extends View {

    // 默认半径
    private static final int DEFAULT_RADIUS = CommonUtils.dpToPx(AppContext.getContext(), 22.0F);

    /**
     * Pixels the cleared circle's radius grows by on each animation frame.
     */
    private static final int ANIMATION_STEP = CommonUtils.dpToPx(AppContext.getContext(), 2.0F);

    private static final int DEFAULT_STROKE_WIDTH = CommonUtils.dpToPx(AppContext.getContext(), 2.0F);

    private static final int DEFAULT_CORNER_RADIUS = CommonUtils.dpToPx(AppContext.getContext(), 8.0F);

    private static final int DEFAULT_TEXT_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 13.0F);

    private static final int TEXT_MARGIN = CommonUtils.dpToPx(AppContext.getContext(), 15.0F);

    // 进度
    private int progress = -1;

    // 当前状态
    private int state = 0;

    /**
     * Set in onLayout to the larger of width and height; the expansion stops once radius passes
     * it.
     */
    private int maxRadius = 0;

    // 遮罩色
    private int maskColor = 0xC0000000;

    // 圆形半径
    private int radius = DEFAULT_RADIUS;

    // Radius the loading circle starts from before any expansion.
    private int baseRadius = DEFAULT_RADIUS;

    // 空心宽度
    private int strokeWidth = DEFAULT_STROKE_WIDTH;

    // 圆角半径
    private int cornerRadius = DEFAULT_CORNER_RADIUS;

    // 底部提示文字
    private String text = "";

    // 文字大小
    private int textSize = DEFAULT_TEXT_SIZE;

    // 文字颜色
    private int textColor = Color.WHITE;

    // x y 坐标
    private float centerX = 0;
    private float centerY = 0;

    private Paint paint;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // custom view attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CircleLoadingStyleable.circle_loading_view);
        // Dimension and colour reads fall back to the same defaults as the field initialisers,
        // while a missing text attribute leaves text null, which TextUtils.isEmpty treats as
        // empty.
        maskColor = typedArray.getColor(1, 0xC0000000);
        radius = typedArray.getDimensionPixelSize(2, DEFAULT_RADIUS);
        // Kept so the radius can be restored after the expansion has grown it.
        baseRadius = radius;
        strokeWidth = typedArray.getDimensionPixelSize(3, DEFAULT_STROKE_WIDTH);
        cornerRadius = typedArray.getDimensionPixelSize(CircleLoadingStyleable.circle_loading_view_corner_radius, DEFAULT_CORNER_RADIUS);
        text = typedArray.getString(4);
        textSize = typedArray.getDimensionPixelSize(6, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(5, Color.WHITE);
        typedArray.recycle();

        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Any value below 100, negatives included, selects the progress state, but onDraw still
        // draws nothing while progress is negative; 100 or more starts the expansion.
        if (progress < 100) {
            state = 1;
        } else {
            state = 2;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while idle or before a non-negative progress arrives.
        if(state == 0 || progress < 0) {
            return;
        }

        // 遮罩
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);

        if(1 == state) {
            // 总圆环
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 0, 360, false, paint);
            paint.setXfermode(null);
        } else {
            // 实心圆点
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), paint);
            paint.setXfermode(null);
            // With a 2dp step of 4px at density 2, a 44px start and a 300px maxRadius, the radius
            // passes 300 after 65 frames, so the expansion lasts at least about 780 ms at 12 ms
            // per frame.
            radius += ANIMATION_STEP;
            if(radius <= maxRadius) {
                postInvalidateDelayed(12);
            } else {
                // Returning to 0 without scheduling another frame ends the loop, and the radius is
                // restored for the next run.
                state = 0;
                radius = baseRadius;
            }
            return;
        }

        // The sector starts at -90 degrees, the top, and sweeps clockwise 360 × progress / 100
        // degrees truncated to an int; progress 25 clears a quarter pie from twelve to three
        // o'clock.
        if (progress >= 0 && progress <= 100) {
            // 进度圆弧
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), -90, (int) (360 * (progress / 100f)), true, paint);
            paint.setXfermode(null);
            // Reaching 100 here switches to the expansion state and schedules its first frame.
            if(100 == progress) {
                state = 2;
                radius += ANIMATION_STEP;
                postInvalidateDelayed(12);
            }
        }

        // 进度下方文字
        if(!TextUtils.isEmpty(text) && progress < 100) {
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            float len = paint.measureText(text);
            float textY = centerY + radius + TEXT_MARGIN + textSize;
            if (textY > getHeight()) {
                textY = getHeight();
            }
            canvas.drawText(text, (getWidth() - len) / 2f, textY, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        maxRadius = (getWidth() > getHeight() ? getWidth() : getHeight());
        centerX = getWidth() / 2;
        // Without text the circle is centred; with text the circle, margin and text height are
        // centred as one block, so height 400, radius 44, margin 30 and text 26 give a 144-tall
        // block starting at 128 and centerY 172. Because text is read here, setText moves the
        // circle only after the next layout.
        if(TextUtils.isEmpty(text)) {
            centerY = getHeight() / 2;
        } else {
            int totalHeight = radius * 2 + TEXT_MARGIN + textSize;
            centerY = (getHeight() - totalHeight) / 2 + radius;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

}
