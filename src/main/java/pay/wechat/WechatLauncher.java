/*
 * Contract for opening a URL in WeChat, with an optional launch mode.
 */
package pay.wechat;

import android.support.annotation.NonNull;

public interface WechatLauncher {
    void openWechatUrl(@NonNull String url);
    void openWechatUrlWithMode(@NonNull String url, @NonNull String mode);
}
