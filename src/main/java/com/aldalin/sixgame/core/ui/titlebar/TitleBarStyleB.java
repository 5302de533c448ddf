/*
 * Title bar that inflates title_bar_style_b into itself. Only the title view is kept, in a field
 * that subclasses can reach, and its text is drawn with fake bold.
 */
package com.aldalin.sixgame.core.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalin.sixgame.R;

public class TitleBarStyleB extends RelativeLayout {

    protected TextView titleView;

    public TitleBarStyleB(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout.
        inflate(context, R.layout.title_bar_style_b, this);
        ImageView leftIcon = (ImageView) findViewById(R.id.left_iv_btn);
        ImageView rightIcon = (ImageView) findViewById(R.id.right_iv_btn);
        titleView = (TextView) findViewById(R.id.title);
        View bottomLine = findViewById(R.id.v_divide_line);
        titleView.getPaint().setFakeBoldText(true);
    }

}
