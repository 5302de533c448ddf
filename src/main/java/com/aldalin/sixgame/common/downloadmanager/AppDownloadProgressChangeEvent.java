/*
 * Event that AppDownloadManager posts after a progress update, holding the list that the handler
 * built. The list reference is kept and returned as passed, without copying.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.support.annotation.Keep;

import app.context.Triple;

import java.util.List;

@Keep
public class AppDownloadProgressChangeEvent {

    /**
     * changeList中 Triple对象意义为<downloadingPath, currentBytes, totalBytes>
     */
    private List<Triple<String, Long, Long>> changeList;

    public AppDownloadProgressChangeEvent(List<Triple<String, Long, Long>> changeList) {
        this.changeList = changeList;
    }

    public List<Triple<String, Long, Long>> getChangeList() {
        return this.changeList;
    }
}
