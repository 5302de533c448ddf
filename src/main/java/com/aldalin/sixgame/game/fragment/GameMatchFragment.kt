/*
 * Shows the waiting screen while a game match is found, driven by arguments packed in newInstance
 * and read in initViews. initViews looks up the game in GameInfoCache, starts the entrance
 * animations and creates a GameMatchPresenter, which it registers on EventBusHelper and starts
 * polling. The fragment is passed to the presenter as its GameFragmentView, whose methods update
 * the screen: showProfile reveals the peer, refreshData retires the close button, and setLoading
 * or hideLoading end the screen. When an arena id is given, showProfile chains into
 * MatchEndListener to show the combined bet. Registrations made in initViews are undone in
 * onDestroyView.
 */
package com.aldalin.sixgame.game.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.kwai.chat.components.commonview.textview.DrawableCenterTextView
import com.kwai.chat.components.statistics.StatisticsFacade
import com.aldalin.sixgame.R
import com.aldalin.sixgame.account.AccountManager
import com.aldalin.sixgame.core.base.CoreEventBus
import com.aldalin.sixgame.core.fresco.FrescoImageWorker
import com.aldalin.sixgame.core.fresco.SixgameDraweeView
import com.aldalin.sixgame.core.profile.data.ProfileCore
import com.aldalin.sixgame.core.ui.BaseFragment
import com.aldalin.sixgame.core.ui.BaseFragmentActivity
import com.aldalin.sixgame.core.ui.view.LoadingDialog
import com.aldalin.sixgame.game.store.GameInfoCache
import com.aldalin.sixgame.game.data.GameInfoData
import com.aldalin.sixgame.game.data.ViewAd
import com.aldalin.sixgame.game.home.GameMatchPresenter
import com.aldalin.sixgame.game.contract.GameFragmentView
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.FragmentEvent
import app.eventbus.EventBusHelper
import app.ui.resids.CommonUtils

class GameMatchFragment : BaseFragment(), View.OnClickListener, GameFragmentView, CoreEventBus.EventListener {
    private var extras: HashMap<String?, String?>? = null
    private lateinit var matchTitleView: TextView
    internal lateinit var bgImage: ImageView
    private lateinit var closeButton: ImageView
    private lateinit var myAvatar: SixgameDraweeView
    private lateinit var myName: TextView
    private lateinit var peerAvatar: SixgameDraweeView
    private lateinit var peerName: TextView
    private lateinit var peerLoading: LottieAnimationView
    private lateinit var nameHold: View
    private lateinit var leftAvatarDec: ImageView
    private lateinit var rightAvatarDec: ImageView
    private lateinit var matchAnim: LottieAnimationView
    /**
     * Internal so MatchEndListener and CounterUpdateListener can animate the bet labels and their
     * text.
     */
    internal lateinit var myBet: DrawableCenterTextView
    internal lateinit var peerBet: DrawableCenterTextView
    private lateinit var betTip: TextView
    private var loadingDialog: LoadingDialog? = null
    private var gameId = ""
    private var arenaId = ""
    /**
     * Read from the arguments; a value of 0 or less keeps both bet labels from being shown by
     * slideInBet.
     */
    internal var arenaBet = 0
    /**
     * Stays null when the game is not in the cache, so the safe calls on it do nothing in that
     * case.
     */
    private var matchTask: GameMatchPresenter? = null
    private var adInfo: ViewAd? = null
    private var arenaType = 0
    override fun onAppEvent() {}
    override fun getHostActivity(): BaseFragmentActivity {
        return getBaseFragmentActivity()
    }

    override fun <T> bindUntilFragmentEvent(fragmentEvent: FragmentEvent): LifecycleTransformer<T> {
        return bindUntilEvent(fragmentEvent)
    }

    override fun initViews() {
        matchTitleView = findViewById(R.id.tv_match_title) as TextView
        bgImage = findViewById(R.id.iv_bg) as ImageView
        closeButton = findViewById(R.id.iv_close) as ImageView
        myAvatar = findViewById(R.id.sdv_my_avatar) as SixgameDraweeView
        myName = findViewById(R.id.tv_my_name) as TextView
        peerAvatar = findViewById(R.id.sdv_peer_avatar) as SixgameDraweeView
        peerName = findViewById(R.id.tv_peer_name) as TextView
        peerLoading = findViewById(R.id.lottie_peer_loading) as LottieAnimationView
        nameHold = findViewById(R.id.v_name_hold)
        leftAvatarDec = findViewById(R.id.iv_left_avatar_dec) as ImageView
        rightAvatarDec = findViewById(R.id.iv_right_avatar_dec) as ImageView
        matchAnim = findViewById(R.id.lottie_match) as LottieAnimationView
        myBet = findViewById(R.id.tv_my_bet) as DrawableCenterTextView
        peerBet = findViewById(R.id.tv_peer_bet) as DrawableCenterTextView
        betTip = findViewById(R.id.tv_bet_tip) as TextView
        // The ids use !!, so a fragment built without newInstance throws here; the bet and type
        // fall back to 0.
        arenaId = getArguments()!!.getString(PARAM_ARENA_ID)!!
        adInfo = getArguments()!!.getParcelable(PARAM_AD_INFO)
        gameId = getArguments()!!.getString(PARAM_GAME_ID)!!
        arenaBet = getArguments()!!.getInt(PARAM_ARENA_BET)
        arenaType = getArguments()!!.getInt(PARAM_ARENA_TYPE)
        var gameInfo: GameInfoData? = null

        // An empty game id skips the cache lookup and leads to the else branch below.
        if (!TextUtils.isEmpty(gameId)) {
            gameInfo = GameInfoCache.getInstance().getGame(gameId)
        }
        if (null != gameInfo) {
            val url = gameInfo.matchBackground
            // The background arrives later through BitmapLoadListener, which checks the activity
            // is still alive.
            FrescoImageWorker.loadBitmap(url, BitmapLoadListener(this))
            myName.setText(AccountManager.getInstance().getName())
            closeButton.setOnClickListener(this)
            // Entrance timing: title and close button fade over 0–300 ms, avatars pop in and names
            // fade in over 400–700 ms, and the player's bet slides in over 400–600 ms.
            fadeAnim(matchTitleView, 0, 300, 0f, 1f)
            fadeAnim(closeButton, 0, 300, 0f, 1f)
            spinAndFadeIn(leftAvatarDec)
            spinAndFadeIn(rightAvatarDec)
            matchAnim.setImageAssetsFolder("lottie_img")
            matchAnim.setAnimation("lottie/game_matching.json")
            matchAnim.useHardwareAcceleration()
            matchAnim.playAnimation()
            popIn(myAvatar)
            popIn(peerLoading)
            fadeIn(myName)
            fadeIn(nameHold)
            // Starts 540 px to the left of its place and slides right to 0.
            slideInBet(myBet, 400, 200, -540f, 0f)
            myAvatar.setMediumImageUrl(AccountManager.getInstance().getAvatar())
            // The current time in milliseconds, as a string, is passed along with the game, arena
            // and ad info.
            matchTask = GameMatchPresenter(this, gameInfo, arenaId, adInfo, System.currentTimeMillis().toString(), arenaType)
            // These registrations are undone in onDestroyView, and hideLoading also unregisters
            // from CoreEventBus.
            EventBusHelper.register2(matchTask)
            matchTask?.startPolling()
            CoreEventBus.getInstance().register(this)
            val map: HashMap<String?, String?> = HashMap()
            map.put("game_id", gameId)
            map.put("arena_id", arenaId)
            StatisticsFacade.logEvent("GAME_MATCH", map)
        } else {
            // With no cached game there is nothing to match, so the host activity is finished at
            // once.
            hideLoading()
        }
    }

    /**
     * Closing shows a loading dialog that stays up until setLoading dismisses it.
     */
    override fun onClick(view: View) {
        if (view === closeButton) {
            loadingDialog = LoadingDialog.show(getHostActivity(), false)
            matchTask?.cancelMatch()
            val map: HashMap<String?, String?> = HashMap()
            map.put("game_id", gameId)
            map.put("arena_id", arenaId)
            StatisticsFacade.logEvent("CANCEL_GAME_MATCH", map)
        }
    }

    /**
     * Unregisters before the view is torn down so no event reaches views being destroyed.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister2(matchTask)
        CoreEventBus.getInstance().unregister(this)
        super.onDestroyView()
        clearExtras()
    }

    fun clearExtras() {
        if (null != extras) {
            extras!!.clear()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.game_fragment_game_match, container, false)
    }

    /**
     * Only shows the label when an arena id is set and the bet is above 0; otherwise it keeps its
     * layout visibility.
     */
    private fun slideInBet(view: DrawableCenterTextView, delay: Long, duration: Long, fromX: Float, toX: Float) {
        if (!TextUtils.isEmpty(arenaId) && arenaBet > 0) {
            view.setVisibility(View.VISIBLE)
            val drawable: Drawable = resources.getDrawable(R.drawable.icon_goldcoin)
            // Sizes the gold coin icon to 40 dp square, converted to pixels for this activity.
            drawable.setBounds(0, 0, CommonUtils.activityDpToPx(getBaseFragmentActivity(), 40f), CommonUtils.activityDpToPx(getBaseFragmentActivity(), 40f))
            view.setCompoundDrawables(null, null, drawable, null)
            view.setText(arenaBet.toString())
            // Set before the delayed animator starts so the label waits off to the side rather
            // than in place.
            view.setTranslationX(fromX)
            val animTxt: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
            animTxt.duration = duration
            animTxt.startDelay = delay
            animTxt.start()
        }
    }

    /**
     * When start is about 0, the view is shrunk at once so it does not show at full size during
     * the delay.
     */
    private fun scaleIn(view: View, delay: Long, duration: Long, start: Float, end: Float) {
        if (start < Math.abs(1e-6f)) {
            view.scaleX = 0f
            view.scaleY = 0f
        }
        val animSet: AnimatorSet = AnimatorSet()
        animSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", start, end), ObjectAnimator.ofFloat(view, "scaleY", start, end))
        animSet.duration = duration
        animSet.startDelay = delay
        animSet.start()
    }

    // The match has been made, so the close button can no longer cancel it
    override fun refreshData() {
        closeButton.setOnClickListener(null)
        // Fades out over 100 ms; the listener was removed first so taps during the fade do
        // nothing.
        val animCloseBtn: ObjectAnimator = ObjectAnimator.ofFloat(closeButton, "alpha", 1f, 0f)
        animCloseBtn.duration = 100
        animCloseBtn.start()
    }

    /**
     * Ends matching by closing the whole host activity, not only this fragment.
     */
    override fun hideLoading() {
        CoreEventBus.getInstance().unregister(this)
        getBaseFragmentActivity().finish()
    }

    /**
     * Dismisses any dialog from the close button; close set to true also finishes the activity
     * through hideLoading.
     */
    override fun setLoading(close: Boolean) {
        if (null != loadingDialog) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        if (close) {
            hideLoading()
        }
    }

    /**
     * Makes the view visible first; when from is about 0, alpha is set to 0 at once so it does not
     * flash during the delay.
     */
    private fun fadeAnim(view: View, delay: Long, duration: Long, from: Float, to: Float) {
        view.visibility = View.VISIBLE
        if (from < Math.abs(1e-6f)) {
            view.alpha = 0f
        }
        val fadeAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        fadeAnim.duration = duration
        fadeAnim.startDelay = delay
        fadeAnim.start()
    }

    /**
     * Swaps the peer placeholder for the real peer: the avatar scales in at 200–600 ms while the
     * loading animation shrinks and the name placeholder fades out over 0–400 ms.
     */
    override fun showProfile(profileCore: ProfileCore) {
        peerAvatar.setVisibility(View.VISIBLE)
        peerAvatar.setMediumImageUrl(profileCore.getAvatar())
        scaleIn(peerAvatar, 200, 400, 0f, 1f)
        scaleIn(peerLoading, 0, 400, 1f, 0f)
        fadeAnim(nameHold, 0, 400, 1f, 0f)
        peerName.setText(profileCore.getName())
        fadeAnim(peerName, 200, 400, 0f, 1f)
        // Enters from 540 px to the right, the mirror of the player's bet.
        slideInBet(peerBet, 200, 200, 540f, 0f)
        if (!TextUtils.isEmpty(arenaId)) {
            val playSet = AnimatorSet()
            // 107 dp in pixels; the player's bet moves right and the peer's bet left by that much,
            // so the two labels meet.
            val myBetBounce = CommonUtils.activityDpToPx(getBaseFragmentActivity(), 107f).toFloat()
            playSet.playTogether(ObjectAnimator.ofFloat(myBet, "translationX", 0f, myBetBounce), ObjectAnimator.ofFloat(peerBet, "translationX", 0f, -myBetBounce))
            playSet.duration = 200
            // Waits 1000 ms, after the peer's bet has finished sliding in at 400 ms.
            playSet.startDelay = 1000
            playSet.start()
            // The set ends at about 1200 ms, when MatchEndListener hides the peer's bet and counts
            // up the player's.
            playSet.addListener(MatchEndListener(this))
            // Fades in at 1200 ms, the same moment the two bets meet.
            fadeAnim(betTip, 1200, 300, 0f, 1f)
        }
    }

    /**
     * Scales from nothing to full size over 300 ms after a 400 ms delay, matching the name fades.
     */
    private fun popIn(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
        val popScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val popScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val popAnimSet = AnimatorSet()
        popAnimSet.duration = 300
        popAnimSet.playTogether(
                popScaleX,
                popScaleY
        )
        popAnimSet.startDelay = 400
        popAnimSet.start()
    }

    /**
     * One full turn over 1000 ms, with the fade running from 300 to 700 ms so the view appears
     * mid-spin.
     */
    private fun spinAndFadeIn(view: View) {
        view.alpha = 0f
        val animSet = AnimatorSet()
        val spinAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        spinAnim.duration = 1000
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        fadeIn.duration = 400
        fadeIn.startDelay = 300
        animSet.playTogether(spinAnim, fadeIn)
        animSet.start()
    }

    /**
     * Works on any view passed in, despite the parameter name.
     */
    private fun fadeIn(nameHold: View) {
        nameHold.alpha = 0f
        val fadeAnim = ObjectAnimator.ofFloat(nameHold, "alpha", 0f, 1f)
        fadeAnim.duration = 300
        fadeAnim.startDelay = 400
        fadeAnim.interpolator = AccelerateDecelerateInterpolator()
        fadeAnim.start()
    }

    companion object {
        private const val PARAM_GAME_ID = "paramGameId"
        private const val PARAM_ARENA_ID = "paramArenaId"
        private const val PARAM_ARENA_BET = "paramArenaBet"
        private const val PARAM_AD_INFO = "paramAdInfo"
        private const val PARAM_ARENA_TYPE = "paramArenaType"
        @JvmStatic
        fun newInstance(gameId: String, arenaId: String, arenaBet: Int, adInfo: ViewAd?, arenaType: Int): GameMatchFragment {
            val fragment = GameMatchFragment()
            val args = Bundle()
            args.putString(PARAM_GAME_ID, gameId)
            args.putString(PARAM_ARENA_ID, arenaId)
            args.putInt(PARAM_ARENA_BET, arenaBet)
            // Left out when null, so initViews then reads a null ad.
            if (adInfo != null) args.putParcelable(PARAM_AD_INFO, adInfo)
            args.putInt(PARAM_ARENA_TYPE, arenaType)
            fragment.arguments = args
            return fragment
        }
    }
}
