/*
 * Drives one matchmaking round for a game. startMatch sends the match request on the network
 * scheduler and starts a timeout timer. The GameLaunchPushEvent handler waits for a launch push
 * whose client sequence equals this presenter's. When one arrives, it stops the timer, loads the
 * peer profile, posts a PSGameStartEvent and closes the page two seconds later. The host is held
 * through a WeakReference and checked with isValid before each callback. Every Rx chain is bound
 * to the host's DESTROY_VIEW event, and every result is delivered on the main thread.
 */
package com.aldalin.sixgame.game.presenter

import android.text.TextUtils
import android.util.LongSparseArray

import com.kwai.chat.components.appbiz.utils.AppBizUtils
import app.context.AppContext
import app.eventbus.EventBusHelper
import app.log.Logger
import com.aldalin.sixgame.core.account.MyAccountManager
import com.aldalin.sixgame.core.data.GlobalRawResponse
import com.aldalin.sixgame.core.profile.ProfileManager
import com.aldalin.sixgame.core.profile.data.ProfileCore
import com.aldalin.sixgame.core.rx.RxHelper
import com.aldalin.sixgame.core.upgrade.AppVersionInfoManager
import com.aldalin.sixgame.game.R
import com.aldalin.sixgame.game.biz.GameBiz
import com.aldalin.sixgame.game.biz.GameResourceBiz
import com.aldalin.sixgame.game.bridge.IGameMatchBridge
import com.aldalin.sixgame.game.data.GameInfo
import com.aldalin.sixgame.game.data.GameLaunchPushData
import com.aldalin.sixgame.game.data.ViewAd
import com.aldalin.sixgame.game.event.GameLaunchPushEvent
import com.aldalin.sixgame.game.playstation.data.StartGameParams
import com.aldalin.sixgame.game.playstation.event.PSGameForegroundChangeEvent
import com.aldalin.sixgame.game.playstation.event.PSGameStartEvent
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameMatchPresenter {
    private var mArenaId = ""
    private var mAdInfo: ViewAd? = null
    /**
     * Set while a cancel request is in flight so repeated cancelMatch calls send only one request.
     */
    private var mCanceling = false
    /**
     * Sent with both the match and cancel requests, and compared against incoming launch pushes to
     * pick out the one meant for this round.
     */
    private var mClientSeq: String? = null
    private var mGameInfo: GameInfo? = null
    /**
     * Held so stopTimer can end the timeout ticks once a launch push arrives or the timeout fires.
     */
    private var mWaitTimeDisposeble: Disposable? = null
    private var mWeakBridge: WeakReference<IGameMatchBridge?>? = null

    constructor()

    constructor(bridge: IGameMatchBridge, gameInfo: GameInfo, arenaId: String, adInfo: ViewAd?, clientSeq: String) : this() {
        mWeakBridge = WeakReference<IGameMatchBridge?>(bridge)
        mClientSeq = clientSeq
        mGameInfo = gameInfo
        mArenaId = arenaId
        mAdInfo = adInfo
    }

    /**
     * Walks the uid-keyed profiles in index order and hands the host the first one whose uid is
     * not the current account. An empty or null array, or a missing host, reports nothing.
     */
    private fun dealMatcherProfiles(array: LongSparseArray<ProfileCore>?) {
        if (array != null && isValid()) {
            val size = array.size()
            for (i in 0 until size) {
                val key = array.keyAt(i)
                if (!MyAccountManager.getInstance().isMe(key)) {
                    mWeakBridge?.let { weak ->
                        weak.get()?.let { it ->
                            it.getPeerProfile(array.get(key))
                        }
                    }
                    // Only one peer is reported; the loop stops at the first non-self uid even if
                    // the host was already gone.
                    break
                }
            }
        }
    }

    /**
     * Waits 2000 ms on a new-thread scheduler, then closes the page on the main thread, unless the
     * host's view was destroyed first.
     */
    private fun delayClosePage() {
        Observable.timer(2000L, TimeUnit.MILLISECONDS, RxHelper.getNewThreadScheduler()).subscribeOn(RxHelper.getIOScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mWeakBridge?.get()?.bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                mWeakBridge?.get().apply {
                    if (this != null) {
                        this.closePage()
                    }
                }
                Logger.logDebug("GameMatchPresenter", "GameMatching close delay")
            }
    }

    /**
     * Loads profiles for every uid in the push with a blocking call off the main thread, then
     * passes the result to dealMatcherProfiles.
     */
    private fun getPeerProfile(gameLaunchPushData: GameLaunchPushData) {
        Observable.create(ObservableOnSubscribe<LongSparseArray<ProfileCore>> { emitter ->
            val array = ProfileManager.getInstance().requireProfileCoreSync(gameLaunchPushData.getAllUidList())
            // A null result emits only completion, so the subscriber below never runs and no peer
            // is reported.
            if (!emitter.isDisposed()) {
                if (array != null) {
                    emitter.onNext(array)
                }
                emitter.onComplete()
            }
        })
            .subscribeOn(RxHelper.getNetworkScheduler())
            .doOnSubscribe {
                // The later subscribeOn(mainThread) governs where this subscription happens, so
                // matchSuc runs on the main thread. The earlier subscribeOn still keeps the
                // blocking profile call on the network scheduler.
                mWeakBridge?.run {
                    get()?.let { weak ->
                        weak.matchSuc()
                    }
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mWeakBridge?.get()?.bindUntilEvent<LongSparseArray<ProfileCore>>(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                // An exception while handing profiles to the host is logged instead of reaching
                // the Rx error path.
                try {
                    dealMatcherProfiles(it)
                } catch (e: Exception) {
                    Logger.logError("GameMatchPresenter", "kotlin e=" + e.message)
                }

            }
    }

    private fun isValid(): Boolean {
        return null != mWeakBridge && null != mWeakBridge?.get()
    }

    /**
     * Delays the game start by 0 ms when there is no arena id, and by 500 ms when there is one;
     * for example, an empty mArenaId gives a timer of 0.
     */
    private fun startGame(gameLaunchPushData: GameLaunchPushData) {
        var pair: Long = 0

        if (!TextUtils.isEmpty(mArenaId)) {
            pair = 500
        }

        Observable.timer(pair, TimeUnit.MILLISECONDS, RxHelper.getNewThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mWeakBridge!!.get()!!.bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                // The start parameters combine the push (game id, room id, all uids, arena id)
                // with the local GameInfo (version, resource path, match type, screen
                // orientation).
                EventBusHelper.post2(
                    PSGameStartEvent(
                        this@GameMatchPresenter.mWeakBridge!!.get()!!.bridgeActivity,
                        StartGameParams(
                            gameLaunchPushData.getGameId(), gameLaunchPushData.getRoomId(),
                            mGameInfo!!.getGameVersion(), GameResourceBiz.getGameResFilePath(mGameInfo),
                            gameLaunchPushData.getAllStrUids(), 0, false,
                            AppVersionInfoManager.getInstance().getCurrentVersionCode(), 0, mGameInfo!!.getMatchType()
                        ),
                        true, mGameInfo!!.isHorizontalScreen(), gameLaunchPushData.getArenaId()
                    )
                )
                // Closes the matching page two seconds after the start event is posted.
                delayClosePage()
            }
    }

    // Ticks once a second; matching gives up after 30 seconds.
    private fun startTimer() {
        // The first value, 1, is emitted with no delay, so value 31, the first one above 30,
        // arrives at 30 seconds; value 32 is the last possible tick.
        mWaitTimeDisposeble = Observable.intervalRange(1L, 32L, 0L, 1L, TimeUnit.SECONDS, RxHelper.getNewThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mWeakBridge?.get()?.bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
            .subscribe { t ->
                if (t > 30 && isValid()) {
                    // Disposing here, inside its own subscriber, stops any further ticks, so the
                    // failure toast shows only once.
                    stopTimer()
                    mWeakBridge?.let { it ->
                        it.get()?.closePage()
                    }
                    AppBizUtils.showToastShort(R.string.game_match_failed)
                }
            }
    }

    /**
     * Safe to call repeatedly or before startTimer; it does nothing when there is no live
     * subscription.
     */
    private fun stopTimer() {
        mWaitTimeDisposeble?.let { ex ->
            if (!ex.isDisposed) {
                mWaitTimeDisposeble!!.dispose()
            }
        }
    }

    /**
     * Sends a cancel request on the network scheduler and reports the outcome through
     * onCancelMatch; the host gets false on a failed response or on an error.
     */
    fun cancelMatch() {
        if (mCanceling) {
            return
        }
        Logger.logDebug("GameMatchPresenter", "cancelMatch gameId=" + if (mGameInfo != null) mGameInfo!!.getGameId() else null)
        mCanceling = true
        Observable.create(ObservableOnSubscribe<GlobalRawResponse<Any>> { emitter ->
            val cancelGameMatch = GameBiz.cancelGameMatch(if (mGameInfo != null) mGameInfo!!.getGameId() else null, mClientSeq)
            // The flag clears on the network thread as soon as the request returns, whatever the
            // result, so a later cancel is allowed even after a failure.
            mCanceling = false
            if (!emitter.isDisposed) {
                if (cancelGameMatch != null) {
                    emitter.onNext(cancelGameMatch)
                    emitter.onComplete()
                    return@ObservableOnSubscribe
                }
                // A null response takes the error path, which shows the network error toast and
                // reports onCancelMatch(false).
                emitter.onError(Throwable("cancelGameMatch error"))
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(mWeakBridge?.get()?.bindUntilEvent<GlobalRawResponse<Any>>(FragmentEvent.DESTROY_VIEW)).subscribe({ globalRawResponse ->
            if (isValid()) {
                mWeakBridge!!.get()!!.onCancelMatch(globalRawResponse.isSuccess())
            }
            // The server message is shown for a failed response even when the host is already
            // gone.
            if (!globalRawResponse.isSuccess()) {
                AppBizUtils.showToastShort(globalRawResponse.getMsg())
            }
        }, {
            AppBizUtils.showToastShort(AppContext.getContext().getString(R.string.network_error))
            if (isValid()) {
                mWeakBridge!!.get()!!.onCancelMatch(false)
            }
        })
    }

    /**
     * Any foreground change of the game closes the matching page while the host is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PSGameForegroundChangeEvent?) {
        if (event != null && isValid()) {
            mWeakBridge?.let { it ->
                it.get()?.closePage()
            }
            Logger.logDebug("GameMatchPresenter", "PSGameForegroundChangeEvent GameMatching close event")
        }
    }

    /**
     * Sends the match request and starts the timeout right away, without waiting for the response.
     * A successful response does nothing here; the actual match arrives later as a
     * GameLaunchPushEvent.
     */
    fun startMatch() {
        Observable.create(ObservableOnSubscribe<GlobalRawResponse<Any>> { emitter ->
            val gameMatch = GameBiz.gameMatch(
                if (mGameInfo != null) mGameInfo!!.getGameId() else null,
                mArenaId,
                mAdInfo,
                mClientSeq
            )
            if (!emitter.isDisposed) {
                if (gameMatch != null) {
                    emitter.onNext(gameMatch)
                }
                // A null response only completes, so no toast is shown and the page stays open
                // until the timeout.
                emitter.onComplete()
            }
        }).subscribeOn(RxHelper.getNetworkScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(mWeakBridge?.get()?.bindUntilEvent<GlobalRawResponse<Any>>(FragmentEvent.DESTROY_VIEW)).subscribe { t ->
            if (!t.isSuccess()) {
                AppBizUtils.showToastShort(t.getMsg())
                if (isValid()) {
                    mWeakBridge?.let { it ->
                        it.get()?.closePage()
                    }
                }
            }
        }
        startTimer()
    }

    /**
     * Runs on a background thread; each chain it starts moves its host callbacks to the main
     * thread with observeOn.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GameLaunchPushEvent) {
        if (event.mData != null && isValid()) {
            Logger.logDebug("GameMatchPresenter", "Matching presenter GameLaunchPushEvent id=" + if (mGameInfo != null) mGameInfo!!.getGameId() else null)
            // Pushes for other rounds, whose client sequence differs, are ignored.
            if (mClientSeq == event.mData!!.getClientSeq()) {
                // The timer is stopped first so the timeout cannot close the page while the game
                // is starting.
                stopTimer()
                getPeerProfile(event.mData!!)
                startGame(event.mData!!)
            }
        }
    }
}
