/*
 * A ReplacementSpan that draws its text at a fixed pixel size and moves the baseline so the text
 * is centred vertically within the line. Width comes from getSize, measured at that size, and the
 * line's height metrics come from the surrounding text.
 */
package com.aldalin.sixgame.core.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 当前类用于文字上下居中对齐
 */
public class VerticalCenterSpan  extends ReplacementSpan {

    private int mFontSize;

    public VerticalCenterSpan(int fontSize){
        mFontSize=fontSize;
    }

    /**
     * A copy is used so the text size change does not leak into the paint shared with the rest of
     * the line.
     */
    private TextPaint getCustomTextPaint(Paint srcPaint){
        TextPaint paint=new TextPaint(srcPaint);
        paint.setTextSize(mFontSize);
        return paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence localCharSequence = text.subSequence(start, end);
        TextPaint tp=getCustomTextPaint(paint);
        Paint.FontMetricsInt fmi= tp.getFontMetricsInt();

        // This is the offset of the glyph centre, (y+ascent + y+descent)/2, from the line centre,
        // (top+bottom)/2. Example: top 0, bottom 60, baseline 45, ascent -30, descent 8 gives 34 -
        // 30 = 4, so drawing at baseline 41 puts the glyph centre at 30.
        int yPos = (fmi.descent + y + y +fmi.ascent)/2-(bottom+top)/2;

        canvas.drawText(localCharSequence.toString(), x, y - yPos, tp);
    }

    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence localCharSequence = text.subSequence(start, end);
        TextPaint tp=getCustomTextPaint(p);
        return (int)tp.measureText(localCharSequence.toString());
    }
}
