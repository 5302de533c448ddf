/*
 * Ends the QQProxy activity whatever the SDK reports: completion, cancellation and error all call
 * finish without inspecting the response or error.
 */
package com.kwai.chat.components.myshare.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQUiListener implements IUiListener
{
    final QQProxy proxy;

    QQUiListener(QQProxy ctx)
    {
        this.proxy = ctx;
    }

    @Override
    public void onCancel() {
        proxy.finish();
    }
    @Override
    public void onComplete(Object response)
    {
        proxy.finish();
    }
    @Override
    public void onError(UiError error)
    {
        proxy.finish();
    }
}
