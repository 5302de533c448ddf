/*
 * Event that carries a list of local media bucket items; the constructor stores the given list
 * reference, without copying it, in a public field that receivers read directly.
 */
package com.kwai.chat.components.appbiz.media.event;

import com.kwai.chat.components.appbiz.media.LocalMediaBucketItem;

import java.util.List;

/**
 *  手机本地所有媒体的分组信息改变的事件
 */
public class AllLocalMediaBucketItemListChangedEvent {

    public AllLocalMediaBucketItemListChangedEvent(List<LocalMediaBucketItem> mediaBucketItemList) {
        localMediaBucketItemList = mediaBucketItemList;
    }

    public List<LocalMediaBucketItem> localMediaBucketItemList;
}
