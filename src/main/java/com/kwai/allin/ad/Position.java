/*
 * Describes where a banner goes inside a FrameLayout: either a gravity with margins and an
 * expected size, or ready-made layout params, which turn fitting off.
 */
package com.kwai.allin.ad;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Position {
    public int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    //是否需要适配
    private boolean needFit = true;

    /**
     * Null unless the position is built from layout params.
     */
    private FrameLayout.LayoutParams params;
    /**
     * The expected size defaults to WRAP_CONTENT in both directions.
     */
    private int expertWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int expertHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public Position() {
    }

    public Position(int gravity) {
        this.gravity = gravity;
    }

    /**
     * y becomes a margin only for the two exact centred gravities: Position(Gravity.BOTTOM |
     * Gravity.CENTER_HORIZONTAL, 50) sets marginBottom to 50, while Position(Gravity.LEFT, 50)
     * leaves every margin at 0.
     */
    public Position(int gravity, int y) {
        if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
            marginTop = y;
        } else if (gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            marginBottom = y;
        }
        this.gravity = gravity;
    }

    /**
     * Gravity keeps its top-centre default and the margins stay 0 here; the given params carry the
     * placement instead.
     */
    public Position(FrameLayout.LayoutParams params) {
        needFit = false;
        this.params = params;
    }

    public int getExpertHeight() {
        return expertHeight;
    }

    public int getExpertWidth() {
        return expertWidth;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public FrameLayout.LayoutParams getParams() {
        return params;
    }

    public boolean isNeedFit() {
        return needFit;
    }

    public void setExpertHeight(int expertHeight) {
        this.expertHeight = expertHeight;
    }

    public void setExpertWidth(int expertWidth) {
        this.expertWidth = expertWidth;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
