/*
 * Exposes a view's layout-param width and height and its Y rotation as getter and setter pairs, so
 * they can be driven by property name, for example by a property animator.
 */
package com.aldalin.sixgame.core.ui;

import android.view.View;

public class ViewWrapper {
    private View target;

    public ViewWrapper(View target) {
        this.target = target;
    }

    public int getHeight() {
        // Returns the layout-param value, which may be MATCH_PARENT or WRAP_CONTENT rather than a
        // pixel size.
        return target.getLayoutParams().height;
    }

    public float getRotationY() {
        return target.getRotationY();
    }

    public int getWidth() {
        return target.getLayoutParams().width;
    }

    public void setHeight(int height) {
        target.getLayoutParams().height = height;
        target.requestLayout();
    }

    public void setRotationY(float rotationY) {
        target.setRotationY(rotationY);
    }

    public void setWidth(int width) {
        target.getLayoutParams().width = width;
        target.requestLayout();
    }
}
