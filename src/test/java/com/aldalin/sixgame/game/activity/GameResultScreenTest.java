package com.aldalin.sixgame.game.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameResultPushEvent;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameAd;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.context.AppContext;
import app.eventbus.EventBusHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result pushed by the server after a match game is shown on the result screen with the
 * coins the player can pick up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameResultScreenTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, app);
        SixGameInfo.GameInfo info = new SixGameInfo.GameInfo();
        info.gameId = "1";
        info.gameName = "Tic-tac-toe";
        info.matchType = 1;
        info.engineType = 1;
        GameInfoCache.getInstance().put("1", GameInfoData.fromProto(info));
    }

    @Test
    public void winShowsCoinsToPick() {
        SixGameResult.GameResultResponse pb = new SixGameResult.GameResultResponse();
        pb.gameId = "1";
        pb.roomId = "room1";
        SixGameBase.UserGameResult mine = new SixGameBase.UserGameResult();
        mine.user = new ImBasic.User();
        mine.user.uid = AccountManager.getInstance().getUserId();
        mine.result = 1;
        pb.userGameResult = new SixGameBase.UserGameResult[]{mine};
        pb.gameAd = new SixGameAd.GameAdInfo();
        pb.incentiveCoin = 20;
        pb.incentiveCoinIfViewedAd = 40;
        pb.coinIncentiveFlowId = "flow-1";
        EventBusHelper.postSticky2(new GameResultPushEvent(GameResult.fromProto(pb)));

        Bundle bundle = new Bundle();
        bundle.putString("gameId", "1");
        bundle.putString("roomId", "room1");
        bundle.putInt("cocosPid", -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameResultActivity.class).putExtra("bundle", bundle);
        ActivityController<GameResultActivity> controller = Robolectric.buildActivity(GameResultActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        TextView coins = controller.get().findViewById(R.id.tv_coin_game_result_common_victory);
        assertEquals("20", coins.getText().toString());
    }
}
