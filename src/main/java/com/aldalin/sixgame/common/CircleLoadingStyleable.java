package com.aldalin.sixgame.common;

import com.aldalin.sixgame.R;

/**
 * Attribute arrays of the custom views (CircleLoadingView, RaisedTextView, OverScrollViewLayout,
 * TintableDraweeView). The callers read them by position, so each array keeps the order of its
 * readers' indexes; the attrs are declared in res/values/core.xml in the same order.
 */
public final class CircleLoadingStyleable {

    public static final int[] circle_loading_view = {
            R.attr.clv_corner_radius, R.attr.clv_mask_color, R.attr.clv_radius, R.attr.clv_stroke_width,
            R.attr.clv_text, R.attr.clv_text_color, R.attr.clv_text_size};
    public static final int circle_loading_view_corner_radius = 0;

    public static final int[] RaisedView = {
            R.attr.raised_border_color, R.attr.raised_border_width, R.attr.raised_icon_height,
            R.attr.raised_icon_width, R.attr.raised_icon, R.attr.raised_icon_padding,
            R.attr.raised_corner_radius, R.attr.raised_text_color, R.attr.raised_text_size, R.attr.raised_text};
    public static final int RaisedView_border_color = 0;

    public static final int[] overScrollViewLayoutAttrs = {
            R.attr.osv_edge_drag_damping, R.attr.osv_scroll_damping, R.attr.osv_bottom_over_scroll,
            R.attr.osv_top_over_scroll, R.attr.osv_edge_only, R.attr.osv_progress_view_layout};
    public static final int edgeDragDampingIndex = 0;

    public static final int[] tintableDraweeView = {R.attr.tdv_tint};
    public static final int tintableDraweeViewTint = 0;

    private CircleLoadingStyleable() {
    }
}
