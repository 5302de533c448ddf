/*
 * For the one-argument push notification, logs the data and calls DebugLogger.resetLogger on a
 * short background task. The two-argument variant and the manager argument are ignored.
 */
package com.aldalin.sixgame.core.kwailink;

import app.log.Logger;
import app.task.AsyncTaskManager;

import com.kwai.chat.kwailink.client.PushNotifierListener;
import com.aldalin.sixgame.core.debug.DebugLogger;

class KwaiLinkLogUploadListener implements PushNotifierListener
{
    KwaiLinkLogUploadListener(KwaiLinkClientManager manager)
    {

    }

    @Override
    public void onPushNotifier(String protocol, String data)
    {

    }

    @Override
    public void onPushNotifier(String data)
    {
        AsyncTaskManager.postShortTask(() -> {
            Logger.logWarn("KwaiLinkClientManager", "onUploadLog data=" + data);
            DebugLogger.resetLogger();
        });
    }
}
