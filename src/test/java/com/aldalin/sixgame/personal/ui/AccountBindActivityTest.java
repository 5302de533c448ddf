package com.aldalin.sixgame.personal.ui;

import android.widget.TextView;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubserver.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bind screen says that no WeChat account is bound; once WeChat's sign-in hands the app
 * its code, the passport binds it and the screen shows the bound account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountBindActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void bindingWechatShowsItBound() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> KwaiLinkClientManager.getInstance().isConnected(), 20000));
        Accounts.User me = server.getAccounts().byUserId(AccountManager.getInstance().getUserId());

        AccountBindActivity activity = (AccountBindActivity) AppLauncher.launch(
                AppLauncher.intentFor(AccountBindActivity.class.getName())).get();
        TextView state = activity.findViewById(R.id.txt_account_bind_wechat_state);
        AppLauncher.idle(1000);
        assertEquals(activity.getString(R.string.personal_account_bind_none), state.getText().toString());

        // WeChat's sign-in answers the app's listener with its authorization code.
        new AccountBindSnsListener(activity).onSuccess("wechat", "wx-code-9", null);

        assertTrue(AppLauncher.idleUntil(() -> me.nickName.equals(state.getText().toString()), 20000));
        assertEquals("wx-code-9", me.sns.get("sixgame_wechat"));
    }
}
