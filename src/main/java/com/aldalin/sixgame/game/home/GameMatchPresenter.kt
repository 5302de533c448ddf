/*
 * Drives one matching session for a fragment view that it holds weakly. startPolling sends one
 * match request and starts a one-second countdown, and cancelMatch sends at most one cancel at a
 * time. A GameLaunchPushEvent with this session's clientSeq stops the countdown, loads the
 * opponents' profiles and starts the game after a short delay. The fields below are the state that
 * the sources and consumers in this package read and write on several threads, and every stream is
 * bound to the view's DESTROY_VIEW event.
 */
package com.aldalin.sixgame.game.home

import android.text.TextUtils
import android.util.LongSparseArray
import app.log.Logger
import com.aldalin.sixgame.common.ApiUtils
import com.aldalin.sixgame.account.AccountManager
import com.aldalin.sixgame.core.profile.data.ProfileCore
import com.aldalin.sixgame.game.data.GameInfoData
import com.aldalin.sixgame.game.data.ViewAd
import com.aldalin.sixgame.game.event.GameLaunchPushEvent
import com.aldalin.sixgame.game.playstation.event.PSGameForegroundChangeEvent
import com.aldalin.sixgame.game.contract.GameFragmentView
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal const val KEY_TAG = "GameMatchPresenter"

class GameMatchPresenter {

    /**
     * Holds only the countdown from startPolling, so that disposeTimer can stop it when the launch
     * push arrives.
     */
    private var disposable: Disposable? = null

    /**
     * True while a cancel request is pending; set in cancelMatch and cleared by CancelMatchSource
     * when its request ends.
     */
    internal var cancelled = false

    internal var arenaId = ""

    /**
     * Weak, so get() can return null once the fragment is gone.
     */
    internal var view: WeakReference<GameFragmentView>? = null

    internal var gameInfo: GameInfoData? = null

    internal var viewAd: ViewAd? = null

    /**
     * Identifies this session: it is sent in both the match and the cancel requests and compared
     * with each launch push.
     */
    internal var clientSeq: String? = null

    internal var arenaType = 0

    constructor()

    constructor(bridge: GameFragmentView, gameInfo: GameInfoData, arenaId: String, viewAd: ViewAd?, clientSeq: String, arenaType: Int) {
        this.view = WeakReference(bridge)
        this.clientSeq = clientSeq
        this.gameInfo = gameInfo
        this.arenaId = arenaId
        this.viewAd = viewAd

        this.arenaType = arenaType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PSGameForegroundChangeEvent?) {
        event?.let {
            if (hasView()) {
                view?.get()?.hideLoading()
                Logger.logDebug(KEY_TAG, "PSGameForegroundChangeEvent GameMatching close event")
            }
        }
    }

    // fires once, 2 seconds later
    internal fun startTimeout() {
        // One 2000 ms timer whose single tick reaches GameMatchTimeoutConsumer on the main thread;
        // StartGameConsumer arms it after posting the start event.
        Observable
                .timer(2000, TimeUnit.MILLISECONDS, ApiUtils.observeUserInfo())
                .subscribeOn(ApiUtils.observeAppConfig())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.get()?.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(GameMatchTimeoutConsumer(this))
    }

    internal fun hasView(): Boolean {
        return (null != view && view!!.get() != null)
    }

    /**
     * Leaves a null or already disposed countdown untouched.
     */
    private fun disposeTimer() {
        disposable?.takeUnless { it.isDisposed }?.dispose()
    }

    fun startPolling() {

        // The match request is sent once and blocks off the main thread; only a failed response
        // has an effect, through MatchResponseConsumer.
        Observable
                .create(MatchRequestSource(this))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.get()?.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(MatchResponseConsumer(this))

        // intervalRange(1, 32, 0, 1 s) emits 1 through 32, the first at once and then one each
        // second, so the last tick arrives about 31 s after start; each tick goes to
        // MatchFailedConsumer.
        disposable = Observable
                .intervalRange(1, 32, 0, 1, TimeUnit.SECONDS, ApiUtils.observeUserInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.get()?.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(MatchFailedConsumer<Long>(this))
    }

    fun cancelMatch() {
        // Drops a repeated cancel while one is still pending.
        if (cancelled) {
            return
        }
        Logger.logDebug(KEY_TAG, "cancelMatch gameId=" + gameInfo?.gameId)

        cancelled = true

        Observable
                .create(CancelMatchSource(this))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.get()?.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(CancelMatchSuccessConsumer(this), CancelMatchErrorConsumer(this))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: GameLaunchPushEvent) {
        event.mData?.let {
            val bridge = view?.get()
            if (bridge != null) {
                Logger.logDebug(KEY_TAG, "Matching presenter GameLaunchPushEvent id=" + gameInfo?.gameId)

                // Pushes with a different clientSeq belong to other sessions and are ignored.
                if (it.clientSeq == clientSeq) {

                    disposeTimer()

                    // In RxJava only the subscribeOn nearest the source takes effect, so the cache
                    // read runs on the observeServiceInfo scheduler; refreshData then runs before
                    // handleProfiles for each emitted array.
                    Observable
                            .create(PushProfileSource(it))
                            .subscribeOn(ApiUtils.observeServiceInfo())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(ProfileReadyConsumer(this))
                            .compose(bridge.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(ProfileLoadedConsumer(this))

                    // A session with an arena id waits 500 ms before starting; with an empty arena
                    // id the timer fires at once.
                    val delay = if (!TextUtils.isEmpty(arenaId)) 500L else 0L
                    // Replaced before the start timer fires, so StartGameConsumer uses the pushed
                    // game info for version, directory and match type.
                    gameInfo = it.gameInfo

                    Observable
                            .timer(delay, TimeUnit.MILLISECONDS, ApiUtils.observeUserInfo())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bridge.bindUntilFragmentEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(StartGameConsumer(this, it))
                }
            }
        }
    }

    /**
     * LongSparseArray keeps its keys in ascending order, so this shows the lowest uid that is not
     * the current user and stops. For example, with keys {5 = self, 9, 12} it shows 9; an array
     * that holds only the current user shows nothing.
     */
    internal fun handleProfiles(otherInfos: LongSparseArray<ProfileCore>?) {
        if (otherInfos != null && hasView())
            for (i in 0 until otherInfos.size()) {
                val uid = otherInfos.keyAt(i)
                if (!AccountManager.getInstance().isCurrentUser(uid)) {

                    view?.get()?.showProfile(otherInfos[uid])
                    break
                }
            }
    }

    /**
     * For the Java consumers of this package, which cannot reach the internal members.
     */
    companion object {
        @JvmStatic
        fun getView(presenter: GameMatchPresenter): WeakReference<GameFragmentView>? = presenter.view

        @JvmStatic
        fun hasView(presenter: GameMatchPresenter): Boolean = presenter.hasView()

        @JvmStatic
        fun disposeTimer(presenter: GameMatchPresenter) = presenter.disposeTimer()
    }

}
