/*
 * Title bar that inflates title_bar_style_e into itself and hands out its left icon, title and
 * right text view through getters, so callers can set their content and clicks.
 */
package com.aldalin.sixgame.core.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalin.sixgame.R;

public class TitleBarStyleE extends RelativeLayout {

    private ImageView leftIcon;
    private TextView titleView;
    private TextView rightView;

    public TitleBarStyleE(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar_style_e, this);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightView = (TextView) findViewById(R.id.tv_right);
        // Both the title and the right-hand text are drawn with fake bold, a stroke effect that
        // needs no bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        rightView.getPaint().setFakeBoldText(true);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
