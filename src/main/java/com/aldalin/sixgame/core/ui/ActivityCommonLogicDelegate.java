/*
 * Gives an Android activity a shared helper for common work: a main-looper handler, a single
 * reusable loading dialog, toasts, and a response to a kicked-off login. The activity forwards its
 * lifecycle calls here. onCreate registers the activity with the event bus and onDestroy
 * unregisters it. onDestroy also sets mDestroyed, and after that every post and send method
 * refuses new work and returns false. Dialog methods called from a background thread are posted to
 * the main looper, so mProgressDialog is only read or changed on that thread.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.base.ForegroundMonitor;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.common2.ToastManager;
import com.aldalin.sixgame.core.utils.BizUtils;

public class ActivityCommonLogicDelegate {

    public interface ICustomHandleMessage {
        public void customHandleMessage(Message msg);
    }

    /**
     * Messages sent through this handler reach the activity only through mCustomHandleMessage;
     * without one they are dropped. Posted Runnables run directly and never pass through
     * handleMessage.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mCustomHandleMessage != null) {
                mCustomHandleMessage.customHandleMessage(msg);
            }
        }
    };
    protected Activity mActivity;
    protected LoadingProgressDialog mProgressDialog;
    protected ICustomHandleMessage mCustomHandleMessage;
    /**
     * Set once by onDestroy and never cleared, so one delegate instance serves one activity
     * lifetime.
     */
    protected boolean mDestroyed = false;

    public ActivityCommonLogicDelegate(Activity activity, ICustomHandleMessage customHandleMessage) {
        mActivity = activity;
        mCustomHandleMessage = customHandleMessage;
    }

    private void dismissProgressDialogImpl() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Reuses an open dialog instead of stacking a second one, updating only its cancelable flag
     * and text. A null message leaves the old text, because setMessage ignores null.
     */
    private void showProgressDialogImpl(CharSequence msg, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setMessage(msg);
        } else {
            mProgressDialog = LoadingProgressDialog.show(mActivity, msg, cancelable);
        }
    }

    public final void dismissProgressDialog() {
        // On the main thread the dialog is changed at once. From any other thread the change is
        // queued, and after onDestroy that queued call is refused.
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            dismissProgressDialogImpl();
        } else {
            postInUIHandler(() -> dismissProgressDialogImpl());
        }
    }

    public final Handler getUIHandler() {
        return mUIHandler;
    }

    public final Message obtainMessageWithUIHandler() {
        return mUIHandler.obtainMessage();
    }

    public final Message obtainMessageWithUIHandler(int what) {
        return mUIHandler.obtainMessage(what);
    }

    public void onCreate(Bundle savedInstanceState) {
        EventBusHelper.register2(mActivity);
    }

    /**
     * mDestroyed is set first, so later post or send calls return false. Passing null to
     * removeCallbacksAndMessages clears every pending Runnable and message on this handler, so
     * nothing runs against the finished activity.
     */
    public void onDestroy() {
        mDestroyed = true;
        EventBusHelper.unregister2(mActivity);
        dismissProgressDialog();
        mUIHandler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Shows the dialog only when this activity is the one in the foreground, so one kicked-off
     * event gives one dialog. Removing the sticky event stops other activities from showing it
     * again on their next resume. Background activities leave the event in place, so whichever
     * activity comes to the front picks it up in onResume. The dialog cannot be cancelled, so the
     * user must press its button.
     */
    public final void onKickOff(KickOffEvent event) {
        if (event == null) {
            return;
        }
        Logger.logWarn("onEvent KickOffEvent event=" + event);

        if (ForegroundMonitor.getInstance(AppContext.getApplication())
                .getCurrentActivity() == mActivity) {
            EventBusHelper.removeSticky(event);
            new SixGameCommonAlertDialog(mActivity)
                    .setCancelAble(false)
                    .setDialogTitle(R.string.login_by_others)
                    .setNeutralButton(R.string.go_back_home, new SixGameCommonAlertDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClickButton(SixGameCommonAlertDialog dialog) {
                            // Posts a finish event to the bus and then jumps to the in-app URI,
                            // then closes this dialog.
                            EventBusHelper.post2(new FinishActivityEvent((byte) 0));
                            BizUtils.jump(mActivity, "sixgame://gototab?launchpage=gametab");
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    public void onResume() {
        // getStickyEvent returns null when no kicked-off event is pending, and onKickOff returns
        // early on null.
        onKickOff(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(KickOffEvent.class));
    }

    /**
     * Returns false without posting after onDestroy. Otherwise it returns the handler's own
     * result.
     */
    public final boolean postDelayedInUIHandler(Runnable r, long delay) {
        if (!mDestroyed) {
            return mUIHandler.postDelayed(r, delay);
        }
        return false;
    }

    public final boolean postInUIHandler(Runnable r) {
        if (!mDestroyed) {
            return mUIHandler.post(r);
        }
        return false;
    }

    /**
     * A null token clears all pending callbacks and messages, as onDestroy does.
     */
    public final void removeCallbacksAndMessagesInUIHandler(Object token) {
        mUIHandler.removeCallbacksAndMessages(token);
    }

    public final void removeCallbacksInUIHandler(int what, Object object) {
        mUIHandler.removeMessages(what, object);
    }

    public final void removeCallbacksInUIHandler(Runnable r) {
        mUIHandler.removeCallbacks(r);
    }


    public final boolean sendMessageDelayedInUIHandler(Message msg, long delayMillis) {
        if (!mDestroyed) {
            return mUIHandler.sendMessageDelayed(msg, delayMillis);
        }
        return false;
    }

    public final boolean sendMessageInUIHandler(Message msg) {
        if (!mDestroyed) {
            return mUIHandler.sendMessage(msg);
        }
        return false;
    }

    public final void showProgressDialog(CharSequence msg, boolean cancelable) {
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            showProgressDialogImpl(msg, cancelable);
        } else {
            postInUIHandler(() -> showProgressDialogImpl(msg, cancelable));
        }
    }

    /**
     * Same thread rule as the message overload. A reused dialog keeps its current text.
     */
    public final void showProgressDialog(boolean cancelable) {
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            showProgressDialogImpl(cancelable);
        } else {
            postInUIHandler(() -> showProgressDialogImpl(cancelable));
        }
    }

    private void showProgressDialogImpl(boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(cancelable);
        } else {
            mProgressDialog = LoadingProgressDialog.show(mActivity, cancelable);
        }
    }

    public final void showToastLong(int id) {
        // Toasts are keyed by the activity's hashCode, as MyActivityLifecycleCallbacks registers it.
        ToastManager.getInstance().showLongRes(mActivity.hashCode(), id);
    }

    /**
     * Uses the same activity hashCode key as the resource overloads.
     */
    public final void showToastLong(CharSequence msg) {
        ToastManager.getInstance().showLong(mActivity.hashCode(), msg);
    }

    public final void showToastShort(int id) {
        ToastManager.getInstance().showShortRes(mActivity.hashCode(), id);
    }

    public final void showToastShort(CharSequence msg) {
        ToastManager.getInstance().showShort(mActivity.hashCode(), msg);
    }
}
