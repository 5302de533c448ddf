/*
 * Clickable span for the user-agreement part of LoginSNSFragment's agreement line: a tap opens a
 * web page, titled with the service-agreement string, through the router.
 */
package com.aldalin.sixgame.core.login.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kwai.chat.components.router.Router;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;

class UserAgreementSpan extends ClickableSpan {
    final LoginSNSFragment fragment;

    UserAgreementSpan(LoginSNSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Router.navigate(this.fragment.getBaseActivity(), SixGameUtils.buildCommonWebUri(this.fragment.getString(R.string.user_service_agreement), "http://www.docs-host.example/web/about/policy"));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The default link style is applied first, then its color is replaced with color_1845BF
        // and its underline removed.
        super.updateDrawState(paint);
        paint.setColor(this.fragment.getResources().getColor(R.color.color_1845BF));
        paint.setUnderlineText(false);
    }
}
