/*
 * View that draws a centred row of dot bitmaps, one per carousel item, with the dot at the current
 * index drawn in the highlight bitmap. Spacing, bitmaps, dot size, vertical position and view
 * width are static: the first instance loads them from resources and every instance shares them.
 * setItemCount and setCurrentIndex update the row and redraw, and nothing is drawn for one item or
 * fewer.
 */
package com.kwai.chat.components.commonview.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.aldalin.sixgame.R;

public class BannerIndicateView extends View {
    /**
     * While this is -1 the shared resources have not been loaded, and the constructor checks only
     * this field.
     */
    private static int itemSpacing = -1;
    private static int dotWidth = -1;
    private static int dotHeight = -1;
    /**
     * Static, so the last instance to change size sets the width that every instance centres
     * against.
     */
    private static int viewWidth = -1;
    private static int dotY;
    private static Bitmap normalDot;
    private static Bitmap highlightDot;
    private int itemCount;
    private int indicatorWidth = -1;
    private int currentIndex = 0;

    public BannerIndicateView(Context context) {
        this(context, null);
    }

    public BannerIndicateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs only while itemSpacing is still -1, that is, for the first instance constructed.
        if (itemSpacing == -1) {
            itemSpacing = getResources().getDimensionPixelSize(R.dimen.banner_indicate_view_intervalH);
            BitmapFactory.Options normalDotOptions = new BitmapFactory.Options();
            // The bounds-only decode reads the drawable's width and height, and the full bitmap is
            // then scaled to that size.
            normalDotOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.slide_dot, normalDotOptions);
            Bitmap normalDotSource = BitmapFactory.decodeResource(getResources(), R.drawable.slide_dot);
            normalDot = Bitmap.createScaledBitmap(normalDotSource, normalDotOptions.outWidth, normalDotOptions.outHeight, false);

            BitmapFactory.Options highlightDotOptions = new BitmapFactory.Options();
            highlightDotOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.slide_dot_highlight, highlightDotOptions);
            Bitmap highlightDotSource = BitmapFactory.decodeResource(getResources(), R.drawable.slide_dot_highlight);
            highlightDot = Bitmap.createScaledBitmap(highlightDotSource, highlightDotOptions.outWidth, highlightDotOptions.outHeight, false);
            // Dot size is taken from the normal bitmap only, and the highlight bitmap is drawn at
            // the same positions.
            dotWidth = normalDot.getWidth();
            dotHeight = normalDot.getHeight();
            // Top of the dots is the indicator height minus the bottom margin minus the dot
            // height; for example, 20 - 4 - 6 gives 10.
            dotY = getResources().getDimensionPixelSize(R.dimen.banner_indicate_view_height) - getResources().getDimensionPixelSize(R.dimen.banner_indicate_view_bottom_margin) - dotHeight;
        }
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    /**
     * The row is count dots with itemSpacing between each pair, so onDraw can centre it.
     */
    public void setItemCount(int count) {
        itemCount = count;
        // For example, 3 dots 8 px wide with 6 px spacing give 3*8 + 2*6 = 36 px.
        indicatorWidth = count * dotWidth + (count - 1) * itemSpacing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also covers zero items, where indicatorWidth would be negative.
        if (itemCount <= 1) {
            return;
        }

        for (int i = 0; i < itemCount; i++) {
            // With view width 100 and row width 36 the row starts at 50 - 18 = 32, so the dots sit
            // at 32, 46 and 60; integer division rounds each half down.
            int startX = viewWidth / 2 - indicatorWidth / 2 + (itemSpacing) * i + i * dotWidth;
            int topY = dotY;
            // An index outside 0 to itemCount - 1 highlights no dot.
            if (i == currentIndex) {
                canvas.drawBitmap(highlightDot, startX, topY, null);
            } else {
                canvas.drawBitmap(normalDot, startX, topY, null);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Updates the shared width used for centring in onDraw.
        viewWidth = getWidth();
    }
}
