/*
 * Opens pages in WeChat through its OpenSDK. Each path first checks that the app is installed and
 * shows a long toast if it is not. In IN_APP mode the argument is parsed as a JSON map and sent as
 * a business web view request. In every other mode, and in openWechatUrl, the argument is a URL.
 * Its appid query parameter registers the app, and then an open-webview request carries the whole
 * URL. Failures after the install check return silently.
 */
package pay.wechat;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import pay.util.PayUtils;

import com.google.gson.Gson;
import com.aldalin.sixgame.R;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yxcorp.gateway.pay.api.PayManager;

import java.util.HashMap;

public final class WechatOpener implements WechatLauncher {
    @Override
    public void openWechatUrlWithMode(@NonNull String url, @NonNull String mode) {
        if ("IN_APP".equals(mode)) {
            if (!PayUtils.isPackageInstalled(PayManager.getInstance().getContext(), "com.tencent.mm")) {
                Toast.makeText(PayManager.getInstance().getContext(), R.string.pay_wechat_not_installed, Toast.LENGTH_LONG).show();
                return;
            }
            // In this mode the argument is a JSON object of query parameters.
            boolean noParams;
            // Gson returns null for empty input, which is handled below. Text that is not a JSON
            // object makes fromJson throw out of this method.
            HashMap map = new Gson().fromJson(url, new WechatParamsType(this).getType());
            if (map == null) {
                noParams = true;
            } else {
                noParams = map.isEmpty();
            }
            if (!noParams) {
                String appId = (String) map.get("appid");
                // Without an appid nothing is sent and no message is shown. Otherwise the whole
                // map, appid included, goes out as the query info.
                if (!TextUtils.isEmpty(appId)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(PayManager.getInstance().getContext(), null);
                    api.registerApp(appId);
                    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                    req.businessType = 12;
                    req.queryInfo = map;
                    api.sendReq(req);
                }
            }
        } else if (!PayUtils.isPackageInstalled(PayManager.getInstance().getContext(), "com.tencent.mm")) {
            Toast.makeText(PayManager.getInstance().getContext(), R.string.pay_wechat_not_installed, Toast.LENGTH_LONG).show();
        } else {
            String queryParameter = Uri.parse(url).getQueryParameter("appid");
            // A URL without an appid returns silently.
            if (TextUtils.isEmpty(queryParameter)) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(PayManager.getInstance().getContext(), null);
            api.registerApp(queryParameter);
            OpenWebview.Req req = new OpenWebview.Req();
            // The full URL is sent, not just the appid.
            req.url = url;
            api.sendReq(req);
        }
    }

    @Override
    public void openWechatUrl(@NonNull String url) {
        if (!PayUtils.isPackageInstalled(PayManager.getInstance().getContext(), "com.tencent.mm")) {
            Toast.makeText(PayManager.getInstance().getContext(), R.string.pay_wechat_not_installed, Toast.LENGTH_LONG).show();
            return;
        }
        // An empty or missing appid ends the call with no message.
        String queryParameter = Uri.parse(url).getQueryParameter("appid");
        if (TextUtils.isEmpty(queryParameter)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(PayManager.getInstance().getContext(), null);
        api.registerApp(queryParameter);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        api.sendReq(req);
    }
}
