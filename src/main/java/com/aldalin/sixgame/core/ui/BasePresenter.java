/*
 * Base class for presenters. It holds the host activity, a loading dialog and a handler on the
 * main looper. Loading and toast calls check the current thread and either act at once or post to
 * that handler. Once destroy() runs, the destroyed flag blocks new posts and the handler's queue
 * is cleared. It also shows a blocking dialog when a kick-off event is found and this presenter's
 * activity is in the foreground.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common2.ToastManager;
import com.aldalin.sixgame.core.base.ForegroundMonitor;
import com.aldalin.sixgame.core.event.KickOffEvent;

import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter 基类
 * 通过 messageCallback 与 Activity 或 Fragment 通信
 */
public class BasePresenter {
    protected Activity activity;
    /**
     * At most one loading dialog at a time: it is reused while non-null and set back to null on
     * dismiss.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Once true it never goes back to false; it gates every post to the UI handler.
     */
    protected boolean destroyed = false;
    protected MessageCallback messageCallback;
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread and can
     * touch the dialog.
     */
    private final Handler uiHandler = new HostHandler(this, Looper.getMainLooper());

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    /**
     * Presenter 基类构造函数
     * @param activity 对应的Activity
     * @param messageCallback 和Activity或Fragment通信的消息回调
     */
    public BasePresenter(Activity activity, MessageCallback messageCallback) {
        this.activity = activity;
        this.messageCallback = messageCallback;
    }

    /**
     * 在当前线程直接显示或更新 loading
     */
    private void showLoadingMessageNow(CharSequence msg, boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setDialogCancelable(cancelable);
            loadingDialog.setTipText(msg);
        } else {
            loadingDialog = LoadingDialog.createAndShow(activity, msg, cancelable);
        }
    }

    /**
     * 将任务放进主线程队列，销毁后不再投递
     */
    public final boolean postToUi(Runnable runnable) {
        if (!destroyed) {
            // Checked again at run time because destroy() may run between posting and execution.
            return uiHandler.post(() -> {
                if (!destroyed) {
                    runnable.run();
                }
            });
        }
        return false;
    }

    /**
     * 延迟将任务放进主线程队列，销毁后不再投递
     */
    public final boolean postToUiDelayed(Runnable runnable, long delayMillis) {
        if (!destroyed) {
            // The task is not wrapped with a second destroyed check. Delayed tasks are dropped
            // only because destroy() clears the handler queue.
            return uiHandler.postDelayed(runnable, delayMillis);
        }
        return false;
    }

    /**
     * 显示toast，资源型
     */
    public final void showToast(int resId) {
        // Toasts are keyed by this presenter's hashCode, so ToastManager can tell callers apart.
        ToastManager.getInstance().showShortRes(hashCode(), resId);
    }

    /**
     * 显示toast，CharSequence
     */
    public final void showToastText(CharSequence msg) {
        ToastManager.getInstance().showShort(hashCode(), msg);
    }

    /**
     * 显示消息toast，资源型
     */
    public final void showMessage(int resId) {
        ToastManager.getInstance().showLongRes(hashCode(), resId);
    }

    /**
     * 显示消息toast，CharSequence
     */
    public final void showMessageText(CharSequence msg) {
        ToastManager.getInstance().showLong(hashCode(), msg);
    }

    /**
     * 显示loading，CharSequence
     */
    public final void showLoadingMessage(CharSequence msg, boolean cancelable) {
        // On the main thread the dialog is updated at once; from any other thread it is posted,
        // and after destroy that post is silently skipped.
        if (Looper.myLooper() == uiHandler.getLooper()) {
            showLoadingMessageNow(msg, cancelable);
        } else {
            postToUi(() -> showLoadingMessageNow(msg, cancelable));
        }
    }

    /**
     * 结束 loading
     */
    public final void dismissLoading() {
        // Dismissal follows the same thread rule, and the field is cleared so the next show
        // creates a new dialog.
        if (Looper.myLooper() == uiHandler.getLooper()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } else {
            postToUi(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            });
        }
    }

    /**
     * 在当前线程直接展示固定文案的 loading
     * @param cancelable loading 是否可取消
     */
    private void showDefaultLoadingNow(boolean cancelable) {
        // Keeps any current text and only updates cancelability; the default loading string is
        // used only when a new dialog is created.
        if (loadingDialog != null) {
            loadingDialog.setDialogCancelable(cancelable);
        } else {
            loadingDialog = LoadingDialog.createAndShow(activity, activity.getString(R.string.loading), cancelable);
        }
    }

    /**
     * 展示固定文案的 loading
     */
    public final void showDefaultLoading(boolean cancelable) {
        if (Looper.myLooper() == uiHandler.getLooper()) {
            showDefaultLoadingNow(cancelable);
        } else {
            postToUi(() -> showDefaultLoadingNow(cancelable));
        }
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    /**
     * 销毁：取消注册、结束 loading 并清空主线程队列中的任务
     */
    public void destroy() {
        // The flag is set first so postToUi refuses new work; removeCallbacksAndMessages(null)
        // then drops every queued and delayed task.
        destroyed = true;
        EventBusHelper.unregister(activity);
        dismissLoading();
        uiHandler.removeCallbacksAndMessages(null);
    }

    public void handleStickyKickOff() {
        // getStickyEvent returns null when no kick-off was posted, and handleKickOff returns early
        // on null.
        KickOffEvent event = EventBus.getDefault().getStickyEvent(KickOffEvent.class);
        handleKickOff(event);
    }

    /**
     * 被踢下线时，若当前 Activity 在前台则弹窗提示
     */
    public final void handleKickOff(KickOffEvent event) {
        if (event == null) {
            return;
        }
        Logger.logWarn("onEvent KickOffEvent event=" + event);

        // The sticky event is removed only when this activity is in front; otherwise it stays on
        // the bus for the activity that is.
        if (ForegroundMonitor.getInstance(AppContext.getApplication()).getCurrentActivity() == activity) {
            EventBusHelper.removeSticky(event);
            SimpleDialog simpleDialog = new SimpleDialog(activity);
            // Back and outside touches cannot close it, so the go-home button is the only way out.
            simpleDialog.setDismissible(false);
            simpleDialog.setTitleRes(R.string.login_by_others);
            simpleDialog.setPrimaryButtonRes(R.string.go_back_home, new GameTabConfirmListener(this));
            simpleDialog.show();
        }
    }
}
