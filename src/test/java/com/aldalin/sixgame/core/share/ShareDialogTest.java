package com.aldalin.sixgame.core.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.StandInServer;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.account.AccountManager;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.qq.QQProxy;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share: the share dialog's QQ item fetches the share text from the server (Share.Info) and
 * opens the QQ share screen with it; the QQ stand-in cancels and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareDialogTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void qqItemSharesServerText() throws Exception {
        AppLauncher.seedStandInPreferences(true);
        AppLauncher.startApplication();
        assertTrue(AppLauncher.idleUntil(() -> AccountManager.getInstance().isLoggedIn(), 15000));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        Activity activity = Robolectric.setupActivity(Activity.class);
        ShareInfoDialog.showWithFaceToFace(activity, "Invite", 1, "task1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.view_share_qq_area).performClick();

        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(AppLauncher.idleUntil(() -> {
            if (started.get() == null) {
                started.set(shadowOf(activity).getNextStartedActivity());
            }
            return started.get() != null;
        }, 10000));
        Intent intent = started.get();
        assertEquals(QQProxy.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("platform_type", 0));
        WebInfo info = (WebInfo) intent.getSerializableExtra("share_info");
        assertEquals("Play with me", info.getTitle());
        assertEquals("http://127.0.0.1:8080/share", info.getActionUrl());
        assertTrue(!dialog.isShowing());

        QQProxy proxy = Robolectric.buildActivity(QQProxy.class, intent).setup().get();
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void thumbCompressionEndsWhenEvenLowestQualityIsTooBig() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Thread t = new Thread(() -> BitmapUtils.compressBitmap(bmp, false, 10));
        t.setDaemon(true);
        t.start();
        t.join(10000);
        assertFalse(t.isAlive());
    }
}
