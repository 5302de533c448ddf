/*
 * Draws a horizontal row of dots, one per item, filling the dot at the current index with the
 * selected colour and every other dot with the unselected colour. setCount sizes the view through
 * onMeasure, setCurrentIndex repaints, and configure replaces the sizes and colours. Each dot's
 * rectangle is built the first time onDraw needs it and then kept in a per-index cache that only
 * configure empties, so a dot keeps its first geometry until configure runs.
 */
package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.context.AppContext;
import app.ui.resids.CommonUtils;

public class CircleIndicator extends View {

    // 圆点宽
    private int dotWidth;

    // 圆点高
    private int dotHeight;

    // 圆点间隔
    private int spacing;

    // 选中圆点颜色
    private int selectedColor;

    // 未选中颜色
    private int unselectedColor;

    // 圆点缓存
    private SparseArray<RectF> rectCache;

    // 画笔工具
    private Paint paint;

    // 圆点总数
    private int count = 0;

    // 当前选中position
    private int currentIndex = 0;

    // 默认圆点size
    private static final int DEFAULT_DOT_SIZE = CommonUtils.dpToPx(AppContext.getContext(), 6.0F);

    public CircleIndicator(Context context) {
        super(context);

        // Width, height and gap start equal, so a default dot is round and one dot wide apart from
        // its neighbour.
        dotWidth = spacing = dotHeight = DEFAULT_DOT_SIZE;
        selectedColor = Color.WHITE;
        unselectedColor = 0x4DFFFFFF;
        rectCache = new SparseArray<>();
        initPaint();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotWidth = spacing = dotHeight = DEFAULT_DOT_SIZE;
        selectedColor = Color.WHITE;
        unselectedColor = 0x4DFFFFFF;
        rectCache = new SparseArray<>();
        initPaint();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dotWidth = spacing = dotHeight = DEFAULT_DOT_SIZE;
        selectedColor = Color.WHITE;
        unselectedColor = 0x4DFFFFFF;
        rectCache = new SparseArray<>();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置圆点总数
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
        // requestLayout makes onMeasure recompute the width for the new count.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one dot nothing is painted, although onMeasure still reserves one dot's
        // width for a count of one.
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }
            RectF rectF = rectCache.get(i);
            if (rectF == null) {
                // Dots run left to right with a stride of dotWidth + spacing; with 12px dots and
                // 12px spacing, dot 2 spans x 48 to 60.
                int startX = i * (dotWidth + spacing);
                rectF = new RectF(startX, 0, startX + dotWidth, dotHeight);
                rectCache.put(i, rectF);
            }
            // A full 360-degree sweep with useCenter set fills the whole oval inscribed in the
            // rectangle.
            canvas.drawArc(rectF, 0, 360, true, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count dots plus one gap between each neighbouring pair, height is one dot, and
        // the measure specs are ignored; 3 dots of 12px with 12px spacing measure 60 by 12.
        int dw = count * dotWidth;
        int dh = dotHeight;
        dw += spacing * Math.max(count - 1, 0);
        setMeasuredDimension(dw, dh);
    }

    /**
     * 更新状态
     * @param dotWidth
     * @param dotHeight
     * @param spacing
     * @param selectedColor
     * @param unselectedColor
     */
    public void configure(int dotWidth, int dotHeight, int spacing, int selectedColor, int unselectedColor) {
        this.dotWidth = dotWidth;
        this.dotHeight = dotHeight;
        this.spacing = spacing;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        // Emptying the cache makes onDraw rebuild every rectangle with the new size and spacing.
        rectCache.clear();
    }

    /**
     * 选中position
     * @param currentIndex
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // postInvalidate queues the redraw on the UI thread, so this can be called from another
        // thread.
        postInvalidate();
    }

}
