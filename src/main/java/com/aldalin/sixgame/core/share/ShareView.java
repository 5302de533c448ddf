/*
 * Share panel view that inflates its five tap areas into itself and routes all of them to one
 * shared click listener. That listener forwards taps to the ShareCallback set through
 * setShareAction.
 */
package com.aldalin.sixgame.core.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.share.callback.ShareCallback;

public class ShareView extends ConstraintLayout {

    /**
     * Read directly by ShareViewClickListener; while this is null, taps reach only the install
     * checks and nothing is shared.
     */
    ShareCallback shareAction;

    /**
     * Field initializers run after super returns but before the constructor body, so this listener
     * already exists when initView attaches it.
     */
    private View.OnClickListener clickListener = new ShareViewClickListener(this);

    public ShareView(Context context) {
        super(context);
        initView();
    }

    public ShareView(Context context,
            @Nullable
            AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(Context context,
            @Nullable
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root makes the layout's areas its children, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.layout_bottom_share_view, this);

        BaseTextView txtShareWechat = findViewById(R.id.txt_share_wechat);
        BaseTextView txtShareMoment = findViewById(R.id.txt_share_moment);
        BaseTextView txtShareQQ = findViewById(R.id.txt_share_qq);
        BaseTextView txtShareQzone = findViewById(R.id.txt_share_qzone);
        BaseTextView txtShareFaceToFace = findViewById(R.id.txt_share_facetoface);

        findViewById(R.id.view_share_wechat_area).setOnClickListener(clickListener);
        findViewById(R.id.view_share_moment_area).setOnClickListener(clickListener);
        findViewById(R.id.view_share_qq_area).setOnClickListener(clickListener);
        findViewById(R.id.view_share_qzone_area).setOnClickListener(clickListener);
        findViewById(R.id.view_share_facetoface_area).setOnClickListener(clickListener);
    }

    public void setShareAction(ShareCallback shareAction) {
        this.shareAction = shareAction;
    }
}
