package com.aldalin.sixgame.core.debug;

import com.aldalin.sixgame.coin.SignedInApp;
import com.kwai.logger.KwaiLogger;
import com.kwai.logger.SimpleUploadLogListener;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.LogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * When the server asks for the logs (a Push.Notifier over the link), the app's logger opens
 * an upload task on the log server and uploads a zip of its log files; each request gets its own
 * upload.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogUploadRequestTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void eachServerLogRequestUploadsTheLogFiles() throws Exception {
        long uid = SignedInApp.start();
        LogServer logs = SignedInApp.server.getLogs();

        for (int request = 1; request <= 2; request++) {
            assertTrue(logs.askForLogs(uid) > 0);
            int uploads = request;
            assertTrue(SignedInApp.waitFor(() -> logs.getTasks().stream().filter(t -> t.file != null).count() == uploads));
        }

        List<LogServer.Task> tasks = logs.getTasks();
        assertEquals(2, tasks.size());
        for (LogServer.Task task : tasks) {
            assertEquals(String.valueOf(uid), task.uid);
            assertTrue(task.fileName, unzip(task.file).contains("login userid=" + uid));
        }
    }

    @Test
    public void aRefusedTaskPrepareReachesTheListener() throws Exception {
        SignedInApp.start();
        SignedInApp.server.getLogs().refusePrepare = true;
        int[] failure = {0};
        KwaiLogger.upload("", new SimpleUploadLogListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(int errCode, String errMsg) { failure[0] = errCode; }
        });
        boolean heard = SignedInApp.waitFor(() -> failure[0] != 0);
        SignedInApp.server.getLogs().refusePrepare = false;
        assertTrue(heard);
    }

    private static String unzip(byte[] zip) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
