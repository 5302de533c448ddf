/*
 * Clickable view that fills an outline in the border colour. The outline has four corner arcs,
 * gently curved top and bottom edges and straight sides. Optional text is centred over it, with an
 * optional icon placed left of the text. The size comes from the constructor, or else from the
 * laid-out size at draw time. Setters update fields and invalidate to redraw, and a press dims the
 * whole view.
 */
package com.aldalin.sixgame.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldalin.sixgame.common.CircleLoadingStyleable;

public class RaisedTextView extends View {

    Paint paint;
    Path path;
    RectF rectF;
    Rect textBounds;
    // 1. 如果从外部代码 和 xml都没设置宽高，就取Layout宽高
    // 2. 如果外部代码指定宽高，就覆盖Layout宽高
    private int viewWidth = 0;//总宽度
    private int viewHeight = 0;//总高度
    //不规则矩形的半径
    private int cornerRadius = 16;
    //描边宽度
    private float borderWidth = 2f;
    //描边颜色
    private int borderColor = Color.LTGRAY;
    //icon
    private Drawable icon = null;
    private int iconWidth = 20;
    private int iconHeight = 20;
    // icon与文字之间的间隙
    private int iconPadding = 0;
    //text
    private String text;
    private int textSize = 30;
    private int textColor = Color.BLACK;

    /**
     * Sizes are in pixels and are also set as layout params. No XML attributes are read here, so
     * the field defaults apply.
     */
    public RaisedTextView(Context context, int width, int height) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
        setClickable(true);
    }

    /**
     * Overwrites the field defaults from the RaisedView styleable; with null attrs every default
     * stays. Dimensions come back as truncated pixel offsets, and the TypedArray is recycled
     * before returning.
     */
    private void applyAttributes(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        final TypedArray ta = context.obtainStyledAttributes(
                attrs, CircleLoadingStyleable.RaisedView);
        cornerRadius = ta.getDimensionPixelOffset(6, 16);
        borderWidth = ta.getDimensionPixelOffset(1, 2);
        borderColor = ta.getColor(CircleLoadingStyleable.RaisedView_border_color, Color.LTGRAY);

        icon = ta.getDrawable(4);
        iconWidth = ta.getDimensionPixelOffset(3, 0);
        iconHeight = ta.getDimensionPixelOffset(2, 0);
        iconPadding = ta.getDimensionPixelOffset(5, 0);

        text = ta.getString(9);
        textSize = ta.getDimensionPixelOffset(8, 0);
        textColor = ta.getColor(7, Color.BLACK);

        ta.recycle();
    }


    public RaisedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
        setClickable(true);
    }


    public RaisedTextView(
            final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(context, attrs);
        setClickable(true);
    }

    public void setIcon(Drawable icon, int width, int height, int padding) {
        this.icon = icon;
        this.iconWidth = width;
        this.iconHeight = height;
        this.iconPadding = padding;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero in either field means unset. The layout size is copied on each draw until both
        // values are non-zero, after which they stay fixed even if the view is later resized.
        if (viewWidth == 0 || viewHeight == 0) {//如果都没设置宽高，就取Layout宽高
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        // Paint, path and rects are created lazily and reused across draws. The path is reset each
        // time so contours from earlier draws don't pile up.
        if (paint == null) {
            paint = new Paint();
        }

        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        if (textBounds == null) {
            textBounds = new Rect();
        }
        paint.setColor(borderColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        //画边
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.setFillType(Path.FillType.WINDING);

        // 左上角圆弧
        path.moveTo(0, cornerRadius + borderWidth); // 此点为多边形的起点

        rectF.set(0, borderWidth, cornerRadius * 2, cornerRadius * 2 + borderWidth);
        // addArc starts a new contour, so the outline is built as four separate pieces, each an
        // arc plus the edge that follows it.
        path.addArc(rectF, 180, 90);

        //上边
        path.quadTo(viewWidth / 2, 0, viewWidth - cornerRadius, borderWidth);
        // 右上角圆弧
        rectF.set(viewWidth - cornerRadius * 2, borderWidth, viewWidth, cornerRadius * 2 + borderWidth);
        path.addArc(rectF, -90, 90);
        // 往下
        path.lineTo(viewWidth, viewHeight - cornerRadius - borderWidth);
        // 右下角圆弧

        rectF.set(viewWidth - cornerRadius * 2, viewHeight - borderWidth - cornerRadius * 2, viewWidth, viewHeight - borderWidth);
        path.addArc(rectF, 0, 90);
        //下边
        path.quadTo(viewWidth/2, viewHeight, cornerRadius, viewHeight - borderWidth);
        // 左下角圆弧
        rectF.set(0, viewHeight - borderWidth - cornerRadius * 2, cornerRadius * 2, viewHeight - borderWidth);
        path.addArc(rectF, 90, 90);
        path.lineTo(0, cornerRadius + borderWidth);

        path.close();// 使这些点构成封闭的多边形

        // 填充圆弧之间的内部区域
        path.moveTo(0, cornerRadius + borderWidth);
        path.lineTo(viewWidth - cornerRadius, borderWidth);
        path.lineTo(viewWidth, viewHeight - borderWidth - cornerRadius);
        path.lineTo(cornerRadius, viewHeight - borderWidth);

        path.close();

        canvas.drawPath(path, paint);

        if (!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(1.5f);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            textBounds.setEmpty();
            paint.getTextBounds(text, 0, text.length(), textBounds);

            float imageRectX = 0;
            float imageRectY = 0;
            if (icon != null) {//优先绘制图片
                if (icon != null) {
                    // Centres icon, gap and text as one row. For example, viewWidth 200, iconWidth
                    // 20, text width 100 and iconPadding 10 give x = 35, so the text starts at 35
                    // + 20 + 10 = 65 and the row ends at 165.
                    imageRectX = (viewWidth*1.0f - iconWidth - textBounds.width()-iconPadding) / 2;
                    imageRectY = (viewHeight*1.0f-iconHeight) / 2;
                    icon.setBounds((int) imageRectX, (int) imageRectY, (int) (iconWidth + imageRectX), (int) (iconHeight + imageRectY));
                    icon.draw(canvas);
                }
            }// 再画文字
            float centreY = viewHeight*1.0f / 2;
            // Approximate baseline: half the text size below the centre, raised by half the
            // descent. With viewHeight 80, textSize 30 and descent 8 this gives 40 + 15 - 4 = 51.
            float y = centreY + paint.getTextSize() / 2 - paint.getFontMetrics().descent / 2;
            // Both icon coordinates still at zero select plain centring, which covers the no-icon
            // case; otherwise the text starts after the icon and the gap. The icon itself is drawn
            // only together with non-empty text.
            float x = (imageRectX == 0 && imageRectY == 0) ? viewWidth / 2 - textBounds.width() / 2 : imageRectX+iconWidth+iconPadding;

            canvas.drawText(text, x, y, paint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only clickable views dim: alpha drops to half on press and returns to 1 on release or
        // cancel. The super call still runs, so click listeners fire.
        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //设置半透明
                    setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setAlpha(1);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 设置描边的宽度
     */
    public void setBorderWidth(final float pixel) {
        borderWidth = pixel;
        invalidate();
    }


    /**
     * 设置描边的颜色
     */
    public void setBorderColor(final int color) {
        borderColor = color;
        invalidate();
    }

}
