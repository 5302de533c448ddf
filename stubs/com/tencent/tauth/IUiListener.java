// Stand-in for the QQ open SDK (com.tencent.tauth), which no Maven registry serves:
// the callback the SDK reports a login or share result to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
