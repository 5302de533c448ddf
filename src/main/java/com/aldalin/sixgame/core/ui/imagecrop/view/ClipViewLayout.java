/*
 * Stacks a full-size ImageView under a ClipView and lets the user drag and pinch the image behind
 * the crop frame. loadImage resolves a file or content Uri to a path, decodes it downsampled,
 * bakes in the EXIF rotation, then sets a matrix that scales the bitmap to cover the frame and
 * centres it on the frame. onTouchEvent rebuilds imageMatrix from a snapshot taken at touch-down,
 * clamping drags with keepInBounds and bounding zoom by minScale and maxScale. getClippedBitmap
 * renders the image view, cuts out the frame rectangle and scales it to 720 pixels wide at the
 * frame's ratio. loadImage needs the image view measured, which loadImageWhenLaidOut arranges.
 */
package com.aldalin.sixgame.core.ui.imagecrop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.Logger;
import com.kwai.chat.components.appbiz.ScreenCompat;

import java.io.IOException;

public class ClipViewLayout extends RelativeLayout {

    /**
     * imageMatrix is the live transform shown by the image view; savedMatrix keeps its state at
     * the start of the current gesture, so each move is applied from that snapshot instead of
     * piling up.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /** 动作标志：无 */
    private static final int NONE = 0;
    /** 动作标志：拖动 */
    private static final int DRAG = 1;
    /** 动作标志：缩放 */
    private static final int ZOOM = 2;
    /** 初始化动作标志 */
    private int mode = NONE;

    /** 记录开始坐标 */
    private PointF startPoint = new PointF();
    /** 记录两指放大操作两点的中心点 */
    private PointF midPoint = new PointF();

    /** 两个触点的距离(两指放大) */
    private float oldDist = 1f;

    /**
     * Scratch buffer reused by getScale so touch events allocate nothing.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Package-private so LayoutReadyListener can reach its view tree observer.
     */
    ImageView imageView;
    private ClipView clipView;
    /** 整个布局缩放的最小scale，即刚好达到剪切的大小 */
    private float minScale;
    /**
     * A pinch-out is applied only while the current scale is at most 4, so one step can carry it a
     * little past 4.
     */
    private float maxScale = 4;
    private float aspectRatio = 1.0f;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    /**
     * 检查图片边界，保证图片在裁剪单元格内
     */
    private void keepInBounds() {
        Matrix m = imageMatrix;
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
        }
        // The image's on-screen rectangle is the drawable's bounds mapped through imageMatrix; the
        // deltas then shift it so the image has no gap inside the frame.
        float deltaX = 0, deltaY = 0;
        final int viewWidth = imageView.getWidth();
        final int viewHeight = imageView.getHeight();
        // Horizontal correction applies only when the image is at least as wide as the frame; e.g.
        // with clip left 0, an image left edge at 30 gives deltaX -30. If both edges are off, the
        // right-edge rule wins.
        if (rect.width() >= viewWidth - (clipView.getClipRect().left * 2)) {
            if (rect.left > clipView.getClipRect().left) {
                deltaX = -rect.left + clipView.getClipRect().left;
            }
            if (rect.right < viewWidth - clipView.getClipRect().left) {
                deltaX = viewWidth - clipView.getClipRect().left - rect.right;
            }
        }
        // Vertically, an image top below the frame top is moved up to it and an image bottom above
        // the frame bottom is moved down to it, with the bottom rule winning if both hold.
        if (rect.height() >= viewHeight - clipView.getClipRect().top - ScreenCompat.getScreenHeight() + clipView.getClipRect().bottom) {
            if (rect.top > clipView.getClipRect().top) {
                deltaY = -rect.top + clipView.getClipRect().top;
            }
            if (rect.bottom < clipView.getClipRect().bottom) {
                deltaY = clipView.getClipRect().bottom - rect.bottom;
            }
        }
        // The correction is post-applied, so it is in screen pixels after the gesture's own
        // translate or scale.
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 等布局完成后再加载图片
     */
    public void loadImageWhenLaidOut(final Uri uri) {
        // Calling loadImage directly before layout would compute the initial scale from a
        // zero-sized view; the listener waits for the next layout pass instead.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, uri));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index so a second finger's down and up events reach their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // In DRAG each MOVE restores this snapshot and applies the total offset from
                // startPoint, so moving 40px right and then 10px back gives a net 30px shift.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Pinches that start with fingers under 10px apart are ignored, and the mode stays
                // DRAG from the first finger.
                if (oldDist > 10f) {
                    savedMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            // ACTION_UP leaves mode as it is; the next ACTION_DOWN sets it to DRAG again.
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch, and the remaining finger's moves do
                // nothing until a new touch starts.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    imageMatrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    imageMatrix.postTranslate(dx, dy);
                    keepInBounds();
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        // s is the spacing ratio since the pinch began: fingers 200px apart
                        // closing to 100px give s = 0.5, applied to the saved matrix about the
                        // midpoint.
                        float s = newDist / oldDist;
                        if (s < 1) {
                            // don't scale too small
                            if (getScale() > minScale) {
                                imageMatrix.set(savedMatrix);
                                imageMatrix.postScale(s, s, midPoint.x, midPoint.y);

                                // scale back up until the minimum scale is reached again
                                while (getScale() < minScale) {
                                    // If the pinch went below minScale, the image grows back in 1%
                                    // steps about the same midpoint until it covers the frame
                                    // again; going from 0.5 to 0.6 takes 19 steps.
                                    float s1 = 1.01f;
                                    imageMatrix.postScale(s1, s1, midPoint.x, midPoint.y);
                                }
                            }
                            // Bounds are clamped again after shrinking, since scaling about the
                            // midpoint can pull an edge inside the frame.
                            keepInBounds();
                        } else {
                            // don't scale too large
                            if (getScale() <= maxScale) {
                                imageMatrix.set(savedMatrix);
                                imageMatrix.postScale(s, s, midPoint.x, midPoint.y);
                            }
                        }
                    }
                }
                // Applied on every MOVE, including ones that changed nothing.
                imageView.setImageMatrix(imageMatrix);
                break;
        }
        // Returning true claims the whole gesture, so the later MOVE and UP events keep arriving
        // here.
        return true;
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ImageView is added first so the ClipView draws on top; both fill the layout and so share
     * coordinates.
     */
    public void initViews(Context context, AttributeSet attrs) {
        clipView = new ClipView(context, null, 0);
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, params);
        addView(clipView, params);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /*
     * 获取当前缩放值
     */
    public final float getScale() {
        // Reads only the X scale; the matrix only ever receives uniform scales and translations,
        // because EXIF rotation is baked into the bitmap, so this is the zoom.
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Must run before loadImage, since minScale and centring are computed from the clip rect at
     * load time.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        clipView.setAspectRatio(aspectRatio);
    }

    /**
     * 加载图片，同时把图片整形，缩放到正常大小以避免OOM
     *
     * @param uri 图片地址
     */
    public void loadImage(Uri uri) {
        // A null Uri, an unknown scheme or an unresolved path ends the load silently and leaves
        // the image view unchanged.
        if (uri == null) {
            return;
        }
        Context context = getContext();
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri is resolved through MediaStore's DATA column; with no row or no such
            // column, path stays null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }


        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片尺寸和类型信息
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        int maxWidth = 720;
        int maxHeight = 1280;
        try {
            // The first pass reads only dimensions. The Throwable catch also covers
            // OutOfMemoryError from the second, full decode.
            BitmapFactory.decodeFile(path, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            int inSampleSize = 1;
            // The sample size is the smaller of the two rounded ratios against 720x1280, then 3 to
            // 6 become 4 and 7 becomes 8. A 3000x4000 photo gives round(3.125) = 3 and round(4.17)
            // = 4, so 3, raised to 4, which decodes at 750x1000.
            if (outHeight > maxHeight || outWidth > maxWidth) {
                final int heightRatio = Math.round((float) outHeight / (float) maxHeight);
                final int widthRatio = Math.round((float) outWidth / (float) maxWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                if (inSampleSize >= 3) {
                    if (inSampleSize < 6.5) {
                        inSampleSize = 4;
                    } else if (inSampleSize < 8) {
                        inSampleSize = 8;
                    }
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;//读取图片内容
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Throwable error) {
            Logger.logError(error.getMessage());
            return;
        }
        if (bitmap == null) {
            return;
        }

        // Only the three rotation orientations change degree; every other value, including -1 for
        // a missing tag, leaves 0.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        // Rotation goes into the pixels so later size math uses the upright width and height.
        final Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // minimum scale at which the bitmap covers the clip rect
        Rect clipRect = clipView.getClipRect();
        // minScale takes the larger ratio so the scaled bitmap covers the frame on both axes; a
        // 1080x1080 frame over a 750x1000 bitmap gives 1.08 and 1.44, so 1.44.
        float scale1 = (float) clipRect.height() / (float) finalBitmap.getHeight();
        float scale2 = (float) clipRect.width() / (float) finalBitmap.getWidth();
        if (scale1 < scale2) {
            minScale = scale2;
        } else {
            minScale = scale1;
        }

        float imageScale;
        //根据绘制图片的大小调整图片缩放倍数
        if (finalBitmap.getWidth() >= finalBitmap.getHeight()) {
            // A landscape or square image is fitted to the view's width, a portrait one to its
            // height, and either is raised to minScale if it would not cover the frame.
            imageScale = ((float) imageView.getWidth()) / ((float) finalBitmap.getWidth());
            if (imageScale < minScale) {
                imageScale = minScale;
            }
        } else {
            imageScale = ((float) imageView.getHeight()) / ((float) finalBitmap.getHeight());
            if (imageScale < minScale) {
                imageScale = minScale;
            }
        }

        //根据计算的scale缩放矩阵
        imageMatrix.postScale(imageScale, imageScale);
        //使图片居中
        int midX = clipRect.centerX();
        int midY = clipRect.centerY();
        // Half the scaled size, truncated to int; translating by the frame centre minus this puts
        // the bitmap centre on the frame centre.
        int deltaX = (int) (imageScale * finalBitmap.getWidth() / 2f);
        int deltaY = (int) (imageScale * finalBitmap.getHeight() / 2f);

        imageMatrix.postTranslate(midX - deltaX, midY - deltaY);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
        imageView.setImageBitmap(finalBitmap);
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Only the first two pointers are measured.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 裁剪图片的方法
     *
     * @return Bitmap 裁剪后的图片
     */
    public Bitmap getClippedBitmap() {
        // The drawing cache holds the image view as currently shown, so the frame rect in view
        // coordinates maps directly to its pixels.
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        Rect rect = clipView.getClipRect();
        Bitmap bitmap = null;
        Bitmap myBmp = null;
        Bitmap bmp = null;
        boolean clipped = false;
        try {
            myBmp = imageView.getDrawingCache();
            // 截取相应位置的图片。
            bitmap = Bitmap.createBitmap(myBmp, rect.left, rect.top, rect.width(), rect.height());
            // The output is always 720 wide and 720 / aspectRatio tall, e.g. 720x480 for ratio
            // 1.5, whatever the frame's on-screen size.
            bmp = zoomBitmap(bitmap, 720, (int) (720f / aspectRatio));
            clipped = true;
        } catch (Throwable t) {
        }

        // 从缓存截取失败时，改为把imageView画到新的bitmap上再截取
        if (!clipped) {
            // If no cache was obtained, the view is drawn into a new RGB_565 bitmap of its own
            // size; if a cache exists but the crop failed, the crop is retried from it.
            try {//放在try..catch中，防止OOM时直接crash
                if (myBmp == null) {
                    Bitmap drawn = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(drawn);
                    //将imageView里的内容画到canvas上(真正长宽)
                    imageView.draw(canvas);
                    myBmp = drawn;
                }
            } catch (Throwable t) {
                Logger.logError("clip error=" + t.getMessage());
            }

            try {//放在try..catch中，防止OOM时直接crash
                if (myBmp != null) {
                    bitmap = Bitmap.createBitmap(myBmp, rect.left, rect.top, rect.width(), rect.height());
                    bmp = zoomBitmap(bitmap, 720, (int) (720f / aspectRatio));
                }
            } catch (Throwable t) {
                // After a second failure the scaling is retried at 480 wide; with bitmap still
                // null this yields null.
                bmp = zoomBitmap(bitmap, 480, (int) (480f / aspectRatio));
            }
        }

        // createBitmap may hand back its source unchanged, so never recycle the result
        if (bitmap != null && bitmap != bmp) {
            bitmap.recycle();
        }
        // myBmp is the drawing cache or the fallback drawing, and it is freed only when it is not
        // the returned bitmap.
        if (myBmp != null && myBmp != bmp) {
            myBmp.recycle();
        }
        // Turning the cache off after use means the next crop renders the view afresh.
        imageView.setDrawingCacheEnabled(false);
        // Can be null when every attempt failed; the activity then logs and stays open.
        return bmp;
    }

    /**
     * Scales each axis independently to exactly width x height, e.g. 1080x720 to 720x480 uses 2/3
     * on both. Null input or a failed createBitmap, OutOfMemoryError included, returns null.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBmp = null;
        try {
            newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        } catch (Throwable t) {
            Logger.logError("zoomBitmap error=" + t.getMessage());
        }
        return newBmp;
    }

}
