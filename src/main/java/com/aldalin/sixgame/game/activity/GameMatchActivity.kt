/*
 * Hosts the match screen full-screen with the display kept on, and shows it only for a game that
 * GameInfoCache knows and marks as 1VS1. The static start puts the launch arguments into the
 * intent under fixed keys, and onCreate reads them back, so both sides must keep the same key
 * strings. Back presses and new intents are ignored, so the screen ends only through finish, which
 * fades it out.
 */
package com.aldalin.sixgame.game.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.log.Logger
import com.aldalin.sixgame.R
import com.aldalin.sixgame.core.ui.BaseFragmentActivity
import com.aldalin.sixgame.game.data.ViewAd
import com.aldalin.sixgame.game.enums.GameMatchTypeEnum
import com.aldalin.sixgame.game.fragment.GameMatchFragment
import com.aldalin.sixgame.game.store.GameInfoCache

class GameMatchActivity : BaseFragmentActivity() {
    override fun finish() {
        super.finish()

        // Called after super.finish() so the pending transition applies to this exit: no enter
        // animation for the screen below, and alpha_out for this one.
        overridePendingTransition(0, R.anim.alpha_out)
    }

    companion object {
        private const val KEY_TAG = "GameMatchActivity"

        @JvmStatic
        fun start(context: Context?, gameId: String, arenaId: String, arenaBet: Int, viewAd: ViewAd?, arenaType: Int) {
            context?.let {
                if (!TextUtils.isEmpty(gameId))
                    Intent(it, GameMatchActivity::class.java).run {
                        // An Activity context starts into its own task; any other context has no
                        // task, so NEW_TASK is added with CLEAR_TOP.
                        if (context !is Activity)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                        putExtra("paramGameId", gameId)
                        putExtra("paramArenaId", arenaId)
                        putExtra("paramArenaBet", arenaBet)
                        viewAd?.let { putExtra("paramAdInfo", it) }
                        putExtra("paramArenaType", arenaType)

                        context.startActivity(this)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the alpha_in fade applies to this activity's entrance.
        overridePendingTransition(R.anim.alpha_in, 0)

        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A null intent, an empty id, an unknown game or a non-1VS1 match type each end in finish,
        // with a log entry for the last three.
        intent?.let {
            val gameId = it.getStringExtra("paramGameId")
            if (!TextUtils.isEmpty(gameId)) {

                val game = GameInfoCache.getInstance().getGame(gameId)

                if (game != null && GameMatchTypeEnum.is1VS1(game.matchType)) {
                    // A missing arena id becomes "" and missing bet and arena type become 0 before
                    // they reach the fragment.
                    addFragment(
                            GameMatchFragment.newInstance(gameId!!, it.getStringExtra("paramArenaId") ?: "",
                                    it.getIntExtra("paramArenaBet", 0),
                                    it.getParcelableExtra("paramAdInfo"),
                                    it.getIntExtra("paramArenaType", 0)),
                            android.R.id.content,
                            GameMatchFragment::class.java.name,
                            true)
                } else {
                    Logger.logError(KEY_TAG, "not support id=" + gameId)
                    finish()
                }
            } else {
                Logger.logError(KEY_TAG, "gameId is Empty")
                finish()
            }
        } ?: finish()
    }

    /**
     * A re-delivered intent is dropped, so a running match keeps the extras it was created with.
     */
    override fun onNewIntent(intent: Intent?) {
        // do nothing
    }

    /**
     * Back is swallowed so the user cannot leave mid-match this way.
     */
    override fun onBackPressed() {
        // disable back operation
    }

}
