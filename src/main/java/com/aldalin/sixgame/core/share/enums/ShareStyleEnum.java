/*
 * Int codes for share styles; SSE has source retention, so its 0 to 1 range is checked by lint
 * only, never at runtime.
 */
package com.aldalin.sixgame.core.share.enums;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享样式
 */

public class ShareStyleEnum {

    public static final int STYLE_UNKNOWN = 0;
    public static final int WEB_PAGE = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = STYLE_UNKNOWN, to = WEB_PAGE)
    public @interface SSE {}

}
