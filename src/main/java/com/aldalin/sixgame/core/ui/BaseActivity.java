package com.aldalin.sixgame.core.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's screens: an rx lifecycle provider (as an RxAppCompatActivity), the shared
 * per-activity logic of {@link ActivityCommonLogicDelegate} (event bus, UI handler, loading dialog,
 * toasts, kick-off dialog) and the finish-by-event rule.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent>,
        ActivityCommonLogicDelegate.ICustomHandleMessage {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private ActivityCommonLogicDelegate mActivityCommonLogicDelegate;

    private UiHelper mUiHelper;

    @Override
    @NonNull
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindLifecycleEvent(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    public ActivityCommonLogicDelegate getActivityCommonLogicDelegate() {
        if (mActivityCommonLogicDelegate == null) {
            mActivityCommonLogicDelegate = new ActivityCommonLogicDelegate(this, this);
        }
        return mActivityCommonLogicDelegate;
    }

    public UiHelper getUiHelper() {
        if (mUiHelper == null) {
            mUiHelper = new UiHelper(getActivityCommonLogicDelegate());
        }
        return mUiHelper;
    }

    public UiHelper getToastHelper() {
        return getUiHelper();
    }

    public UiHelper getLoadingHelper() {
        return getUiHelper();
    }

    public UiHelper getMessageHelper() {
        return getUiHelper();
    }

    public UiHelper getUiHandler() {
        return getUiHelper();
    }

    public Handler getHandler() {
        return getActivityCommonLogicDelegate().getUIHandler();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    /**
     * Page name for statistics; the class name unless a screen names itself.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Tag that {@link FinishActivityEvent}s name; empty when the screen has none.
     */
    protected String getPageTag() {
        return "";
    }

    public String getPageId() {
        return "";
    }

    public String getPageExtra() {
        return "";
    }

    /**
     * Status bar colour (a colour value, not a resource id); 0 keeps the theme's.
     */
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * Window background colour (a colour value); 0 keeps the theme's.
     */
    protected int getBgColor() {
        return 0;
    }

    @Override
    public void customHandleMessage(android.os.Message msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        if (event == null) {
            return;
        }
        String tag = getPageTag();
        if (event.isFinishAll()) {
            finish();
        } else if (event.isFinishAllEmptyTag() && TextUtils.isEmpty(tag)) {
            finish();
        } else if (event.isFinishSpecifiedTag() && event.containsSpecifiedFinishTag(tag)) {
            finish();
        } else if (event.isFinishAllExcludedTag() && !event.containsExcludedFinishTag(tag)) {
            finish();
        }
    }

    /**
     * Logged in elsewhere: the screen in front shows the dialog that leads back to the game tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOffEvent event) {
        getActivityCommonLogicDelegate().onKickOff(event);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        int statusBarColor = getStatusBarColor();
        if (statusBarColor != 0 && android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        int bgColor = getBgColor();
        if (bgColor != 0) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(bgColor));
        }
        getActivityCommonLogicDelegate().onCreate(savedInstanceState);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        getActivityCommonLogicDelegate().onStart();
    }

    @Override
    @CallSuper
    protected void onRestart() {
        super.onRestart();
        getActivityCommonLogicDelegate().onRestart();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        getActivityCommonLogicDelegate().onResume();
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        getActivityCommonLogicDelegate().onPause();
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        getActivityCommonLogicDelegate().onStop();
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        getActivityCommonLogicDelegate().onDestroy();
        super.onDestroy();
    }

    /**
     * Toasts, loading dialog, messages and main-thread posts of one screen, over its delegate.
     */
    public static class UiHelper {
        private final ActivityCommonLogicDelegate delegate;

        UiHelper(ActivityCommonLogicDelegate delegate) {
            this.delegate = delegate;
        }

        public void showToast(int resId) {
            delegate.showToastShort(resId);
        }

        public void showToast(CharSequence msg) {
            delegate.showToastShort(msg);
        }

        public void show(int resId) {
            delegate.showToastShort(resId);
        }

        public void showMessage(CharSequence msg) {
            delegate.showToastLong(msg);
        }

        public void showWarning(CharSequence msg) {
            delegate.showToastLong(msg);
        }

        public void showLoading(boolean cancelable) {
            delegate.showProgressDialog(cancelable);
        }

        public void showLoading(CharSequence msg, boolean cancelable) {
            delegate.showProgressDialog(msg, cancelable);
        }

        public void hideLoading() {
            delegate.dismissProgressDialog();
        }

        public boolean post(Runnable r) {
            return delegate.postInUIHandler(r);
        }

        public boolean postToUi(Runnable r) {
            return delegate.postInUIHandler(r);
        }

        public boolean postDelayed(Runnable r, long delay) {
            return delegate.postDelayedInUIHandler(r, delay);
        }
    }
}
