/*
 * Shows the end-of-game result screen and ends the separate game process. start packs the game id,
 * room id, drop-out and arena flags and the process id into one nested bundle. onCreate reads the
 * bundle back, looks the game up in GameInfoCache, and picks a result fragment by match type and
 * arena flag, giving that fragment the same bundle as its arguments. The passed process is then
 * killed, whether or not a fragment was shown.
 */
package com.aldalin.sixgame.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.WindowManager;

import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.game.NativeNetworkUtil;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.fragment.BaseGameResultFragment;
import com.aldalin.sixgame.game.fragment.GameResultArenaFragment;
import com.aldalin.sixgame.game.fragment.GameResultCommonFragment;
import com.aldalin.sixgame.game.fragment.GameResultSingleFragment;

public class GameResultActivity extends BaseFragmentActivity {

    private Bundle bundle;
    private String gameId;
    private boolean isArena;
    private BaseGameResultFragment fragment;

    /**
     * Pass -1 as cocosPid to skip the kill, because onCreate treats -1 as meaning no process.
     */
    public static void start(int cocosPid, Activity activity, String gameId, String roomId, boolean isDropOut, boolean isArena) {
        Intent activityIntent = new Intent(activity, GameResultActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isDropOut", isDropOut);
        bundle.putBoolean("isArena", isArena);
        //杀掉pid
        bundle.putInt("cocosPid", cocosPid);
        activityIntent.putExtra("bundle", bundle);
        activity.startActivity(activityIntent);
    }

    @Override
    public void onBackPressed() {
        // The fragment sees the back press first, but the default handling below still runs, so
        // the fragment cannot keep the activity open.
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bundle = getIntent().getBundleExtra("bundle");
        GameInfoData gameInfo = null;
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            isArena = bundle.getBoolean("isArena");
            gameInfo = GameInfoCache.getInstance().getGame(gameId);
        }
        // With no bundle or no cached game entry there is nothing to show, so the activity
        // finishes; the process kill below still runs whenever a bundle exists.
        if (bundle == null || gameInfo == null) {
            finish();
        } else {
            // Type-five match games use the single result fragment whatever isArena says; other
            // games choose the arena or common fragment by the flag.
            if (NativeNetworkUtil.isTypeFive(gameInfo.getMatchType())) {
                fragment = new GameResultSingleFragment();
                fragment.setArguments(bundle);
                addFragment(fragment, android.R.id.content, "GameResultSingleFragment", true);
            } else {
                if (isArena) {
                    fragment = new GameResultArenaFragment();
                    fragment.setArguments(bundle);
                    addFragment(fragment, android.R.id.content, "GameResultArenaFragment", true);
                } else {
                    fragment = new GameResultCommonFragment();
                    fragment.setArguments(bundle);
                    addFragment(fragment, android.R.id.content, "GameResultCommonFragment", true);
                }
            }
        }

        // 结束 cocos 游戏进程
        if (bundle != null) {
            int pid = bundle.getInt("cocosPid", -1);
            if (pid != -1) {
                Process.killProcess(pid);
            }
        }
    }
}
