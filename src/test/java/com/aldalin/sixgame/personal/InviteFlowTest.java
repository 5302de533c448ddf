package com.aldalin.sixgame.personal;

import android.app.Application;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.personal.adapter.FriendAwardAdapter;
import com.aldalin.sixgame.personal.adapter.MsgCenterAdapter;
import com.aldalin.sixgame.personal.ui.InvitationActivity;
import com.aldalin.sixgame.personal.ui.MsgCenterActivity;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Accounts;
import stubserver.CoinHandlers;
import stubserver.PersonalHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab's screens against the stand-in server: invite codes and the invited friends,
 * the message center (the new-user reward: ui/NewUserRewardActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InviteFlowTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    private static Object submit(String code) {
        HashMap<String, String> param = new HashMap<>();
        param.put("inviteCode", code);
        param.put("findWay", "3");
        ModActionResult result = ModRouter.route(ModRequest.obtain().provider("PersonalActionProvider")
                .action("SubmitInviteCodeAction").dataMap(param));
        return result.getObject();
    }

    private static Application startApp() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        Application app = AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> KwaiLinkClientManager.getInstance().isConnected(), 20000));
        return app;
    }

    @Test
    public void friendsCodeIsAcceptedOnce() throws Exception {
        startApp();

        Accounts.User inviter = server.getAccounts().newUser(false);
        // A user who has played already (the server knows his wallet).
        CoinHandlers.addCoins(null, inviter.userId, 0, "Start");
        String friendCode = PersonalHandlers.inviteCode(inviter.userId);
        AtomicReference<String> own = new AtomicReference<>();
        AtomicReference<Object> first = new AtomicReference<>();
        AtomicReference<Object> second = new AtomicReference<>();
        // The requests block until the server answers, as they do on the app's worker threads.
        Thread worker = new Thread(() -> {
            own.set(PersonalManager.getInstance().loadInviteCode());
            first.set(submit(friendCode));
            second.set(submit(friendCode));
        });
        worker.start();
        assertTrue(AppLauncher.idleUntil(() -> !worker.isAlive(), 40000));

        assertEquals(PersonalHandlers.inviteCode(AccountManager.getInstance().getUserId()), own.get());
        assertEquals(0, first.get());
        assertNotEquals(0, second.get());
    }

    /**
     * The message center lists the user's messages and, having shown them, clears the
     * message-center badge on the server.
     */
    @Test
    public void messagesAreListedAndTheBadgeCleared() throws Exception {
        startApp();

        MsgCenterActivity activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        MySwipeRefreshListView list = activity.findViewById(R.id.rv_msg_list);
        MsgCenterAdapter adapter = (MsgCenterAdapter) list.getRecyclerView().getAdapter();

        assertTrue(AppLauncher.idleUntil(() -> adapter.getDataCount() > 0, 20000));
        assertTrue(AppLauncher.idleUntil(() -> server.getLink().getCommandsSeen().contains("ClientBadge.Clear"), 10000));
    }

    /**
     * The invite screen lists the invited friends a page at a time: a scroll of the list that
     * comes to rest adds the next page below the rows shown.
     */
    @Test
    public void invitedFriendsPageIn() throws Exception {
        startApp();
        // 15 invited friends, 10 a page as the stand-in pages them.
        server.getRegistry().register("Game.Coin.Friend.Award.List", request -> {
            String offset = NewProductCoin.GameCoinFriendAwardListRequest.parseFrom(request.payload).offset;
            int from = offset.isEmpty() ? 0 : Integer.parseInt(offset);
            NewProductCoin.GameCoinFriendAwardListResponse out = new NewProductCoin.GameCoinFriendAwardListResponse();
            out.awardItem = new NewProductCoin.GameCoinFriendAwardItem[Math.min(10, 15 - from)];
            for (int i = 0; i < out.awardItem.length; i++) {
                out.awardItem[i] = new NewProductCoin.GameCoinFriendAwardItem();
                out.awardItem[i].friendUid = 800000 + from + i;
            }
            out.nextOffset = from + 10 < 15 ? String.valueOf(from + 10) : "-1";
            return MessageNano.toByteArray(out);
        });

        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        MySwipeRefreshListView list = activity.findViewById(R.id.list_invitation_friendlist);
        FriendAwardAdapter adapter = (FriendAwardAdapter) list.getRecyclerView().getAdapter();
        assertTrue(AppLauncher.idleUntil(() -> adapter.getDataCount() == 10, 20000));

        list.getRecyclerView().smoothScrollBy(0, 1);
        assertTrue(AppLauncher.idleUntil(() -> server.getLink().getCommandsSeen().stream()
                .filter("Game.Coin.Friend.Award.List"::equals).count() == 2, 20000));
        AppLauncher.idle(1000);
        assertEquals(15, adapter.getDataCount());
    }
}
