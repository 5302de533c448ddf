package com.aldalin.sixgame.core.debug;

import com.aldalin.sixgame.coin.JobApp;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;

/**
 * J51: when the server asks for the logs (a Push.Notifier over the link), the app's logger asks
 * the log server for an upload task and records the attempt in the log files it keeps.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogUploadRequestTest {

    @AfterClass
    public static void stopServer() {
        JobApp.stop();
    }

    @Test
    public void serverLogRequestIsRecordedInTheLogFiles() throws Exception {
        long uid = JobApp.start();

        JobApp.server.getLink().push(uid, "Push.Notifier", "upload".getBytes(StandardCharsets.UTF_8));

        assertTrue(JobApp.waitFor(() -> contains(DebugLogger.getLogDir(), "prepare task id fail")));
    }

    private static boolean contains(File dir, String text) {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.filter(Files::isRegularFile).anyMatch(f -> {
                try {
                    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8).contains(text);
                } catch (IOException e) {
                    return false;
                }
            });
        } catch (IOException e) {
            return false;
        }
    }
}
