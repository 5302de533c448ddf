/*
 * Builds a WebInfo for a platform share and hands it to ShareManager, using server share info when
 * loaded and defaults when not. On BaseActivity or BaseFragmentActivity contexts a loading
 * indicator is shown while the info is built and hidden again before dispatch; other contexts get
 * no indicator.
 */
package com.aldalin.sixgame.core.share;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.share.data.ShareInfoData;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;

public class ShareHelper {

    /**
     * Called from a background task by ShareInfoDialog. Shows a loading indicator, builds the web
     * share info, then hides the indicator before dispatching.
     */
    static void doShare(Context context, ShareInfoData shareInfo, int platform) {
        boolean isActivity = false;
        if (context instanceof BaseActivity) {
            isActivity = true;
        }
        if (context instanceof BaseActivity || context instanceof BaseFragmentActivity) {
            if (isActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                // Any indicator already showing is hidden first so the new one replaces it.
                hideLoading(context);
                baseActivity.getLoadingHelper().showLoading(baseActivity.getString(R.string.share_requesting), false);
            } else if (context instanceof BaseFragmentActivity) {
                BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) context;
                hideLoading(context);
                fragmentActivity.getLoadingHelper().showLoading(fragmentActivity.getString(R.string.share_requesting), false);
            }
        }

        // Stays null when context is null, and ShareManager then receives a null share info.
        WebInfo shareTargetInfo = null;
        if (context != null) {
            String title;
            String desc;
            String image;
            String url = null;
            // With loaded info, each empty text falls back to a string resource and an empty image
            // to the account avatar; the URL is taken as is and may still be empty here.
            if (shareInfo != null) {
                if (!TextUtils.isEmpty(shareInfo.title)) {
                    title = shareInfo.title;
                } else {
                    title = context.getString(R.string.share_web_title);
                }
                if (!TextUtils.isEmpty(shareInfo.content)) {
                    desc = shareInfo.content;
                } else {
                    desc = context.getString(R.string.share_web_desc);
                }
                image = shareInfo.image;
                if (TextUtils.isEmpty(image)) {
                    image = AccountManager.getInstance().getAvatar();
                }
                url = shareInfo.shareUrl;
            } else {
                title = context.getString(R.string.share_web_title);
                desc = context.getString(R.string.share_web_desc);
                image = AccountManager.getInstance().getAvatar();
                // Without loaded info, the download URL gets the user id as its only query
                // parameter: a configured URL B and user id 42 give B?userId=42. An empty
                // configured URL leaves url null.
                String shareUrl = GlobalConfig.getShareDownloadUrl();
                if (!TextUtils.isEmpty(shareUrl)) {
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(shareUrl);
                    char urlSeparateChar = '?';
                    urlBuilder.append(urlSeparateChar);
                    urlBuilder.append("userId");
                    urlBuilder.append('=');
                    urlBuilder.append(AccountManager.getInstance().getUserId());
                    Logger.log("invite share url=" + urlBuilder.toString());
                    url = urlBuilder.toString();
                }
            }
            // Last fallback for both branches: a still-empty url becomes whatever
            // getShareDownloadUrl returns, even if that is empty too.
            if (TextUtils.isEmpty(url)) {
                url = GlobalConfig.getShareDownloadUrl();
            }
            shareTargetInfo = SixGameUtils.buildWebInfo(title, desc, image, url);
        }
        // The indicator is cleared before the share is dispatched.
        hideLoading(context);
        ShareManager.getInstance().shareToPlatform(platform, context, shareTargetInfo);
    }

    /**
     * Acts only on the two supported activity types; any other context, including null, is
     * ignored.
     */
    static void hideLoading(Context context) {
        if (context instanceof BaseActivity
                || context instanceof BaseFragmentActivity) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).getLoadingHelper().hideLoading();
            } else if (context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).getLoadingHelper().hideLoading();
            }
        }
    }
}
