package com.kwai.chat.components.myads.base;

/**
 * Kinds of ad a scene shows: 1 reward video, 2 full screen ("insert") video.
 */
public class AdsTypeEnum {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_INSERT = 2;

    public static boolean isTypeVideo(int type) {
        return type == TYPE_VIDEO;
    }

    public static boolean isTypeInsert(int type) {
        return type == TYPE_INSERT;
    }
}
