/*
 * Circular, coloured ImageView used as the refresh spinner's background, with a drop shadow. From
 * Lollipop on it draws a plain oval and relies on elevation for the shadow. On older versions it
 * draws the shadow itself with ShadowOvalShape and a paint shadow layer, pads the content, and
 * grows its measured size by the shadow on each side. Animation start and end events are forwarded
 * to an optional listener.
 */
package com.kwai.chat.components.commonview.myswiperefresh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 就一圆形的背景
 */
public class CircleImageView
        extends ImageView {

    private Animation.AnimationListener animationListener;
    private int shadowRadius;

    public CircleImageView(Context context, int color, final float radius) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The radius is in dp: a radius of 20 at density 2 gives an 80 pixel diameter.
        final int diameter = (int) (radius * density * 2);
        final int shadowYOffset = (int) (density * 1.75F);
        final int shadowXOffset = (int) (density * 0);
        // At density 2 this is 7 pixels, and it feeds the padding, the measured size and the drawn
        // shadow ring.
        shadowRadius = (int) (density * 3.5F);

        ShapeDrawable bgDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bgDrawable = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, density * 4);
        } else {
            OvalShape ovalShape = new ShadowOvalShape(shadowRadius, diameter);
            bgDrawable = new ShapeDrawable(ovalShape);
            // A software layer is needed because paint shadow layers on shapes are not drawn by
            // the hardware renderer on these versions.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, bgDrawable.getPaint());
            bgDrawable.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    503316480);
            final int padding = shadowRadius;
            // Padding by the shadow radius keeps the image inside the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        bgDrawable.getPaint().setColor(color);
        setBackgroundDrawable(bgDrawable);
    }

    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            // Lets a caller react to the end of an animation run on this view without holding the
            // Animation itself.
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Pre-Lollipop an 80 pixel view with a 7 pixel shadow measures 94 pixels, leaving room
            // for the ring on both sides.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    /**
     * 背景是可以进行颜色变化的
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // The colour change goes into the existing shape's paint, so the oval and its shadow
        // remain; a background that is not a ShapeDrawable is left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    private class ShadowOvalShape
            extends OvalShape {

        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();
        private int diameter;

        public ShadowOvalShape(int shadowRadius, int diameter) {
            // Writes the same shadow radius back to the outer view's field that the constructor
            // already set.
            CircleImageView.this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                    CircleImageView.this.shadowRadius,
                    new int[]{
                            1023410176, 0x00000000
                    }, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            // The shadow ring is drawn first, shadowRadius wider than the fill, and the fill
            // circle is drawn over it, both centred on the view.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + shadowRadius),
                    shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }
}
