package com.kwai.chat.kwailink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkGlobalConfig;
import com.kwai.chat.kwailink.client.KwaiLinkClient;
import com.kwai.chat.kwailink.client.LinkEventListener;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.CrashCountInfo;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.service.KwaiLinkService;
import com.kwai.chat.kwailink.session.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.HandlerRegistry;
import stubserver.StubServer;

/**
 * The link client against the stand-in server on 127.0.0.1: register and request, push delivery,
 * reconnect after a drop, and a rejected service token. The link service is bound as the OS would
 * bind it, in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KwaiLinkClientTest {

    private static StubServer server;

    private Application app;
    private KwaiLinkClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(new int[]{0}, 0);
        server.getRegistry().register("Link.Echo", request -> request.payload);
        server.getRegistry().register("Link.AppError", request -> {
            throw new HandlerRegistry.Failure(50001, "room dissolved");
        });
        server.getRegistry().register("Link.LinkError", request -> {
            throw new HandlerRegistry.Failure(10001, "link busy");
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        KwaiLinkDefaultServerInfo serverInfo = new KwaiLinkDefaultServerInfo()
                .addDefaultBackupIp("127.0.0.1").setPortArray(new int[]{server.getLinkPorts()[0]});
        KwaiLinkGlobal.init(new LinkGlobalConfig(app, app.getPackageName()),
                new ClientAppInfo.Builder().setAppId(35).setAppName("SixGame").setAppPackageName(app.getPackageName()).build(),
                serverInfo, new LinkLogConfig(new File(app.getCacheDir(), "link-log")), null);

        KwaiLinkService service = Robolectric.setupService(KwaiLinkService.class);
        IBinder binder = service.onBind(new Intent(app, KwaiLinkService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KwaiLinkService.class), binder);

        AtomicBoolean bound = new AtomicBoolean();
        client = new KwaiLinkClient(app, () -> bound.set(true), null);
        waitFor(bound::get, 5000);
        // what an earlier test left behind (user, server addresses) is dropped, as on an environment switch
        client.resetKwaiLink();
        waitFor(() -> SessionManager.getInstance().isLogoff(), 10000);
    }

    @After
    public void tearDown() {
        client.logoff();
        waitFor(() -> SessionManager.getInstance().isLogoff(), 10000);
    }

    @Test
    public void registersAndAnswersRequest() {
        Accounts.User user = login();

        // above the compression threshold the server sets at register, so the payload goes compressed
        byte[] data = new byte[5000];
        Arrays.fill(data, (byte) 'x');
        PacketData request = new PacketData();
        request.setCommand("Link.Echo");
        request.setData(data);
        PacketData response = sendSync(request);

        assertNotNull(response);
        assertEquals(0, response.getErrorCode());
        assertArrayEquals(data, response.getData());
        assertEquals(1, server.getLink().registeredCount(user.userId));
        assertTrue(server.getLink().getCommandsSeen().contains("Basic.Handshake"));
    }

    @Test
    public void appErrorCodeReachesCaller() {
        login();
        PacketData request = new PacketData();
        request.setCommand("Link.AppError");

        PacketData response = sendSync(request);

        assertNotNull(response);
        assertEquals(50001, response.getErrorCode());
        assertEquals("room dissolved", response.getErrorMsg());
    }

    @Test
    public void linkErrorCodeFailsTheRequest() {
        login();
        PacketData request = new PacketData();
        request.setCommand("Link.LinkError");

        assertNull(sendSync(request));
        assertTrue(KwaiLinkClient.isKwaiLinkConnected(client.getKwaiLinkConnectState()));
    }

    @Test
    public void pushReachesPacketListener() {
        Accounts.User user = login();
        final List<PacketData> received = new CopyOnWriteArrayList<>();
        client.setPacketReceiveListener(new PacketReceiveListener() {
            @Override
            public void onPacketReceived(List<PacketData> packets) {
                received.addAll(packets);
            }
        });

        assertEquals(1, server.getLink().push(user.userId, "Push.Test", new byte[]{7}));

        waitFor(() -> !received.isEmpty(), 10000);
        PacketData push = received.get(0);
        assertEquals("Push.Test", push.getCommand());
        assertTrue(push.isPushPacket());
        assertArrayEquals(new byte[]{7}, push.getData());
    }

    @Test
    public void reopensDroppedConnection() {
        Accounts.User user = login();

        server.getLink().dropConnections();
        waitFor(() -> server.getLink().registeredCount(user.userId) == 0, 5000);
        waitFor(() -> server.getLink().registeredCount(user.userId) == 1
                && KwaiLinkClient.isKwaiLinkConnected(client.getKwaiLinkConnectState()), 20000);

        PacketData request = new PacketData();
        request.setCommand("Link.Echo");
        request.setData(new byte[]{1, 2});
        PacketData response = sendSync(request);
        assertNotNull(response);
        assertArrayEquals(new byte[]{1, 2}, response.getData());
    }

    @Test
    public void unknownServiceTokenAsksAppForNewToken() {
        final AtomicBoolean invalidToken = new AtomicBoolean();
        client.setLinkEventListener(new LinkEventListener() {
            @Override
            public void onLinkEventConnectStateChanged(int oldState, int newState) {
            }

            @Override
            public void onLinkEventGetServiceToken() {
            }

            @Override
            public void onLinkEventInvalidServiceToken() {
                invalidToken.set(true);
            }

            @Override
            public void onLinkEventIgnoreActionDueToLogoff() {
            }

            @Override
            public void onLinkEventInvalidPacket() {
            }

            @Override
            public void onLinkEventRelogin(int code, String reason) {
            }
        });

        assertTrue(client.init("424242", "st_unknown", "c2VjdXJpdHk="));

        waitFor(invalidToken::get, 15000);
        assertEquals(0, client.getKwaiLinkConnectState());
    }

    @Test
    public void crashAfterRebootIsNotCountedAsConsecutive() throws Exception {
        // stored before a reboot: the last crash's boot-relative time lies ahead of the new boot's clock
        JSONObject stored = new JSONObject();
        stored.put(CrashCountInfo.KEY_COUNT, 1);
        stored.put(CrashCountInfo.KEY_LAST_CRASH_TIME, SystemClock.elapsedRealtime() + 3600 * 1000L);
        CrashCountInfo info = new CrashCountInfo(stored);

        info.addCrashCount();

        assertEquals(1, info.getCount());
    }

    private Accounts.User login() {
        Accounts.User user = server.getAccounts().newUser(true);
        assertTrue(client.init(String.valueOf(user.userId), user.serviceToken, user.security));
        waitFor(() -> KwaiLinkClient.isKwaiLinkConnected(client.getKwaiLinkConnectState())
                && server.getLink().registeredCount(user.userId) == 1, 15000);
        return user;
    }

    /**
     * sendSync refuses the main thread, as the app calls it from its task threads.
     */
    private PacketData sendSync(PacketData request) {
        FutureTask<PacketData> task = new FutureTask<>(() -> client.sendSync(request, 10000));
        new Thread(task).start();
        waitFor(task::isDone, 15000);
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            // The link's own threads schedule on the simulated clock: let it run along with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
