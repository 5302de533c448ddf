/*
 * Watches page-load errors in the X5 web view and logs every one of them. A missing game file also
 * shows the activity's error dialog and, when a delegate exists, reports the missing file against
 * the game's app root.
 */
package com.aldalin.sixgame.game.playstation.h5;

import app.log.Logger;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.game.playstation.data.ErrorParams;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ErrorWebViewClient extends WebViewClient
{
    private final H5GameX5WebViewActivity activity;

    ErrorWebViewClient(H5GameX5WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Logger.logWarn("H5GameX5WebViewActivity", String.format("[JSError] %s - %s - ErrorCode: %s", description, failingUrl, errorCode));

        // Detection depends only on the description text, so any other error, such as a network
        // failure, ends after the log line.
        if (description.contains("ERR_FILE_NOT_FOUND"))
        {
            ErrorParams errorParams = new ErrorParams(1004, 2, activity.getString(R.string.game_file_not_found), failingUrl);
            activity.showErrorDialog(errorParams);
            if (activity.gameDelegate != null)
            {
                activity.gameDelegate.reportFileMissing(errorParams, activity.startEvent.params.appRoot, "");
            }

        }
    }
}
