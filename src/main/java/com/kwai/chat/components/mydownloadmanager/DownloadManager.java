/*
 * Manages download tasks stored as rows of a content provider, plus a shared thread pool that runs
 * them. init must run first: it captures the application context and reads the provider authority
 * from manifest metadata to build the content URI that enqueue, restart, query and clear all use.
 * create calls init before wrapping a ContentResolver. enqueue turns a DownloadRequest into
 * ContentValues and inserts a row, and Query builds the selection for reads. submit hands
 * MyDownloadTask objects to the static executor, and shutdownExecutor stops it.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 该类负责对下载任务进行管理：创建、执行、查询等操作
 */
public final class DownloadManager {

    /**
     * Static state shared by every instance, null until init sets it, so startService and
     * getContentUri depend on init having run.
     */
    private static Context context = null;
    private static Uri contentUri = null;

    private static final PoolConfig poolConfig = new PoolConfig();

    public static Context getContext() {
        return context;
    }

    /**
     * Core and maximum sizes are both maxThreads (10 by default) with an unbounded queue, so at
     * most ten tasks run at once and extra ones wait instead of being rejected; idle threads end
     * after 15 seconds because core timeout is enabled below.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolConfig.maxThreads,
            poolConfig.maxThreads, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new DownloadThreadFactory());
    static {
        executor.allowCoreThreadTimeOut(true);
    }

    public static void shutdownExecutor() {
        try {
            executor.shutdown();
            // Running tasks get 100 ms to finish before they are interrupted, and an exception
            // while waiting also falls to shutdownNow. The static executor is not recreated, so
            // later submit calls return null.
            if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            executor.shutdownNow();
        }

    }

    public static void startService() {
        context.startService(new Intent(context, MyDownloadService.class));
    }

    public void clear() {
        resolver.delete(contentUri, "", null);
    }

    private ContentResolver resolver;

    private DownloadManager(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Resets each given row to pending with detail reason 0, and null or empty ids do nothing.
     * Example: ids 4 and 9 give an IN clause with two placeholders bound to "4" and "9".
     */
    public void restart(long... ids) {
        if (ids == null || ids.length == 0)
            return;
        ContentValues values = new ContentValues();
        values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);
        values.put("detailReason", 0);
        resolver.update(contentUri, values, CommonUtils.buildInClausePlaceholders("_id", ids.length), toStringArray(ids));
    }

    public static class PoolConfig {
        public int maxThreads = 10;
    }

    public static class Query {
        private long[] ids = null;
        private int statusFilter = -1;
        private String orderBy;

        static final String[] columns = new String[]{
                "_id",
                "url",
                "downloadStatus",
                "filePath",
                "mimeType",
                "totalBytes",
                "currentytes",
                "detailReason",
                "lastModification"};

        public Query setIds(long... ids) {
            this.ids = ids;
            return this;
        }

        Cursor runQuery(ContentResolver resolver, Uri baseUri) {
            StringBuilder where = new StringBuilder(ids != null ? ids.length * 10 : 50);
            String[] args = null;
            // A filter of -1 means no status condition. When both conditions are present they are
            // joined with AND, so status 2 with ids {1,3} gives "downloadStatus=2 AND " followed
            // by a two-placeholder IN clause.
            if (statusFilter > -1) {
                where.append("downloadStatus");
                where.append("=");
                where.append(statusFilter);
            }
            if (ids != null) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                where.append(CommonUtils.buildInClausePlaceholders("_id", ids.length));
                args = toStringArray(ids);
            }

            return resolver.query(baseUri, columns, where.toString(), args, orderBy);
        }
    }

    public static class DownloadRequest {

        private String url, filePath;

        private String mimeType, userAgent;
        private String title, description;

        private int allowedNetworkTypes;
        private final List<Pair<String, String>> headers = new ArrayList<>();
        /**
         * maxRetryCount defaults to 1 and showNotification to 0, and these defaults go into every
         * inserted row unless the fields change.
         */
        private int maxRetryCount = 1;
        private int showNotification = 0;

        private boolean completed = false;

        public DownloadRequest setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public DownloadRequest setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        ContentValues toContentValues() {
            // Capacity is 13 plus one slot per header, and null strings are stored as empty
            // strings so these columns never receive null.
            ContentValues values = new ContentValues(13 + headers.size());
            values.put("url", url != null ? url : "");
            values.put("filePath", filePath != null ? filePath : "");
            values.put("mimeType", mimeType != null ? mimeType : "");
            values.put("userAgent", userAgent != null ? userAgent : "");
            values.put("title", title != null ? title : "");
            values.put("description", description != null ? description : "");
            values.put("allowed_network_types", allowedNetworkTypes);
            values.put("showNotification", showNotification);
            values.put("maxRetryCount", maxRetryCount);
            long now = System.currentTimeMillis();
            values.put("createdTime", now);
            values.put("lastModification", now);

            // A request marked completed is inserted already paused with the pause-by-caller
            // reason instead of pending.
            if (completed) {
                values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED);
                values.put("detailReason", MyDetailReasonEnum.REASON_PAUSE_BY_CALLER);
            } else {
                values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);
            }
            // Each header gets its own numbered column starting at zero, so a second header Accept
            // with value x is stored under http_header_1 as "Accept: x".
            if (!headers.isEmpty()) {
                int i = 0;
                for (Pair<String, String> entry : headers) {
                    values.put("http_header_" + i, entry.first + ": " + entry.second);
                    i ++;
                }
            }
            return values;
        }
    }

    public long enqueue(DownloadRequest request) {
        if (request != null) {
            // The provider's insert returns a URI whose last path segment is the new row id, which
            // is parsed and returned. A null request returns -1 without touching the provider.
            long id =  Long.parseLong(resolver.insert(DownloadManager.getContentUri(), request.toContentValues()).getLastPathSegment());
            if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                Logger.logDebug("", "enqueue id=" + id);
            }
            return id;
        }
        return -1;
    }

    public static void init(Context c) {
        if (context == null) {
            context = c.getApplicationContext();
        }

        // The context and URI are cached statically, so after the first successful call this block
        // is skipped.
        if (context != null && contentUri == null) {
            String authorities = null;
            try {
                Bundle bundle = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData;
                authorities = bundle.getString("MyDownloadProviderAuthorities");
            }catch (Throwable t) {
            }
            // Any failure while reading the metadata is swallowed and leaves authorities null, so
            // this check then throws.
            if (TextUtils.isEmpty(authorities)) {
                throw new IllegalArgumentException("There must exist <meta-data android:value=\"XXX\" android:name=\"MyDownloadProviderAuthorities\"/> in your manifest's <application> label");
            }
            contentUri = Uri.parse("content://" + authorities + "/downloads");
            // The same authority is passed to MyDownloadProvider so that the provider and the
            // manager agree on the URI.
            MyDownloadProvider.setDownloadAuthorities(authorities);
        }

    }

    public static DownloadManager create(Context context) {
        init(context);
        return new DownloadManager(context.getContentResolver());
    }

    public static Future<?> submit(MyDownloadTask task) {
        // Returns null when the executor refuses the task, for example after shutdownExecutor, so
        // callers must handle null.
        try {
            return executor.submit(task); // 需要抓异常，避免线程池关闭之后再提交导致的异常
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Converts ids to strings so they can be bound as selection arguments to the IN placeholders.
     */
    static String[] toStringArray(long[] longArray) {
        String[] stringArray = new String[longArray.length];
        for (int i = 0; i < longArray.length; ++i) {
            stringArray[i] = Long.toString(longArray[i]);
        }
        return stringArray;
    }

    public static Uri getContentUri() {
        return contentUri;
    }

    public Cursor query(Query query) {
        return query.runQuery(resolver, contentUri);
    }

}
