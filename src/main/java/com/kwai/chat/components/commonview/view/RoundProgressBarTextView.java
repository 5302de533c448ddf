/*
 * Draws a circular progress indicator. The constructor reads colors, text size, ring width,
 * maximum, text visibility, style and an optional thumb bitmap from XML attributes. setProgress
 * stores a value and schedules a redraw. onDraw then paints, in order, the background ring, the
 * percentage text (stroke style only), a progress arc that starts at the top and runs clockwise,
 * and in stroke style the thumb bitmap at the arc's end. Both centre coordinates come from the
 * view's width.
 */
package com.kwai.chat.components.commonview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.chat.components.commonview.R;

public class RoundProgressBarTextView extends View {

    /**
     * 空心风格
     */
    private static final int STROKE = 0;

    /**
     * 实心风格
     */
    private static final int FILL = 1;

    /**
     * One Paint is reused for every drawing step, so each step sets the color, style and stroke
     * width it needs before it draws.
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int backgroundColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float strokeWidth;

    /**
     * 圆环上小圆点的图片
     */
    private Bitmap thumb;

    /**
     * 圆环进度的颜色
     */
    private int progressColor;

    /**
     * 最大进度
     */
    private int max;


    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean textVisible;

    /**
     * 进度的风格，实心或非实心
     */
    private int style;

    /**
     * Constructor used when the view is inflated from XML; it passes defStyle 0 to the
     * three-argument constructor.
     */
    public RoundProgressBarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // The indexes read below are positions in R.styleable.RoundProgressBarTextView.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarTextView);

        //获取颜色 如果在xml中没有定义 则使用默认的颜色
        backgroundColor = mTypedArray.getColor(R.styleable.RoundProgressBarTextView_roundBackgroundColor, Color.WHITE);
        progressColor = mTypedArray.getColor(R.styleable.RoundProgressBarTextView_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBarTextView_roundTextColor, Color.WHITE);

        //获取字体大小 如果在xml文件中没有定义，则以15的字体大小作为默认
        textSize = mTypedArray.getDimensionPixelSize(R.styleable.RoundProgressBarTextView_roundTextSize, 15);
        //圆环宽度 如果xml中没有定义，则以4作为默认值
        strokeWidth = mTypedArray.getDimensionPixelSize(R.styleable.RoundProgressBarTextView_roundStrokeWidth, 4);
        //最大进度  如果没有定义，则以100作为最大进度
        max = mTypedArray.getInteger(R.styleable.RoundProgressBarTextView_roundMax, 100);
        //默认显示中间字符串的进度
        textVisible = mTypedArray.getBoolean(R.styleable.RoundProgressBarTextView_roundTextVisible, true);

        /////默认风格为STROKE，空心
        style = mTypedArray.getInt(R.styleable.RoundProgressBarTextView_roundStyle, 0);

        // 0 means no thumb attribute was given, so thumb stays null and onDraw treats its size as
        // 0.
        int thumbRes = mTypedArray.getResourceId(R.styleable.RoundProgressBarTextView_roundThumb, 0);

        if (thumbRes != 0) {
            thumb = BitmapFactory.decodeResource(context.getResources(), thumbRes);
        }

        // The TypedArray must not be read after recycle, so every attribute is read before this
        // point.
        mTypedArray.recycle();
    }

    /**
     * 设置当前进度，postInvalidate让任意线程都可以调用
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no thumb both sizes are 0 and the radius is not reduced for it.
        int thumbWidth = thumb == null ? 0 : thumb.getWidth();
        int thumbHeight = thumb == null ? 0 : thumb.getHeight();

        int centre = getWidth() / 2; //获取圆心的x坐标

        // The radius leaves room for half the ring width and half the thumb's larger side.
        // Example: width 200, stroke 4, thumb 20x16 gives centre 100, then 100 - 2 = 98, then 98 -
        // 10 = 88.
        int radius = (int) (centre - strokeWidth / 2) - Math.max(thumbWidth, thumbHeight) / 2; //圆环的半径

        paint.setColor(backgroundColor);
        paint.setStyle(Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth);//设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

		/*画进度百分比*/
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // The float cast keeps the fraction and the int cast truncates it. Example: progress 37,
        // max 120 gives 0.308 * 100 = 30.8, shown as 30%.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (textVisible && style == STROKE) {
            // Subtracting half the measured width centres the text horizontally, and the baseline
            // sits half the text size below the centre; the +3 and -4 are fixed pixel offsets.
            canvas.drawText(percent + "%", centre - textWidth / 2 + 3, centre + (textSize / 2) - 4, paint); //画出进度百分比
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        // The bounds use the same centre and radius as the background ring, so the arc lies
        // exactly over it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
            case STROKE: {
                paint.setStyle(Style.STROKE);
                // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at the
                // top. The sweep uses integer division: 360 * 37 / 120 = 111 degrees.
                canvas.drawArc(oval, 270, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Style.FILL_AND_STROKE);
                // With useCenter true the arc is drawn as a filled wedge; nothing is drawn at
                // progress 0.
                if (progress != 0) {
                    canvas.drawArc(oval, 270, 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
        }

        if (style == STROKE && thumb != null) {
            // Uses the same integer formula as the sweep, so the thumb lands on the arc's end.
            int angle = progress * 360 / max;
            int x = 0;
            int y = 0;
            // Each branch works out x = centre + r*sin(angle) and y = centre - r*cos(angle) from
            // an acute angle, up to int truncation. Example: angle 90 gives x = centre + radius
            // and y = centre, the 3 o'clock point.
            if (angle <= 90) {
                x = centre + (int) (radius * Math.sin(Math.PI * (angle) / 180));
                y = centre - (int) (radius * Math.cos(Math.PI * (angle) / 180));
            } else if (angle <= 180) {
                x = centre + (int) (radius * Math.sin(Math.PI * (180 - angle) / 180));
                y = centre + (int) (radius * Math.cos(Math.PI * (180 - angle) / 180));
            } else if (angle <= 270) {
                x = centre - (int) (radius * Math.cos(Math.PI * (270 - angle) / 180));
                y = centre + (int) (radius * Math.sin(Math.PI * (270 - angle) / 180));
            } else {
                x = centre - (int) (radius * Math.sin(Math.PI * (360 - angle) / 180));
                y = centre - (int) (radius * Math.cos(Math.PI * (360 - angle) / 180));
            }

            // Offsetting by half the bitmap size puts the thumb's centre on the arc.
            canvas.drawBitmap(thumb, x - thumbWidth / 2, y - thumbHeight / 2, paint);
        }
    }
}
