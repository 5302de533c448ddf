/*
 * View contract that shows an avatar bitmap and supplies a lifecycle transformer.
 */
package com.aldalin.sixgame.personal.view2;

import android.graphics.Bitmap;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface AvatarView {

    void showAvatar(Bitmap bitmap);

    LifecycleTransformer getLifecycleProvider();
}
