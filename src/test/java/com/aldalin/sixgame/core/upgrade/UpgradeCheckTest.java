package com.aldalin.sixgame.core.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.json.JsonUtil;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common.upgrade.UpgradeInfo;
import com.aldalin.sixgame.common.upgrade.UpgradeManager;
import com.aldalin.sixgame.common.upgrade.UpgradeTipActivity;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Upgrade check: when the server (Client.Update) names a newer forced version, the check the
 * main screen runs on resume asks for it and then opens the upgrade prompt with that version; the
 * prompt's toast tells when the network drops during its download.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpgradeCheckTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @BeforeClass
    public static void answerUpdate() {
        server.getRegistry().register("Client.Update", request -> {
            SixGameAppConfig.ClientUpdateResponse out = new SixGameAppConfig.ClientUpdateResponse();
            out.latestVersionName = "99.0.0";
            out.downloadUrl = "http://127.0.0.1:8080/sixgame.apk";
            out.md5 = "00";
            out.size = 1024;
            out.title = "New version";
            out.desc = "Better";
            out.forceUpdate = true;
            return MessageNano.toByteArray(out);
        });
    }

    @Test
    public void forcedUpgradeOpensPrompt() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn()
                && KwaiLinkClientManager.getInstance().isConnected(), 20000));

        Activity activity = Robolectric.setupActivity(Activity.class);
        AtomicReference<Intent> started = new AtomicReference<>();
        // Each resume of the main screen runs the check again: local info first, then the
        // server, then the prompt.
        assertTrue(AppLauncher.idleUntil(() -> {
            UpgradeManager.getInstance().checkUpgrade(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        }, 15000));
        Intent intent = started.get();
        assertEquals(UpgradeTipActivity.class.getName(), intent.getComponent().getClassName());
        UpgradeInfo info = JsonUtil.fromJson(intent.getStringExtra("extra_upgrade_info"), UpgradeInfo.class);
        assertEquals("99.0.0", info.getLatestVersionName());

        // The prompt's download over mobile data, then the network drops: the prompt says so.
        Activity prompt = AppLauncher.launch(intent).get();
        prompt.findViewById(R.id.btn_upgrade_non_wifi).performClick();
        ConnectivityManager cm = (ConnectivityManager) prompt.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        prompt.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.idle(300);
        assertEquals(prompt.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
