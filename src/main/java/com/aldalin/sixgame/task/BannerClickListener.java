/*
 * Handles banner taps on TaskFragment. After checking the position, visitors are sent to login,
 * and signed-in users are taken to the banner's redirect page, which is then reported.
 */
package com.aldalin.sixgame.task;

import android.text.TextUtils;
import android.view.View;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.ui.BannerView;

class BannerClickListener implements BannerView.OnBannerClickListener {
    final TaskFragment fragment;

    BannerClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(View view, int position) {
        // A null list or an out-of-range position makes the tap do nothing, and this also guards
        // the get call below.
        if (fragment.bannerItems != null && position >= 0 && position < fragment.bannerItems.size()) {
            if (AccountManager.getInstance().isVisitor()) {
                LoginActivity.launch(fragment.getHostActivity());
            } else {
                final String redirectPage = fragment.bannerItems.get(position).getRedirectPage();
                if (!TextUtils.isEmpty(redirectPage)) {
                    SixGameUtils.launchMainWithUri(fragment.getHostActivity(), redirectPage);
                    // The click is reported only after a redirect was launched, so banners with an
                    // empty page are never counted.
                    fragment.reportBannerClick(redirectPage);
                }
            }
        }
    }
}
