package com.kwai.chat.components.mydownloadmanager;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The manifest's download provider (with its MyDownloadProviderAuthorities meta-data) serves these calls.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    private Application app;
    private DownloadManager downloadManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        downloadManager = DownloadManager.create(app);
        // The download database is a process-wide singleton; start each test from an empty table.
        downloadManager.clear();
    }

    private long enqueue(String url) {
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
        request.setUrl(url);
        request.setFilePath(app.getFilesDir() + "/game.zip");
        return downloadManager.enqueue(request);
    }

    private int[] statusOf(long id) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setIds(id));
        try {
            assertTrue(cursor.moveToFirst());
            return new int[]{cursor.getInt(cursor.getColumnIndex("downloadStatus")),
                    cursor.getInt(cursor.getColumnIndex("detailReason"))};
        } finally {
            cursor.close();
        }
    }

    private void setStatus(long id, int status, int reason) {
        ContentValues values = new ContentValues();
        values.put("downloadStatus", status);
        values.put("detailReason", reason);
        app.getContentResolver().update(ContentUris.withAppendedId(DownloadManager.getContentUri(), id), values, null, null);
    }

    @Test
    public void enqueuedDownloadIsPendingAndWakesTheService() {
        long id = enqueue("http://127.0.0.1/game.zip");

        assertTrue(id > 0);
        assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING, statusOf(id)[0]);
        assertEquals(MyDownloadService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void restartPutsAPausedDownloadBackInTheQueue() {
        long id = enqueue("http://127.0.0.1/game.zip");
        setStatus(id, MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_BY_CALLER);

        downloadManager.restart(id);

        int[] state = statusOf(id);
        assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING, state[0]);
        assertEquals(MyDetailReasonEnum.REASON_UNKOWN, state[1]);
    }

    @Test
    public void servicePassLeavesFinishedAndCallerPausedDownloadsAlone() {
        long done = enqueue("http://127.0.0.1/done.zip");
        long paused = enqueue("http://127.0.0.1/paused.zip");
        setStatus(done, MyDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESSFUL, MyDetailReasonEnum.REASON_UNKOWN);
        setStatus(paused, MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_BY_CALLER);
        MyDownloadService service = Robolectric.buildService(MyDownloadService.class).create().get();

        assertFalse(service.updateDownloads(System.currentTimeMillis()));

        assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESSFUL, statusOf(done)[0]);
        assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, statusOf(paused)[0]);
    }

    @Test
    public void wifiOnlyDownloadWaitingForWifiStaysPausedOnMobileData() {
        long id = enqueue("http://127.0.0.1/game.zip");
        ContentValues values = new ContentValues();
        values.put("allowed_network_types", AllowedNetworkTypeEnum.ALLOWED_NETWORK_TYPE_WIFI);
        app.getContentResolver().update(ContentUris.withAppendedId(DownloadManager.getContentUri(), id), values, null, null);
        setStatus(id, MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, MyDetailReasonEnum.REASON_PAUSE_WAIT_FOR_ALLOWED_NETWORK);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        MyDownloadService service = Robolectric.buildService(MyDownloadService.class).create().get();

        service.updateDownloads(System.currentTimeMillis());

        assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED, statusOf(id)[0]);
    }

    @Test
    public void relativeRedirectIsResolvedAgainstTheUrlThatGaveIt() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("/a/start".equals(path) || "/b/mid".equals(path)) {
                exchange.getResponseHeaders().set("Location", "/a/start".equals(path) ? "/b/mid" : "end");
                exchange.sendResponseHeaders(302, -1);
            } else if ("/b/end".equals(path)) {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write("game".getBytes());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        http.start();
        try {
            new File(app.getFilesDir(), "game.zip").delete();
            long id = enqueue("http://127.0.0.1:" + http.getAddress().getPort() + "/a/start");
            MyDownloadService service = Robolectric.buildService(MyDownloadService.class).create().get();

            service.updateDownloads(System.currentTimeMillis());

            long end = System.currentTimeMillis() + 10000;
            while (statusOf(id)[0] != MyDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESSFUL
                    && statusOf(id)[0] != MyDownloadStatusEnum.DOWNLOAD_STATUS_FAILED && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals(MyDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESSFUL, statusOf(id)[0]);
        } finally {
            http.stop(0);
        }
    }
}
