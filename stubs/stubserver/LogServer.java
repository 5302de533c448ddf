// Plain stand-in for the log SDK's upload server (not the real one): tasks, upload tokens and files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The log API under /rest/log/sdk/ (on the test server's report port, beside the link monitor
 * reports). /task/prepare opens a task for the uid, /task/check lets a device start a task that has
 * no file yet, /file/token hands the device a token for the task it started, /file/upload stores the
 * posted file (checked against its Content-MD5) under the token's task. Task calls answer
 * {"code":0,"message":...,"data":...}; file calls answer "result": 1 on success, above 1 on a
 * refusal, with "error_msg". {@link #askForLogs} asks a user's app for its logs over the link.
 */
public class LogServer {

    /** One upload task and the file uploaded for it (null until then). */
    public static final class Task {
        public final String taskId;
        public final String uid;
        public volatile String fileName;
        public volatile byte[] file;

        Task(String taskId, String uid) {
            this.taskId = taskId;
            this.uid = uid;
        }
    }

    private final LinkServer link;
    private final AtomicInteger taskIds = new AtomicInteger();
    private final AtomicInteger tokenIds = new AtomicInteger();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final Map<String, Task> startedByDevice = new ConcurrentHashMap<>();
    private final Map<String, Task> byUploadToken = new ConcurrentHashMap<>();
    /** While set, /task/prepare answers a server error and opens no task. */
    public volatile boolean refusePrepare;

    public LogServer(LinkServer link) {
        this.link = link;
    }

    /** Pushes Push.Notifier, the log request, to the user's registered connections; returns how many got it. */
    public int askForLogs(long userId) {
        int sent = link.push(userId, "Push.Notifier", "upload logs".getBytes(StandardCharsets.UTF_8));
        System.out.println("[stubserver] asked user " + userId + " for logs on " + sent + " connection(s)");
        return sent;
    }

    /** Every task opened so far, oldest first. */
    public List<Task> getTasks() {
        return new ArrayList<>(tasks);
    }

    void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            answer = route(exchange);
        } catch (Exception e) {
            answer = "{\"result\":500,\"code\":500,\"error_msg\":\"server error\",\"message\":\"server error\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private String route(HttpExchange exchange) throws IOException, NoSuchAlgorithmException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = PassportServer.readAll(exchange.getRequestBody());
        if ("/rest/log/sdk/file/upload".equals(path)) {
            return upload(exchange, type, body);
        }
        Map<String, String> in = new HashMap<>();
        PassportServer.parseForm(new String(body, StandardCharsets.UTF_8), in);
        switch (path) {
            case "/rest/log/sdk/task/prepare": {
                if (refusePrepare) {
                    return "{\"code\":500,\"message\":\"server error\"}";
                }
                Task task = new Task("log-task-" + taskIds.incrementAndGet(), in.getOrDefault("uid", ""));
                tasks.add(task);
                return "{\"code\":0,\"message\":\"ok\",\"data\":{\"taskId\":\"" + task.taskId + "\"}}";
            }
            case "/rest/log/sdk/task/check": {
                Task task = find(in.get("taskId"));
                boolean allowed = task != null && task.file == null;
                if (allowed) {
                    startedByDevice.put(in.getOrDefault("did", ""), task);
                }
                return "{\"code\":0,\"message\":\"ok\",\"data\":" + allowed + "}";
            }
            case "/rest/log/sdk/file/token": {
                Task task = startedByDevice.remove(in.getOrDefault("did", ""));
                if (task == null) {
                    return "{\"result\":2,\"error_msg\":\"no task started on this device\"}";
                }
                String token = "log-upload-" + tokenIds.incrementAndGet();
                byUploadToken.put(token, task);
                return "{\"result\":1,\"uploadToken\":\"" + token + "\"}";
            }
            default:
                return "{\"code\":404,\"message\":\"unknown path\",\"result\":404,\"error_msg\":\"unknown path\"}";
        }
    }

    private String upload(HttpExchange exchange, String type, byte[] body) throws NoSuchAlgorithmException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        int at = type != null ? type.indexOf("boundary=") : -1;
        if (at >= 0) {
            parseMultipart(body, type.substring(at + "boundary=".length()).replace("\"", ""), fields, files);
        }
        Task task = byUploadToken.get(fields.getOrDefault("uploadToken", ""));
        byte[] file = files.get("file");
        if (task == null || file == null) {
            return "{\"result\":2,\"error_msg\":\"upload token invalid or no file\"}";
        }
        String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
        if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(file)))) {
            return "{\"result\":3,\"error_msg\":\"file damaged (Content-MD5)\"}";
        }
        byUploadToken.remove(fields.get("uploadToken"));
        task.fileName = fields.get("file.name");
        task.file = file;
        System.out.println("[stubserver] log upload for " + task.taskId + ": " + task.fileName + ", " + file.length
                + " bytes, holds " + entries(file));
        return "{\"result\":1}";
    }

    /** The entry names of a zip (none for another file). */
    private static List<String> entries(byte[] file) {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
            }
        } catch (IOException e) {
            // not a zip
        }
        return names;
    }

    private Task find(String taskId) {
        for (Task task : tasks) {
            if (task.taskId.equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    /** Text parts go to fields, file parts to files (their file name to fields as "name.name"). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                files.put(name, content);
                fields.put(name + ".name", fileName);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
