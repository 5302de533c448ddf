/*
 * The body of the Rx source for guest login. Each subscription, the first run and every retry,
 * makes one blocking call to LoginApi.loginByVisitor. A valid result is stored through setSession
 * as a visitor session and the source completes. Otherwise it emits an error, which the retry
 * chain turns into a delayed new attempt.
 */
package com.aldalin.sixgame.account;

import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.login.LoginApi;
import com.aldalin.sixgame.core.login.ServiceLoginInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class VisitorLoginSubscriber implements ObservableOnSubscribe {
    final AccountManager owner;

    VisitorLoginSubscriber(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter e) {
        // Stops at once only when the user is already logged in and the network is down. If the
        // user is logged in and the network is up, it still calls the login.
        if (AccountManager.getInstance().isLoggedIn() && !CommonUtils.isNetworkAvailable(AppContext.getContext())) {
            e.onComplete();
            return;
        }
        // The count goes up before the call, so the waits after the first three failures are 5, 10
        // and 15 seconds, as long as the count started at zero.
        owner.retryCount++;
        ServiceLoginInfo slin = LoginApi.loginByVisitor();
        if (slin != null && slin.isValid() && slin.hasServiceToken()) {
            // The session may have become valid while the call was running. In that case the
            // existing session is kept and the result is dropped.
            if (owner.isLoggedIn()) {
                e.onComplete();
                return;
            }
            LoginSession session = new LoginSession();
            session.setServiceToken(slin.getServiceToken());
            session.setSecurity(slin.getSsecurity());
            session.setUserId(slin.getUserId());
            session.setPassToken(slin.getPassToken());
            session.setVisitor(true);
            owner.setSession(session);
            Logger.logWarn("MyAccountManager", "visitor login");
            e.onComplete();
        } else {
            // A bare Throwable is enough, because the retry chain only needs the error signal.
            e.onError(new Throwable());
        }
    }
}
