package com.aldalin.sixgame.personal.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import stubserver.CoinHandlers;
import stubserver.PersonalHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new visitor with a friend's invite code on the clipboard is offered the new-user reward
 * for it; taking it leads to the login, and logging in with a new phone number upgrades the
 * visitor: the user id stays, the phone is the account's, and its register report gets the reward.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewUserRewardActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void visitorTakesTheRewardAndGetsItOnPhoneLogin() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        Application app = AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> KwaiLinkClientManager.getInstance().isConnected(), 20000));
        long visitorId = AccountManager.getInstance().getUserId();
        String friendCode = PersonalHandlers.inviteCode(server.getAccounts().newUser(false).userId);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setText(friendCode);

        ModRouter.route(ModRequest.obtain().provider("PersonalActionProvider").action("StartUserRewardCheckAction"));

        assertTrue(AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserRewardActivity.class.getName(), started.getComponent().getClassName());
        Activity reward = AppLauncher.launch(started).get();
        assertEquals("1.00", ((TextView) reward.findViewById(R.id.tv_newuser_reward_money)).getText().toString());
        assertEquals(friendCode, ((TextView) reward.findViewById(R.id.tv_newuser_reward_invitecode)).getText().toString());

        reward.findViewById(R.id.rtv_newuser_reward_confirm).performClick();
        Intent toLogin = shadowOf(reward).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = AppLauncher.launch(toLogin).get();
        ((EditText) login.findViewById(R.id.edt_phone_input)).setText("13800000017");
        AppLauncher.idle(600);
        login.findViewById(R.id.tv_next).performClick();
        assertTrue(AppLauncher.idleUntil(() -> login.findViewById(R.id.edt_code) != null, 10000));
        ((EditText) login.findViewById(R.id.edt_code)).setText(server.getAccounts().newSmsCode("+8613800000017"));

        assertTrue(AppLauncher.idleUntil(() -> !AccountManager.getInstance().isVisitor(), 10000));
        assertEquals(visitorId, AccountManager.getInstance().getUserId());
        assertEquals("+8613800000017", server.getAccounts().byUserId(visitorId).phone);
        assertTrue(AppLauncher.idleUntil(() -> PersonalHandlers.rewarded(visitorId), 20000));
        // The code went with the register report, so another friend's code is refused as already entered.
        long other = server.getAccounts().newUser(false).userId;
        CoinHandlers.addCoins(null, other, 0, "Start");
        CompletableFuture<Object> second = CompletableFuture.supplyAsync(() -> ModRouter.route(ModRequest.obtain()
                .provider("PersonalActionProvider").action("SubmitInviteCodeAction")
                .dataMap(Collections.singletonMap("inviteCode", PersonalHandlers.inviteCode(other)))).getObject());
        assertTrue(AppLauncher.idleUntil(second::isDone, 20000));
        assertEquals(70100, second.get());
    }
}
