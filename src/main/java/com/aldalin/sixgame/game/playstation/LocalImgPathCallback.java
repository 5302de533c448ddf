/*
 * Receives the result of a Fresco image prefetch for one url. A failure is only logged. A success
 * logs the url and posts a PSGameOnGetLocalImgPathEvent that pairs the url with the local file
 * path, so subscribers learn where the image was stored without holding this callback.
 */
package com.aldalin.sixgame.game.playstation;

import app.log.Logger;
import app.eventbus.EventBusHelper;

import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetLocalImgPathEvent;

/**
 * 用来获取url下载图片到本地后的路径
 */
class LocalImgPathCallback implements FrescoImageWorker.PrefetchCallback {
    LocalImgPathCallback(final PlayStationManager parent , final String url) {
        this.url = url;
    }

    @Override
    public void onFailure() {
        Logger.logError("PlayStationManager", "onFail url=" + url);
    }

    @Override
    public void onProgress(final float progress) {
    }

    @Override
    public void onSuccess(final String path) {
        Logger.logDebug("PlayStationManager", "onSuccess url=" + url + ", path=" + path);
        EventBusHelper.post2(new PSGameOnGetLocalImgPathEvent(url, path));
    }


    final String url;

}
