package com.kwai.kanas;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.kwai.kanas.db.greendao.LogRecord;
import com.kwai.kanas.db.greendao.LogRecordDao;
import com.kwai.kanas.db.greendao.LogRecordDaoMaster;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.location.Location;
import com.kwai.kanas.upload.KanasUploader;
import com.kwai.middleware.InitGuard;
import com.kwai.middleware.azeroth.async.NamedThreadFactory;

import org.greenrobot.greendao.database.Database;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The event log: task, page and element events become JSON records in the LOG_RECORD table and
 * are uploaded in batches, every logReportIntervalMs and at once for a realtime task. Events sent
 * before startWithConfig are dropped.
 */
public final class Kanas {

    static final String DB_NAME = "kanas_log.db";
    private static final int MAX_BATCH = 200;
    private static final Kanas INSTANCE = new Kanas();
    private static final Gson GSON = new Gson();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private volatile KanasConfig config;
    private LogRecordDao dao;
    private ScheduledExecutorService executor;
    private volatile String currentPage = "";
    private volatile String referPage = "";

    private Kanas() {
    }

    public static Kanas get() {
        return INSTANCE;
    }

    public static Kanas getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the record table and starts the periodic upload; later calls are ignored.
     */
    public synchronized void startWithConfig(Application application, KanasConfig kanasConfig) {
        if (config != null) {
            return;
        }
        SQLiteDatabase db = new LogRecordDaoMaster.LogRecordOpenHelper(application, DB_NAME) {
            @Override
            public void onUpgrade(Database database, int oldVersion, int newVersion) {
                LogRecordDao.dropTable(database, true);
                onCreate(database);
            }
        }.getWritableDatabase();
        dao = new LogRecordDaoMaster(db).createSession().getLogRecordDao();
        executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("kanas-log"));
        long interval = Math.max(1000L, kanasConfig.logReportIntervalMs());
        executor.scheduleWithFixedDelay(this::uploadPending, interval, interval,
                TimeUnit.MILLISECONDS);
        config = kanasConfig;
    }

    public KanasConfig getConfig() {
        if (config == null) {
            InitGuard.failNotInitialized();
        }
        return config;
    }

    public void addTaskEvent(Task task) {
        Map<String, Object> record = newRecord("task");
        record.put("action", task.action());
        record.put("type", task.type());
        record.put("status", task.status());
        record.put("operationType", task.operationType());
        record.put("sessionId", task.sessionId());
        record.put("params", task.params());
        record.put("details", task.details());
        save(record, task.realtime());
    }

    /**
     * The page left becomes the refer page of the new one.
     */
    public void setCurrentPage(Page page) {
        referPage = currentPage;
        currentPage = page.name();
        Map<String, Object> record = newRecord("page");
        record.put("name", page.name());
        record.put("status", page.status());
        record.put("pageType", page.pageType());
        record.put("params", page.params());
        record.put("details", page.details());
        save(record, false);
    }

    public void addElementShowEvent(Element element) {
        Map<String, Object> record = newRecord("element");
        record.put("action", element.action());
        record.put("params", element.params());
        record.put("details", element.details());
        save(record, false);
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getReferPage() {
        return referPage;
    }

    private Map<String, Object> newRecord(String eventType) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("eventType", eventType);
        record.put("clientTimestamp", System.currentTimeMillis());
        record.put("page", currentPage);
        record.put("referPage", referPage);
        return record;
    }

    private void save(final Map<String, Object> record, final boolean realtime) {
        final KanasConfig cfg = config;
        if (cfg == null) {
            return;
        }
        record.put("platform", cfg.platform());
        record.put("deviceId", cfg.deviceId());
        KanasAgent agent = cfg.agent();
        if (agent != null) {
            Map<String, String> abTest = agent.abTestConfig();
            if (abTest != null) {
                record.put("abTest", abTest);
            }
            Location location = agent.location();
            if (location != null) {
                record.put("latitude", location.latitude);
                record.put("longitude", location.longitude);
            }
        }
        final byte[] content = GSON.toJson(record).getBytes(UTF_8);
        executor.execute(() -> {
            try {
                dao.insert(new LogRecord(null, content, null, 0, 0));
                if (realtime) {
                    uploadPending();
                }
            } catch (RuntimeException e) {
                cfg.logger().logException(e);
            }
        });
    }

    /**
     * Runs on the Kanas thread. Sent records are deleted; failed ones keep a failure count and
     * are tried again, unless the server has turned retries off.
     */
    void uploadPending() {
        try {
            KanasUploader uploader = KanasUploader.getInstance();
            List<LogRecord> records = dao.queryBuilder().limit(MAX_BATCH).list();
            if (!uploader.isRetryEnabled()) {
                List<LogRecord> failedBefore = new ArrayList<>();
                for (LogRecord r : records) {
                    if (r.getUploadFailedCount() != null && r.getUploadFailedCount() > 0) {
                        failedBefore.add(r);
                    }
                }
                dao.deleteInTx(failedBefore);
                records.removeAll(failedBefore);
            }
            if (records.isEmpty()) {
                return;
            }
            List<byte[]> contents = new ArrayList<>(records.size());
            for (LogRecord r : records) {
                contents.add(r.getContent());
            }
            if (uploader.upload(config.hosts(), contents, null)) {
                dao.deleteInTx(records);
            } else {
                long now = System.currentTimeMillis();
                for (LogRecord r : records) {
                    int count = r.getUploadFailedCount() == null ? 0 : r.getUploadFailedCount();
                    r.setUploadFailedCount(count + 1);
                    if (r.getFirstUploadFailedTime() == null) {
                        r.setFirstUploadFailedTime(now);
                    }
                }
                dao.updateInTx(records);
            }
        } catch (RuntimeException e) {
            config.logger().logException(e);
        }
    }
}
