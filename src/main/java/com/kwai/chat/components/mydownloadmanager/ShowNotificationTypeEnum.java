/*
 * Integer flags for whether a download shows a notification: 1 to show, 0 not to. There is a
 * predicate for each flag and a source-only marker annotation for int parameters that hold them.
 */
package com.kwai.chat.components.mydownloadmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载是否显示通知的类型
 */

public final class ShowNotificationTypeEnum {

    //显示
    public static final int TYPE_SHOW = 1;

    //不显示
    public static final int TYPE_NOT_SHOW = 0;

    public static boolean isShow(@SNTE int type) {
        return type == TYPE_SHOW;
    }

    public static boolean isNotShow(@SNTE int type) {
        return type == TYPE_NOT_SHOW;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SNTE {

    }
}
