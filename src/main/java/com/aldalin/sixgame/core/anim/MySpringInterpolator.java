/*
 * Maps animation progress to one plus a sine wave whose amplitude halves every 1/18 of input, so
 * the output swings around 1 and settles there.
 */
package com.aldalin.sixgame.core.anim;

import android.animation.TimeInterpolator;

public class MySpringInterpolator implements TimeInterpolator{
    private static final float factor = 0.4F;

    @Override
    public float getInterpolation(float input) {
        int decay = 18;
        return (float) (Math.pow(2.0, -decay * input)*Math.sin(2 * Math.PI * (input -
                (double) factor / 10) / factor) + 1);
    }
}
