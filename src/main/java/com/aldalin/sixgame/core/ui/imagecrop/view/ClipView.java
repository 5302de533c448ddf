/*
 * Draws the crop frame over the image: a darkened full-view layer with a clear rectangle punched
 * out, a one-dp white border and a corner bitmap rotated into each corner. The frame spans the
 * full screen width and is centred vertically, with height equal to width divided by aspectRatio.
 * getClipRect reports that same rectangle in view coordinates, and ClipViewLayout uses it both to
 * keep the image in bounds and to cut the output bitmap.
 */
package com.aldalin.sixgame.core.ui.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.ScreenCompat;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.R;

public class ClipView extends View {

    /**
     * Both dp sizes are converted once per class load using the application context.
     */
    private static final int lineWidth = CommonUtils.dpToPx(AppContext.getContext(), 1);
    private static final int cornerLength = CommonUtils.dpToPx(AppContext.getContext(), 22);
    private Bitmap cornerBitmap;
    private Paint paint;
    private Matrix matrix;
    private int top;
    private int left;
    private int width;
    private int height;
    private float aspectRatio = 1f;

    private Xfermode xfermode;

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Recomputes only height and top; width and left stay at the full screen width and 0. On a
     * 1080x2340 screen with ratio 1.5, height is 720 and top is 810. Nothing is invalidated here,
     * so the new frame shows on the next draw.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        height = (int) (width / aspectRatio);
        top = (ScreenCompat.getScreenHeight() - height) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画除了截图框的阴影部分
        //这里先创建一个图层
        canvas.saveLayer(new RectF(0, 0, this.getWidth(), this.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        //画上背景阴影
        canvas.drawColor(Color.parseColor("#a8000000"));
        // DST_OUT with an opaque fill clears the shaded layer wherever the rectangle is drawn, so
        // after the layer is merged the frame area shows the image unshaded.
        paint.setXfermode(this.xfermode);
        paint.setStyle(Paint.Style.FILL);
        //画上剪切框
        canvas.drawRect(left, top, left + width, top + height, paint);
        //将图层合并上去
        canvas.restore();
        //清空画笔的Xfermode
        paint.setXfermode(null);
        //画裁剪框上的四条白线
        paint.setColor(Color.WHITE);
        // The border is stroked after restore and with the xfermode cleared, so it paints white
        // instead of erasing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // Insetting by half the stroke width keeps the whole line inside the frame; with a 3px
        // line the integer inset is 1px on each side.
        canvas.drawRect(left + lineWidth / 2, top + lineWidth / 2, left + width - lineWidth / 2, top + height - lineWidth / 2, paint);
        //画四个角的剪辑符号
        canvas.drawBitmap(cornerBitmap, left + width - cornerBitmap.getWidth(), top + height - cornerBitmap.getHeight(), paint);
        // The unrotated bitmap marks the bottom-right corner, and rotating it by 90, 180 and 270
        // degrees about its centre places the same mark at bottom-left, top-left and top-right.
        drawRotatedBitmap(canvas, paint, cornerBitmap, 90, left, top + height - cornerBitmap.getHeight());
        drawRotatedBitmap(canvas, paint, cornerBitmap, 180, left, top);
        drawRotatedBitmap(canvas, paint, cornerBitmap, 270, left + width - cornerBitmap.getWidth(), top);

    }

    /**
     * aspectRatio is still 1 here, so the first frame is a screen-wide square centred vertically
     * until setAspectRatio resizes it.
     */
    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenWidth = ScreenCompat.getScreenWidth();
        int screenHeight = ScreenCompat.getScreenHeight();
        int cropHeight = (int) (screenWidth / aspectRatio);
        top = (screenHeight - cropHeight) / 2;
        left = 0;
        width = screenWidth;
        height = cropHeight;
        paint = new Paint();
        paint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // outWidth and outHeight are results the decoder writes, not size requests.
        options.outWidth = options.outHeight = cornerLength;
        cornerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clip_tailoring, options);
        matrix = new Matrix();
    }

    /**
     * Rotates about the bitmap's centre: it moves the centre to the origin, rotates, then moves it
     * to (x + w, y + h), so a square bitmap lands with its top-left at (x, y). The shared matrix
     * is reset afterwards so the next call starts from identity.
     */
    private void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float rotation, float x, float y) {
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;
        matrix.postTranslate(-w, -h);
        matrix.postRotate(rotation);
        matrix.postTranslate(x + w, y + h);
        canvas.drawBitmap(bitmap, matrix, paint);
        matrix.reset();
    }

    /**
     * Returns a new Rect on every call, with right = left + width and bottom = top + height.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + height;
        return rect;
    }
}
