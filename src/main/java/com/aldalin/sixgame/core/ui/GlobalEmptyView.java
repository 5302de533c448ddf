/*
 * Full-size centred placeholder that switches between empty, loading and error layouts. The
 * constructor builds an icon, a spinner, a message and a refresh button but adds none of them;
 * setState sets the orientation and each child's visibility, fills in text or an icon for loading
 * and error, then removes and re-adds all four in a fixed order. The other setters change single
 * children, so their effect lasts only until the next setState.
 */
package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.textview.AlphaPressedTextView;
import com.aldalin.sixgame.R;

public class GlobalEmptyView extends LinearLayout {
    public static final short STATE_EMPTY = 0; // 空状态
    public static final short STATE_LOADING = 1; // 加载状态
    public static final short STATE_ERROR = 2; // 错误状态

    private Context context;
    private BaseImageView iconView;
    private ProgressBar progressBar;
    private BaseTextView messageView;
    private TextView actionView;

    public GlobalEmptyView(Context context) {
        this(context, null, 0);
    }

    public GlobalEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 该View占据全屏
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        // 创建icon
        iconView = new BaseImageView(this.context);
        // A 150dp square icon with a 15dp gap below it before the next child.
        int w = CommonUtils.dpToPx(this.context, 150.0F);
        MarginLayoutParams iconParams = new MarginLayoutParams(w, w);
        // 设置icon margin
        iconParams.setMargins(0, 0, 0, CommonUtils.dpToPx(this.context, 15.0F));
        iconView.setLayoutParams(iconParams);
        // 创建加载loading
        progressBar = new ProgressBar(this.context);
        int pw = CommonUtils.dpToPx(this.context, 24.0F);
        // A 24dp spinner, shown only in the loading state, beside the message.
        LayoutParams pParams = new LayoutParams(pw, pw);
        progressBar.setLayoutParams(pParams);

        messageView = new BaseTextView(this.context);
        messageView.setTextColor(this.context.getResources().getColor(R.color.white_60_transparent));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        LayoutParams mParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(mParams);

        actionView = new AlphaPressedTextView(this.context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextColor(this.context.getResources().getColor(R.color.color_FD4B37));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        actionView.setText(this.context.getResources().getString(R.string.refresh));
        actionView.setBackground(this.context.getResources().getDrawable(R.drawable.empty_refresh_btn_bg));
        // A 73 by 32 dp button placed 25dp below the message, hidden except in the error state
        // unless setActionVisible shows it.
        MarginLayoutParams actionParams = new MarginLayoutParams(CommonUtils.dpToPx(this.context, 73.0F), CommonUtils.dpToPx(this.context, 32.0F));
        // 设置actionView 的margin top
        actionParams.setMargins(0, CommonUtils.dpToPx(this.context, 25.0F), 0, 0);
        actionView.setLayoutParams(actionParams);
    }

    public void setState(short state) {
        // A value other than the three constants changes no visibility but still re-adds the
        // children below.
        switch (state) {
            // The empty state leaves the icon image and message text as they were, so callers set
            // them through setIconResource and setMessage.
            case STATE_EMPTY:
                setOrientation(VERTICAL);
                iconView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                // Horizontal so the spinner sits to the left of the message text.
                setOrientation(HORIZONTAL);
                iconView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                messageView.setText(context.getResources().getString(R.string.fragment_lazy_init_loading));
                break;
            case STATE_ERROR:
                setOrientation(VERTICAL);
                iconView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.blankpage_nonetwork));
                messageView.setText(context.getResources().getString(R.string.net_error_refresh_network));
                break;
        }
        // Removing all children first lets setState run any number of times, since addView throws
        // if a child already has a parent.
        removeAllViews();
        addView(iconView);
        addView(progressBar);
        addView(messageView);
        addView(actionView);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void setActionVisible(boolean show) {
        // Holds only until the next setState, which sets the button's visibility again.
        actionView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setIconResource(@DrawableRes int id) {
        iconView.setImageResource(id);
    }

}
