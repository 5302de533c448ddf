/*
 * Event carrying the selected local media bucket item in one public field, set by its only
 * constructor.
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;

import com.kwai.chat.components.appbiz.media.LocalMediaBucketItem;

@Keep
public class LocalMediaBucketItemSelectedEvent {

    public LocalMediaBucketItemSelectedEvent(LocalMediaBucketItem selected) {
        this.selected = selected;
    }

    public LocalMediaBucketItem selected;
}
