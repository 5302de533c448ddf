/*
 * Handles taps on a home banner: it drops fast repeated taps and reports the click. It then sends
 * visitors to login and other accounts to the banner's redirect page through the router. Whatever
 * the navigation, a coin tip that is showing is dismissed, and its type is saved to preferences as
 * shown.
 */
package com.aldalin.sixgame.game.fragment;

import android.text.TextUtils;
import android.view.View;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.game.data.GameBanner;

import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import app.ui.resids.CommonUtils;

class HomeItemClickListener implements View.OnClickListener {
    final GameHomeFragment fragment;
    final GameBanner item;

    HomeItemClickListener(GameHomeFragment fragment, GameBanner item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (FastDoubleClickJudgeManager.isFastDoubleClick()) { return; }
        fragment.homePresenter.reportBannerClick(1, 2);

        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isVisitor()) {
            LoginActivity.launch(fragment.getHostActivity());
        } else if (!TextUtils.isEmpty(item.redirectPage)) {
            com.kwai.chat.components.router.MyRouter.startUri(fragment.getHostActivity(),
                 SixGameUtils.toInternalPackage(item.redirectPage));
        }

        if (fragment.coinTipsShown) {
            fragment.coinTipsShown = false;
            fragment.coinTipPending = false;
            fragment.coinTipsImage.setVisibility(View.GONE);

            if (fragment.coinTipType == 1) {
                CommonUtils.putBooleanPreference(fragment.getHostActivity(), "is_show_new_user_tips", true);
            } else if (fragment.coinTipType == 2) {
                CommonUtils.putBooleanPreference(fragment.getHostActivity(), "is_show_ad_user_tips", true);
            }
        }
    }
}
