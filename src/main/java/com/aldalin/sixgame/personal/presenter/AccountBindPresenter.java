/*
 * Drives two account-binding requests for an AccountView that is held only weakly. Each public
 * method first checks that the view is still reachable. It then builds an Observable from a source
 * object that calls LoginApi, runs it on the service scheduler, switches to the main thread and
 * ties the stream to the view's lifecycle provider. The result goes to a consumer pair, which
 * reaches the view through this presenter's field and isViewAlive.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.AccountView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class AccountBindPresenter {
    /**
     * Held weakly so that a pending request does not keep a finished screen in memory. The
     * consumers read this field directly.
     */
    WeakReference<AccountView> view;

    public AccountBindPresenter(AccountView view) {
        this.view = new WeakReference<AccountView>(view);
    }

    /**
     * Both the reference and its target must be non-null. Every entry point and every consumer of
     * this presenter calls this before view.get().
     */
    final boolean isViewAlive() {
        return view != null && view.get() != null;
    }

    public void bindAccount(final String authorizationCode, final String bindType) {
        if(!this.isViewAlive()) {
            return;
        }
        // bindType is not sent to the server. It is carried to BindResponseConsumer and handed
        // back to the view together with the result.
        Observable.create(new BindResponseSource(this, authorizationCode))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().getLifecycleProvider())
                .subscribe(new BindResponseConsumer(this, bindType), new BindErrorConsumer(this));
    }

    public void bindThirdAccount() {
        if(!this.isViewAlive()) {
            return;
        }
        Observable.create(new ThirdBindResponseSource(this))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().getLifecycleProvider())
                .subscribe(new ThirdBindResponseConsumer(this), new ThirdBindErrorConsumer(this));
    }
}
