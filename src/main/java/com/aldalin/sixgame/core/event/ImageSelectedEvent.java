/*
 * Event carrying a key and the ArrayList of selected local media items, each stored by reference
 * in a public field.
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;

import com.kwai.chat.components.appbiz.media.LocalMediaItem;

import java.util.ArrayList;

@Keep
public class ImageSelectedEvent {

    public ImageSelectedEvent(String uniqueKey, ArrayList<LocalMediaItem> selectedList) {
        this.uniqueKey = uniqueKey;
        this.selectedList = selectedList;
    }

    public ArrayList<LocalMediaItem> selectedList;
    public String uniqueKey;
}
