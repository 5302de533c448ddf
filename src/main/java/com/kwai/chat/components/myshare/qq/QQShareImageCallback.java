/*
 * Completes a QQ picture share after ImageLoader fetches a remote image. The bytes are written to
 * /sdcard/share/qq.png, that path and the app name are added to the waiting bundle, and the bundle
 * is sent.
 */
package com.kwai.chat.components.myshare.qq;

import android.os.Bundle;

import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;

import java.io.File;

class QQShareImageCallback implements ImageLoader.Callback
{
    final QQProxy proxy;
    final Bundle bundle;

    QQShareImageCallback(QQProxy proxy, Bundle bundle)
    {
        this.proxy = proxy;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(byte[] bytes)
    {
        File file = BitmapUtils.writeBytesToFile(bytes, "/sdcard/share/", "qq.png");
        bundle.putString("imageLocalUrl", file.getPath());
        bundle.putString("appName", proxy.appName);
        proxy.tencent.shareToQQ(proxy, bundle, proxy.uiListener);
    }

    @Override
    public void onFailure()
    {
        // A failed download closes the proxy with nothing shared.
        proxy.finish();
    }
}
