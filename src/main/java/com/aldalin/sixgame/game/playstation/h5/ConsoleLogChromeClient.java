/*
 * Sends JavaScript console output from the X5 web view to the app log under the
 * H5GameX5WebViewActivity tag, logging warnings and errors at warn level and everything else at
 * debug level.
 */
package com.aldalin.sixgame.game.playstation.h5;

import app.log.Logger;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel;
import com.tencent.smtt.sdk.WebChromeClient;

class ConsoleLogChromeClient extends WebChromeClient
{

    ConsoleLogChromeClient(H5GameX5WebViewActivity activity)
    {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        String message = consoleMessage.message();
        MessageLevel level = consoleMessage.messageLevel();
        // Only WARNING and ERROR messages get the source id and line appended, for example " boom
        // [game.js:42]"; other levels log the bare message.
        if (level == MessageLevel.WARNING || level == MessageLevel.ERROR) {
            Logger.logWarn("H5GameX5WebViewActivity", String.format(" %s [%s:%d]", message, consoleMessage.sourceId(), consoleMessage.lineNumber()));
        } else {
            Logger.logDebug("H5GameX5WebViewActivity", String.format(" %s", message));
        }
        // Returning true marks the message as handled by this client.
        return true;
    }

}
