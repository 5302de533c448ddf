/*
 * Process-wide dispatcher that sends a ShareInfo to one of four target apps by platform code. Two
 * codes need one package and two need another; each first checks that package and shows a
 * not-installed toast when it is missing. Unknown codes show an unsupported toast and log an
 * error.
 */
package com.aldalin.sixgame.core.share;

import android.content.Context;

import app.context.AppContext;
import app.log.Logger;
import app.share.wechat.WeChatShare;
import app.toast.ToastUtils;
import com.kwai.chat.components.myshare.base.data.ShareInfo;
import com.kwai.chat.components.myshare.qq.QQProxy;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.config.HostConfig;
import com.aldalin.sixgame.core.share.enums.ThirdPlatformTypeEnum;

public class ShareManager {

    private ShareManager() {
    }

    /**
     * The volatile field lets the double-checked lazy init in getInstance publish a fully built
     * instance to other threads; the lock is taken only while instance is still null.
     */
    private static volatile ShareManager instance;

    public static ShareManager getInstance() {
        if (null == instance) {
            synchronized (ShareManager.class) {
                if (null == instance) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public void registerWeChat(Context context) {
        if (context != null) {
            // Passes the application context rather than the given one; a null context skips
            // setup.
            WeChatShare.init(context.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        }
    }

    public void shareToPlatform(int platform, Context activityContext, ShareInfo shareInfo) {
        switch (platform) {
            case ThirdPlatformTypeEnum.PLATFORM_WE_CHAT:
                //微信分享
                if (!SystemUtils.isPackageInstalled("com.tencent.mm", AppContext.getContext())) {
                    ToastUtils.showShortRes(R.string.share_not_install_wx);
                    break;
                }
                // Posted to the app handler, so this call returns before the share starts and
                // shareInfo is read later on the handler's thread.
                AppContext.getHandler().post(() -> WeChatShare.getInstance().shareToSession(shareInfo));
                break;
            case ThirdPlatformTypeEnum.PLATFORM_MOMENT:
                //朋友圈分享
                if (!SystemUtils.isPackageInstalled("com.tencent.mm", AppContext.getContext())) {
                    ToastUtils.showShortRes(R.string.share_not_install_wx);
                    break;
                }
                AppContext.getHandler().post(() -> WeChatShare.getInstance().shareToTimeline(shareInfo));
                break;
            case ThirdPlatformTypeEnum.PLATFORM_QQ:
                //QQ分享
                //检查手机是否安装了QQ客户端
                if (SystemUtils.isPackageInstalled("com.tencent.mobileqq", AppContext.getContext())) {
                    // These branches start at once on the calling thread and use the activity
                    // context passed in, unlike the two posted branches above.
                    QQProxy.startQQShare(shareInfo, activityContext, "YOUR_QQ_APP_ID", HostConfig.appName);
                } else {
                    ToastUtils.showShortRes(R.string.share_not_install_qq);
                }
                break;
            case ThirdPlatformTypeEnum.PLATFORM_QZONE:
                //QZone分享
                //检查手机是否安装了QQ客户端
                if (SystemUtils.isPackageInstalled("com.tencent.mobileqq", AppContext.getContext())) {
                    QQProxy.startQzoneShare(shareInfo, activityContext, "YOUR_QQ_APP_ID", HostConfig.appName);
                } else {
                    ToastUtils.showShortRes(R.string.share_not_install_qq);
                }
                break;
            default:
                ToastUtils.showShortRes(R.string.share_style_not_support);
                Logger.logError("MyShareManager", "share but platform =" + platform + "not support");
                break;
        }
    }
}
