/*
 * Builds a web-page share payload and hands it to MyShareManager. A caller invokes share with a
 * platform code and an Activity context, and the work is posted through
 * AsyncTaskManager.postLongTask. Inside that task a progress dialog is shown when the host is a
 * BaseActivity or BaseFragmentActivity, the WebInfo is assembled, the dialog is dismissed and the
 * share is dispatched. Text, image and link come from server-supplied ThirdPartyShareInfo where
 * present. Otherwise they come from string resources, the account avatar and the configured
 * download URL tagged with the user id.
 */
package com.aldalin.sixgame.core.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.task.AsyncTaskManager;
import app.log.Logger;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.config.app.GlobalConfig;
import com.aldalin.sixgame.core.share.data.ThirdPartyShareInfo;
import com.aldalin.sixgame.core.share.enums.ThirdPlatformTypeEnum;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.utils.BizUtils;

/**
 * 网页分享
 *
 */

public class WebInfoShareUtils {

    /***************************************************Private*****************************************************/

    private static final String KEY_USER_ID = "userId";

    /**
     * Shows the share-requesting progress dialog only when the context is one of the two base
     * activity types; any other context gets no dialog. An open dialog is dismissed first, before
     * the new one is shown.
     */
    private static void checkShowDialog(Context context) {
        if (context instanceof BaseActivity || context instanceof BaseFragmentActivity) {
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                dismissDialog(context);
                baseActivity.getActivityCommonLogicDelegate().showProgressDialog(
                        baseActivity.getString(R.string.share_requesting), false);
            } else if (context instanceof BaseFragmentActivity) {
                BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) context;
                dismissDialog(context);
                baseFragmentActivity.getActivityCommonLogicDelegate().showProgressDialog(
                        baseFragmentActivity.getString(R.string.share_requesting), false);
            }
        }
    }

    /**
     * Counterpart of checkShowDialog; it does nothing for contexts that are not one of the two
     * base activity types.
     */
    private static void dismissDialog(Context context) {
        if (context instanceof BaseActivity || context instanceof BaseFragmentActivity) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).getActivityCommonLogicDelegate().dismissProgressDialog();
            } else if (context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).getActivityCommonLogicDelegate().dismissProgressDialog();
            }
        }
    }

    /**
     * Returns null for a null context. With shareInfo, an empty title or content falls back to a
     * string resource and an empty image falls back to the account avatar, while shareUrl is used
     * as given. Without shareInfo, every field takes its default and the URL is the invite link
     * from getInviteShareUrl.
     */
    private static WebInfo getInviteShareInfo(Context context, ThirdPartyShareInfo shareInfo) {
        if (context == null) {
            return null;
        }

        String title, desc, image, url;
        if (shareInfo != null) {
            title = (! TextUtils.isEmpty(shareInfo.title) ? shareInfo.title : context.getString(R.string.share_web_title));
            desc = (! TextUtils.isEmpty(shareInfo.content) ? shareInfo.content : context.getString(R.string.share_web_desc));
            image = shareInfo.image;
            if (TextUtils.isEmpty(image)) {
                image = MyAccountManager.getInstance().getAvatar();
            }
            url = shareInfo.shareUrl;
        } else {
            title = context.getString(R.string.share_web_title);
            desc = context.getString(R.string.share_web_desc);
            image = MyAccountManager.getInstance().getAvatar();
            url = getInviteShareUrl(GlobalConfig.getShareDownloadUrl());
        }

        // Last fallback: an empty URL, whether from an empty shareUrl or a null invite link,
        // becomes the bare download URL with no user id.
        return BizUtils.getWebShareInfo(title, desc, image, (TextUtils.isEmpty(url) ? GlobalConfig.getShareDownloadUrl() : url));
    }

    /**
     * The dialog stays up only while getInviteShareInfo runs, so it covers the avatar and config
     * lookups.
     */
    private static WebInfo getInviteShareInfoWithDialog(Context context, ThirdPartyShareInfo shareInfo) {
        checkShowDialog(context);

        WebInfo webInfo = getInviteShareInfo(context, shareInfo);

        dismissDialog(context);

        return webInfo;
    }

    /**
     * Appends the user id as a query parameter; for example, base "dl" and user id 42 give
     * "dl?userId=42". A null or empty base returns null, which getInviteShareInfo then replaces
     * with the bare download URL.
     */
    private static String getInviteShareUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baseUrl);
        stringBuilder.append("?");
        stringBuilder.append(KEY_USER_ID);
        stringBuilder.append("=");
        stringBuilder.append(MyAccountManager.getInstance().getUserId());

        Logger.logWarn("invite share url=" + stringBuilder.toString());

        return stringBuilder.toString();
    }

    /***************************************************Public******************************************************/

    public static void share(@ThirdPlatformTypeEnum.TP int plateform, Context context) {
        // Passing null shareInfo makes the payload use the default invite text and link.
        share(plateform, context, null);
    }

    public static void share(@ThirdPlatformTypeEnum.TP int plateform, Context context, ThirdPartyShareInfo shareInfo) {
        // Contexts that are not an Activity, including null, are ignored and nothing is shared.
        if (context instanceof Activity) {
            AsyncTaskManager.postLongTask(() -> {
                WebInfo webInfo = getInviteShareInfoWithDialog(context, shareInfo);
                MyShareManager.getInstance().share(plateform, context, webInfo);
            });
        }
    }

}
