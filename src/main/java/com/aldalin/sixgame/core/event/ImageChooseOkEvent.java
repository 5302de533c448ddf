/*
 * Event carrying a key and the list of chosen local media items, both passed to the constructor
 * and exposed as public fields.
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;

import com.kwai.chat.components.appbiz.media.LocalMediaItem;

import java.util.List;

@Keep
public class ImageChooseOkEvent {

    public String uniqueKey;
    public List<LocalMediaItem> choosedList;

    public ImageChooseOkEvent(String uniqueKey, List<LocalMediaItem> choosedList) {
        this.uniqueKey = uniqueKey;
        this.choosedList = choosedList;
    }
}
