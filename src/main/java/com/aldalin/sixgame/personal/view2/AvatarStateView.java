/*
 * View contract that shows the avatar bitmap and the visitor and gender state, with a lifecycle
 * transformer.
 */
package com.aldalin.sixgame.personal.view2;

import android.graphics.Bitmap;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface AvatarStateView {

    void showAvatar(Bitmap bitmap);

    void showUserState(boolean isVisitor, boolean isMale);

    LifecycleTransformer getLifecycleProvider();
}
