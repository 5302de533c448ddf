/*
 * Process-wide singleton that routes a share to WeChat or QQ by platform id; style strings are
 * first converted with ThirdPlatformTypeEnum. Each platform checks that its app is installed, and
 * if it is not, shows a toast and returns. WeChat shares are posted to AppContext's handler, while
 * QQ and QZone shares start at once with the caller's context. init must run before a WeChat share
 * so that WXProxy is set up with the application context.
 */
package com.aldalin.sixgame.core.share;

import android.content.Context;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.myshare.base.data.ShareInfo;
import com.kwai.chat.components.myshare.qq.QQProxy;
import com.kwai.chat.components.myshare.wechat.WXProxy;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.consts.CommonConst;
import com.aldalin.sixgame.core.share.enums.ThirdPlatformTypeEnum;

public class MyShareManager {
    private static final String TAG = "MyShareManager";
    /**
     * volatile together with the double-checked lock in getInstance means every thread sees the
     * instance only after it is fully built.
     */
    private volatile static MyShareManager sInstance = null;

    private MyShareManager() {
    }

    public static MyShareManager getInstance() {
        if (sInstance == null) {
            synchronized (MyShareManager.class) {
                if (sInstance == null) {
                    sInstance = new MyShareManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // A null context skips WXProxy setup without any error.
        if (context != null) {
            WXProxy.init(context.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        }
    }

    public void share(String shareStyle, Context context, ShareInfo shareInfo) {
        // Whatever id getPlatformId returns is used as it is; any id outside 1 to 4 ends in the
        // default branch's toast and log.
        share(ThirdPlatformTypeEnum.getPlatformId(shareStyle), context, shareInfo);
    }

    public void share(int platform, Context context, ShareInfo shareInfo) {
        // Each case returns early without sharing when its app is missing; the return and the
        // break both end the method, so the only difference between them is intent.
        switch (platform) {
            // WeChat timeline
            case 2:
                if (!SystemUtils.isPackageInstalled("com.tencent.mm", AppContext.getContext())) {
                    AppBizUtils.showToastShort(R.string.share_not_install_wx);
                    return;
                } else {
                    // Deferred to AppContext's handler, so the WeChat call runs later on that
                    // handler's thread rather than inside share().
                    AppContext.getHandler().post(() -> WXProxy.getInstance().shareTimeline(shareInfo));
                }

                break;
            // QQ
            case 3:
                if (!SystemUtils.isPackageInstalled("com.tencent.mobileqq", AppContext.getContext())) {
                    AppBizUtils.showToastShort(R.string.share_not_install_qq);
                    return;
                } else {
                    // QQ shares use the context passed in, not the application context, together
                    // with the QQ app id and CommonConst.SHARE_APP_NAME.
                    QQProxy.startQQShare(shareInfo, context, "YOUR_QQ_APP_ID", CommonConst.SHARE_APP_NAME);
                }
                break;
            // QZone
            case 4:
                if (!SystemUtils.isPackageInstalled("com.tencent.mobileqq", AppContext.getContext())) {
                    AppBizUtils.showToastShort(R.string.share_not_install_qq);
                    return;
                } else {
                    QQProxy.startQzoneShare(shareInfo, context, "YOUR_QQ_APP_ID", CommonConst.SHARE_APP_NAME);
                }
                break;
            // WeChat session
            case 1:
                if (!SystemUtils.isPackageInstalled("com.tencent.mm", AppContext.getContext())) {
                    AppBizUtils.showToastShort(R.string.share_not_install_wx);
                    return;
                } else {
                    AppContext.getHandler().post(() -> WXProxy.getInstance().shareSession(shareInfo));
                }
                break;
            default:
                // An unknown platform shows a toast to the user and logs the rejected id.
                AppBizUtils.showToastShort(R.string.share_style_not_support);
                Logger.logError(TAG, "share but platform =" + platform + "not support");
                break;
        }
    }
}
