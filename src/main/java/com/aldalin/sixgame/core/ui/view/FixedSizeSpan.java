/*
 * Span that draws its text at a fixed pixel size, whatever the size of the surrounding text, and
 * centres it vertically in the line.
 */
package com.aldalin.sixgame.core.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class FixedSizeSpan extends ReplacementSpan {
  private int textSize;

  public FixedSizeSpan(int textSize) {
    this.textSize = textSize;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                   int bottom, Paint paint) {
    CharSequence _text = text.subSequence(start, end);
    TextPaint p = new TextPaint(paint);
    p.setTextSize(textSize);
    Paint.FontMetricsInt fm = p.getFontMetricsInt();
    // Shifts the baseline so the middle of the glyphs meets the middle of the line. For example, y
    // 100, ascent -30, descent 10, top 60 and bottom 110 give a glyph middle of 90 and a line
    // middle of 85, so the baseline becomes 95.
    int transY = y - (((y + fm.descent + y + fm.ascent) / 2) - ((bottom + top) / 2));
    canvas.drawText(_text.toString(), x, transY, p);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
                     Paint.FontMetricsInt fontMetricsInt) {
    CharSequence _text = text.subSequence(start, end);
    TextPaint p = new TextPaint(paint);
    p.setTextSize(textSize);
    // Reports width only and leaves the font metrics argument unchanged, so line height still
    // follows the surrounding text.
    return (int) p.measureText(_text.toString());
  }
}
