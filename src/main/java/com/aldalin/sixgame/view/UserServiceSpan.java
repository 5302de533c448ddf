/*
 * Link span in UserProtocolDialog's text. When tapped, it asks the router to open a web page
 * titled with the user_service_agreement string, using the dialog's context for both the string
 * and the navigation.
 */
package com.aldalin.sixgame.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.kwai.chat.components.router.Router;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;

class UserServiceSpan extends UserProtocolDialog.ProtocolSpan {
    /**
     * Held only for its context.
     */
    final UserProtocolDialog dialog;

    UserServiceSpan(UserProtocolDialog protocolDialog) {
        dialog = protocolDialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Router.navigate(this.dialog.getContext(), SixGameUtils.buildCommonWebUri(this.dialog.getContext().getString(R.string.user_service_agreement), "http://www.app-portal.example/sogame/web/about/66game/policy"));
    }
}
