/*
 * Hides the hosting activity's loading indicator when run; LoginSNSFragment.onResume posts it with
 * a 500 ms delay.
 */
package com.aldalin.sixgame.core.login.fragment;

class DelayedLoginCheck implements Runnable {
    final LoginSNSFragment fragment;

    DelayedLoginCheck(LoginSNSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getBaseActivity().getLoadingHelper().hideLoading();
    }
}
