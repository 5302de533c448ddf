/*
 * Starts face-to-face sharing by routing a LaunchFaceToFaceAction request through ModRouterCenter
 * to the PersonalActionProvider, with the given context as the request's data object.
 */
package com.aldalin.sixgame.core.share;

import android.content.Context;

import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;

public class ShareGateWay {
    private static final String PERSONAL_PROVIDER = "PersonalActionProvider";

    /**
     * 启动面对面分享
     */
    public static void launchFaceToFace(Context context) {
        ModRouterCenter.route(ModRequest.obtain().provider(PERSONAL_PROVIDER).action("LaunchFaceToFaceAction").dataObject(context));
    }
}
