/*
 * Event carrying a key, a file path and a previewed local media item as public fields, plus an
 * optional from string.
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;

import com.kwai.chat.components.appbiz.media.LocalMediaItem;

@Keep
public class ImagePreviewOkEvent {

    public String uniqueKey;
    public String filePath;
    public LocalMediaItem item;
    public String from;

    /**
     * Leaves from null; only the four-argument constructor sets it.
     */
    public ImagePreviewOkEvent(String uniqueKey, String filePath, LocalMediaItem item) {
        this.uniqueKey = uniqueKey;
        this.filePath = filePath;
        this.item = item;
    }

    public ImagePreviewOkEvent(String uniqueKey, String filePath, LocalMediaItem item, String from) {
        this.uniqueKey = uniqueKey;
        this.filePath = filePath;
        this.item = item;
        this.from = from;
    }
}
