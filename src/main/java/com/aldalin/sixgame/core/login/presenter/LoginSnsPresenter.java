/*
 * Runs SNS login and SMS-code requests off the main thread and reports them to a LoginSNSBridge
 * held only weakly, so the presenter never keeps the view alive. Each public method checks the
 * bridge, builds an Observable that calls LoginHttpHelper on RxHelper's network scheduler,
 * switches to the Android main thread and composes the bridge's lifecycle transformer. Success and
 * failure reach the same bridge callback, with null meaning failure.
 */
package com.aldalin.sixgame.core.login.presenter;

import android.accounts.NetworkErrorException;

import app.log.Logger;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.LoginBySnsResponse;
import com.aldalin.sixgame.core.login.LoginHttpHelper;
import com.aldalin.sixgame.core.login.bridge.LoginSNSBridge;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

public class LoginSnsPresenter {
    private static final String TAG = "LoadingImagePresenter";

    /**
     * Weak so a finished screen can be collected; get() can turn null between calls, so every use
     * is guarded by isValid.
     */
    private WeakReference<LoginSNSBridge> mLoginSnsBridge;

    public LoginSnsPresenter(LoginSNSBridge bridge) {
        mLoginSnsBridge = new WeakReference<>(bridge);
    }

    /**
     * True only while a bridge is set and not yet collected; checked before subscribing and again
     * in each callback, because the view may go away while a request is in flight.
     */
    private boolean isValid(){
        if(mLoginSnsBridge == null || mLoginSnsBridge.get()==null) {
            return false;
        }
        return true;
    }
    /**
     * A type of "WeChat" means codeOrAccessToken is an authorization code; any other type treats
     * it as an access token.
     */
    public void loginBySns(final String codeOrAccessToken,final String type) {
        if(!isValid()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<LoginBySnsResponse>(){

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<LoginBySnsResponse> emitter) {
                LoginBySnsResponse response ;
                if(type.equals("WeChat")) {
                    response = LoginHttpHelper.loginByAuthorizationCode(codeOrAccessToken);
                }
                else{
                    response = LoginHttpHelper.loginByAccessToken(codeOrAccessToken);
                }
                // A null response is turned into a NetworkErrorException so it takes the error
                // path; onError is skipped once disposed because no one is listening.
                if (response != null ) {
                    emitter.onNext(response);
                    emitter.onComplete();
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NetworkErrorException());
                    }
                }
            }
        })
                .subscribeOn(RxHelper.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLoginSnsBridge.get().bindUntilEvent())
                .subscribe(new Consumer<LoginBySnsResponse>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull LoginBySnsResponse response) {
                        if(!isValid()) {
                            return ;
                        }
                        mLoginSnsBridge.get().loginBySnsResponse(response);
                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable){
                        Logger.logError(TAG,throwable.getMessage());
                        if(!isValid()) {
                            return ;
                        }
                        // Errors are logged and then reported as a null response.
                        mLoginSnsBridge.get().loginBySnsResponse(null);
                    }
                });

    }
    /**
     * The country code is fixed to "+86"; the server's HttpErrorInfo goes to sendSmsCodeSuccess,
     * and a null response or failure is reported as null.
     */
    public void sendSmsCode(final String phoneNumber, final String type) {
        if(!isValid()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<HttpErrorInfo>(){
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<HttpErrorInfo> emitter) {
               HttpErrorInfo response = LoginHttpHelper.sendSmsVerifyCode("+86", phoneNumber, type);
               // Nothing is emitted once disposed; a null response becomes a bare Throwable so the
               // error consumer reports null.
               if(response == null || emitter.isDisposed()){
                   if(!emitter.isDisposed()){
                       emitter.onError(new Throwable());
                   }
               }
               else{
                   emitter.onNext(response);
                   emitter.onComplete();
               }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLoginSnsBridge.get().bindUntilEvent())
                .subscribe(new Consumer<HttpErrorInfo>() {
                    @Override
                    public void accept(HttpErrorInfo httpErrorInfo) {
                        if(!isValid()) {
                            return;
                        }
                        mLoginSnsBridge.get().sendSmsCodeSuccess(httpErrorInfo);

                    }
                }, new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable){
                        if(!isValid()) {
                            return;
                        }
                        mLoginSnsBridge.get().sendSmsCodeSuccess(null);
                    }
                });
    }

}
