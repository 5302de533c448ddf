/*
 * Loads the message center list page by page and reports the results to a weakly held bridge.
 * getMsgCenterData fetches through PersonalManager and loadMoreData fetches directly through
 * PersonalBiz. Both read and advance the shared mOffset on the network thread, and their results
 * are delivered on the main thread until the bridge's activity is destroyed. hasMoreData decides
 * from mOffset whether another page exists, and mLoadingMore stops a second load-more from
 * starting while one is in flight.
 */
package com.aldalin.sixgame.personal.presenter;

import app.context.AppContext;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.rx.RxHelper;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.R;
import com.aldalin.sixgame.personal.biz.PersonalBiz;
import com.aldalin.sixgame.personal.bridge.IMsgCenterBridge;
import com.aldalin.sixgame.personal.data.MsgCenterData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class MsgCenterPresenter {
    private WeakReference<IMsgCenterBridge> mWeakReference;
    /**
     * Holds the next-page offset from the last successful response. It is volatile because it is
     * written on the network thread and read on the main thread. It starts at 0, so hasMoreData is
     * false until a load returns a positive offset.
     */
    private volatile long mOffset = 0;
    /**
     * Set before a load-more starts and cleared in both of its callbacks.
     */
    private volatile boolean mLoadingMore = false;

    public MsgCenterPresenter(IMsgCenterBridge bridge) {
        mWeakReference = new WeakReference<>(bridge);
    }

    private boolean isValid() {
        return mWeakReference != null && mWeakReference.get() != null;
    }

    public void getMsgCenterData() {
        if (!isValid()) {
            return;
        }

        // Captured on the calling thread, so the background job works with a fixed value and holds
        // no reference to the bridge.
        final int activityUnicode = mWeakReference.get().hashCode();

        Observable.create(new ObservableOnSubscribe<GlobalPBParseResponse<MsgCenterData>>() {
            @Override
            public void subscribe(ObservableEmitter<GlobalPBParseResponse<MsgCenterData>> emitter) throws Exception {
                GlobalPBParseResponse<MsgCenterData> response
                        = PersonalManager.getInstance().getMsgCenterData(activityUnicode, false, mOffset);
                if (response == null) {
                    emitter.onError(new Throwable("getMsgCenterData error"));
                } else {
                    if (response.isSuccess() && response.getData() != null) {
                        // The offset advances only on a success that carries data. A failed
                        // response is still emitted so the main thread can show its message.
                        mOffset = response.getData().mNextOffset;
                    }
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(RxHelper.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mWeakReference.get().myBindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<GlobalPBParseResponse<MsgCenterData>>() {
                    @Override
                    public void accept(GlobalPBParseResponse<MsgCenterData> response) throws Exception {
                        if (isValid()) {
                            // There are three outcomes: items on success with data, an empty
                            // message on success without data, and the server message on failure.
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    mWeakReference.get().onGetData(response.getData().mMsgCenterItemList);
                                } else {
                                    mWeakReference.get().onGetDataFailed("");
                                }
                            } else {
                                mWeakReference.get().onGetDataFailed(response.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null response or a thrown exception ends here, with the localized
                        // network error string.
                        mWeakReference.get().onGetDataFailed(AppContext.getContext().getString(R.string.network_error));
                    }
                });
    }

    public boolean hasMoreData() {
        // Only a positive offset counts. For example, 40 allows another load, while 0 or -1 stops
        // it.
        return (mOffset != -1 && mOffset > 0);
    }

    public void loadMoreData() {
        if (!isValid() || !hasMoreData() || mLoadingMore) {
            return;
        }
        // Set on the calling thread before the job is subscribed, so a second call during the
        // request returns early.
        mLoadingMore = true;
        final int activityUnicode = mWeakReference.get().hashCode();
        Observable.create(new ObservableOnSubscribe<GlobalPBParseResponse<MsgCenterData>>() {
            @Override
            public void subscribe(ObservableEmitter<GlobalPBParseResponse<MsgCenterData>> emitter) throws Exception {
                GlobalPBParseResponse<MsgCenterData> response
                        = PersonalBiz.getMsgCenterData(activityUnicode, true, mOffset);
                if (response.isSuccess() && response.getData() != null) {
                    mOffset = response.getData().mNextOffset;
                }
                emitter.onNext(response);
                emitter.onComplete();
            }
        })
                .subscribeOn(RxHelper.getNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mWeakReference.get().myBindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<GlobalPBParseResponse<MsgCenterData>>() {
                    @Override
                    public void accept(GlobalPBParseResponse<MsgCenterData> response) throws Exception {
                        if (isValid()) {
                            if (response.isSuccess()) {
                                if (response.getData() != null) {
                                    mWeakReference.get().onLoadMoreData(response.getData().mMsgCenterItemList);
                                } else {
                                    // Every non-data outcome is reported as a null page rather
                                    // than as a message, unlike the first-page path.
                                    mWeakReference.get().onLoadMoreData(null);
                                }
                            } else {
                                mWeakReference.get().onLoadMoreData(null);
                            }
                        }
                        // Cleared even when the bridge is gone, so a later call is not blocked.
                        mLoadingMore = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mWeakReference.get().onLoadMoreData(null);
                        // Also cleared on error; otherwise every later load-more call would return
                        // early.
                        mLoadingMore = false;
                    }
                });
    }
}
