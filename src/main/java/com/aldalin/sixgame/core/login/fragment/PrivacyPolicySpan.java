/*
 * Clickable span for the privacy-policy part of LoginSNSFragment's agreement line: a tap opens a
 * web page, titled with the privacy-policy string, through the router. It draws in the
 * color_1845BF resource with no underline.
 */
package com.aldalin.sixgame.core.login.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kwai.chat.components.router.Router;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;

class PrivacyPolicySpan extends ClickableSpan {
    final LoginSNSFragment fragment;

    PrivacyPolicySpan(LoginSNSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Router.navigate(this.fragment.getBaseActivity(), SixGameUtils.buildCommonWebUri(this.fragment.getString(R.string.user_privacy_policy), "http://www.docs-host.example/web/about/privacy"));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.fragment.getResources().getColor(R.color.color_1845BF));
        paint.setUnderlineText(false);
    }
}
