package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments: an rx lifecycle provider (as an RxFragment), the host screen, a
 * main-thread handler, the view hooks (createView, then initViews) and the back key.
 */
public class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent>,
        BaseFragmentActivity.BackKeyPressedListener {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private final Handler mUIHandler = new FragmentHandler(this, Looper.getMainLooper());

    public BaseFragmentActivity mActivity;

    protected View mLayoutRootView;

    /**
     * Whether the page holding this fragment shows it (ViewPager pages set it through
     * setUserVisibleHint; other fragments are visible).
     */
    protected boolean visibleToUser = true;

    @Override
    @NonNull
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public BaseFragmentActivity getBaseActivity() {
        return mActivity;
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        return mActivity;
    }

    public BaseFragmentActivity getHostActivity() {
        return mActivity;
    }

    public BaseFragmentActivity getAttachedActivity() {
        return mActivity;
    }

    public Context getAttachedContext() {
        return mActivity != null ? mActivity : getContext();
    }

    /**
     * True once the view is built and the fragment is still attached to a live screen.
     */
    public boolean isReady() {
        return mLayoutRootView != null && isFragmentAlive();
    }

    public boolean isFragmentAlive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public View findViewById(int id) {
        return mLayoutRootView != null ? mLayoutRootView.findViewById(id) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Builds the fragment's view; the default asks createLayoutView.
     */
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createLayoutView(inflater, container, savedInstanceState);
    }

    public View createLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Runs once the view exists; finds and binds the views.
     */
    public void initViews() {
        initView();
    }

    public void initView() {
    }

    /**
     * Called when the fragment becomes visible to the user with its view built.
     */
    public void onLazyLoad() {
    }

    /**
     * True when the fragment lies over the one below it instead of replacing it.
     */
    public boolean isOverlay() {
        return false;
    }

    public String getPageId() {
        return "";
    }

    public boolean isUserVisible() {
        return visibleToUser;
    }

    /**
     * The back key, offered to the top fragment first; true when it used it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBackKeyPressed() {
        return onBackPressed();
    }

    /**
     * Messages sent through sendMessageDelayed arrive here, on the main thread.
     */
    void onMessage(Message msg) {
        handleMessage(msg);
    }

    protected void handleMessage(Message msg) {
    }

    public final boolean postDelayed(Runnable r, long delay) {
        return mUIHandler.postDelayed(r, delay);
    }

    public final boolean postDelayedInUIHandler(Runnable r, long delay) {
        return mUIHandler.postDelayed(r, delay);
    }

    public final void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mUIHandler.post(r);
        }
    }

    public final boolean runOnUiThread(Runnable r, long delay) {
        return mUIHandler.postDelayed(r, delay);
    }

    public final boolean sendMessageDelayed(int what, long delay) {
        return mUIHandler.sendEmptyMessageDelayed(what, delay);
    }

    public final void removeMessage(int what) {
        mUIHandler.removeMessages(what);
    }

    /**
     * A null token removes every callback and message; a Runnable removes that callback.
     */
    public final void removeCallbacksAndMessages(Object token) {
        if (token instanceof Runnable) {
            mUIHandler.removeCallbacks((Runnable) token);
        } else {
            mUIHandler.removeCallbacksAndMessages(token);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean becameVisible = !visibleToUser && isVisibleToUser;
        visibleToUser = isVisibleToUser;
        if (becameVisible && mLayoutRootView != null) {
            onLazyLoad();
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        if (context instanceof BaseFragmentActivity) {
            mActivity = (BaseFragmentActivity) context;
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutRootView = createView(inflater, container, savedInstanceState);
        return mLayoutRootView;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initViews();
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        mUIHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
