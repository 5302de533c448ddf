/*
 * VideoView subclass that forwards the two attribute-taking constructors to VideoView and adds no
 * behaviour.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BaseVideoView extends VideoView {
    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
