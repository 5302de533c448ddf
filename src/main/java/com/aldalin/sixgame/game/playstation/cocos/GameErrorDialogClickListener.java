/*
 * Handles a click on the game error dialog: it marks the game over, reports the click statistic,
 * sends Cocos a Close notice with an empty payload and schedules the activity's close runnable one
 * second later.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import android.content.DialogInterface;

import com.kwai.sogame.subbus.playstation.cocos.CocosBridge;
import com.aldalin.sixgame.game.playstation.delegate.PlayStationClient;

class GameErrorDialogClickListener implements DialogInterface.OnClickListener {
    final MyCocosActivity activity;

    GameErrorDialogClickListener(MyCocosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gameOver = true;
        PlayStationClient.getInstance().reportStatisticsByKey("GAME_PLAYING_ERROR_CLICK");
        //通知cocos进程"游戏结束"并关闭自己
        CocosBridge.notifyCocos("Close", new byte[0]);
        activity.mHandler.postDelayed(activity.closeRunnable, 1000);
    }
}
