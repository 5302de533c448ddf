/*
 * A title bar built from the title_bar_style_c layout: a left icon, a centred title, a right-hand
 * text and a bottom divider. The constructor inflates the layout into this RelativeLayout and
 * caches the views. Callers set text, icons and click handlers through the returned views rather
 * than through setters here.
 */
package com.aldalin.sixgame.core.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalin.sixgame.core.R;

public class TitleBarStyleC extends RelativeLayout {

    protected ImageView mIvLeft;
    protected TextView mTvTitle;
    protected TextView mTvRight;
    private View mBottomLine;


    /**
     * Only the XML-inflation constructor exists, so the bar is meant to be declared in a layout
     * file.
     */
    public TitleBarStyleC(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(context, R.layout.title_bar_style_c, this);
        initView();
    }

    private void initView() {
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mBottomLine = findViewById(R.id.bottom_line);
        // Fake bold makes the paint embolden the strokes of whatever typeface the text already
        // uses.
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvRight.getPaint().setFakeBoldText(true);
    }

    public ImageView getLeftBtnView() {
        return mIvLeft;
    }

    public TextView getRightTextView() {
        return mTvRight;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * The divider is removed from layout, not just made invisible, and no method shows it again.
     */
    public void hideBottomLine() {
        mBottomLine.setVisibility(GONE);
    }
}
