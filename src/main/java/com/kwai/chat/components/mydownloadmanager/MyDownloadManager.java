package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MyDownloadManager {
    /**
     * Single shared instance: setConfig copies fields into it instead of replacing it, so the
     * reference returned by getConfig stays current.
     */
    private static final Config CONFIG = new Config();
    /**
     * Application context stored by the first setContext call; null until then.
     */
    private static Context sContext = null;
    /**
     * Built once from the manifest authority and null until setContext succeeds; every resolver
     * call in this class uses it.
     */
    private static Uri sContentUri = null;
    private static ThreadPoolExecutor sDownloadThreadPoolExecutor = null;

    static {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past maxDownloadTheadCount threads (10 by default). Extra tasks wait in the queue
        // instead of being rejected.
        sDownloadThreadPoolExecutor = new ThreadPoolExecutor(CONFIG.maxDownloadTheadCount, CONFIG.maxDownloadTheadCount, 15, TimeUnit
                .SECONDS, new LinkedBlockingQueue<Runnable>(), getThreadFactory());
        // Lets even core threads exit after 15 idle seconds, so the pool holds no threads while no
        // downloads run.
        sDownloadThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Resolver of the context passed to newInstance; instance methods use it together with the
     * shared static URI.
     */
    private ContentResolver mResolver;

    private MyDownloadManager(ContentResolver resolver) {
        mResolver = resolver;
    }

    /**
     * 执行下载任务
     *
     * @param task
     * @return 任务的Future，提交失败时为null
     */
    public static Future<?> exeDownloadTask(MyDownloadTask task) {
        // Submission fails after shutdown has been called, because the pool then rejects tasks;
        // the exception is swallowed and the caller gets null instead of a Future.
        Future<?> future = null;
        try {
            future = sDownloadThreadPoolExecutor.submit(task);
        } catch (Exception e) {
        }
        return future;
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static Uri getContentUri() {
        return sContentUri;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Threads are named MyDMThread-1, MyDMThread-2 and so on in creation order, and the counter
     * keeps rising as idle threads time out and new ones replace them; threads are non-daemon at
     * normal priority.
     */
    private static ThreadFactory getThreadFactory() {
        return new ThreadFactory() {
            int count = 0;

            @Override
            public Thread newThread(Runnable r) {
                count++;
                Thread thread = new Thread(r, String.format("MyDMThread-%d", count));
                thread.setDaemon(false);
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        };
    }

    /**
     * 把id数组转换成SQL where语句的参数数组
     *
     * @param values
     * @return
     */
    static String[] getWhereArgsForIds(long[] values) {
        // Each id becomes its decimal string so it can bind to a ? placeholder: {5, 12} gives
        // {"5", "12"}. Callers check the array for null before calling.
        String[] whereArgs = new String[values.length];
        for (int i = 0; i < values.length; ++i) {
            whereArgs[i] = Long.toString(values[i]);
        }
        return whereArgs;
    }

    /**
     * Registers the context, keeping only the first call's application context, and returns a new
     * manager bound to this context's resolver; all instances share the same static URI and pool.
     */
    public static MyDownloadManager newInstance(Context context) {
        setContext(context);
        return new MyDownloadManager(context.getContentResolver());
    }

    /**
     * Only the thread count is read from newConfig, and core and maximum sizes are both reset only
     * when it differs; a null config is ignored.
     */
    public static void setConfig(Config newConfig) {
        if (newConfig != null) {
            int newMaxThreadCount = newConfig.maxDownloadTheadCount;
            if (newMaxThreadCount != CONFIG.maxDownloadTheadCount) {
                CONFIG.maxDownloadTheadCount = newMaxThreadCount;
                sDownloadThreadPoolExecutor.setCorePoolSize(CONFIG.maxDownloadTheadCount);
                sDownloadThreadPoolExecutor.setMaximumPoolSize(CONFIG.maxDownloadTheadCount);
            }
        }
    }

    /**
     * manifest的<application>中需要配置meta-data, 例如：
     * <p>
     * <meta-data android:name="MyDownloadProviderAuthorities" android:value="XXX"/>
     * 其值会作为MyDownloadProvider的authorities
     *
     * @param context
     */
    public static void setContext(Context context) {
        // Only the first context is kept, stored as its application context so the static field
        // holds no activity.
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }

        // 检查authorities配置
        if (sContext != null) {
            // The URI is built once; later calls with other contexts reuse it and do not read the
            // meta-data again.
            if (sContentUri == null) {
                String authorities = SystemUtils.getApplicationMetaData(sContext,
                        "MyDownloadProviderAuthorities");
                // A missing or empty MyDownloadProviderAuthorities value fails fast with
                // IllegalArgumentException before any URI is stored, so the next call tries again.
                if (TextUtils.isEmpty(authorities)) {
                    throw new IllegalArgumentException("There must exist <meta-data android:value=\"" +
                            "XXX" +
                            "\" android:name=\"" +
                            "MyDownloadProviderAuthorities" +
                            "\"/> in your manifest's <application> label");
                }
                sContentUri = Uri.parse("content://" + authorities + "/downloads");
                MyDownloadProvider.addURI(authorities);
            }
        }
    }

    /**
     * Asks the pool to finish, waits at most 100 ms, then forces it down with shutdownNow; an
     * interrupt or other failure while waiting also forces it down. The static pool is never
     * rebuilt, so later exeDownloadTask calls return null.
     */
    public static void shutdown() {
        try {
            sDownloadThreadPoolExecutor.shutdown();
            if (!sDownloadThreadPoolExecutor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                sDownloadThreadPoolExecutor.shutdownNow();
            }
        } catch (Exception e) {
            sDownloadThreadPoolExecutor.shutdownNow();
        }
    }

    /**
     * 启动下载服务
     */
    public static void startDownload() {
        // Uses the stored context, so setContext or newInstance must have run first.
        Intent intent = new Intent(sContext, MyDownloadService.class);
        sContext.startService(intent);
    }

    /**
     * 删除所有下载任务
     */
    public void deleteAllDownloads() {
        // The clause matches every row whose _id is not 0. Rows are deleted outright, whereas
        // remove only marks them canceled.
        mResolver.delete(sContentUri, "_id" + " != 0 ", null);
    }

    /**
     * 加入下载队列
     *
     * @param request
     * @return 下载id，request为null时为-1
     */
    public long enqueue(Request request) {
        // A null request inserts nothing and returns -1.
        if (request != null) {
            ContentValues values = request.toContentValues();
            Uri downloadUri = mResolver.insert(sContentUri, values);
            long id = Long.parseLong(downloadUri.getLastPathSegment());
            if (LogControl.getTraceEnabled(MyDownloadManagerLogLevelControl.NAME)) {
                Logger.logDebug("MyDM", "enqueue id=" + id);
            }
            return id;
        }
        return -1;
    }

    /**
     * 暂停下载
     *
     * @param ids
     */
    public void pause(long... ids) {
        // A null or empty id list changes nothing.
        if (ids == null || ids.length == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PAUSED);

        // 记录一个用户暂停的标志
        values.put("detailReason", 257);

        // The placeholder clause and the argument array are both built from the same ids, the
        // clause from ids.length, so each id binds to one placeholder.
        String where = CommonUtils.buildInClausePlaceholders("_id", ids.length);
        mResolver.update(sContentUri, values, where, getWhereArgsForIds(ids));
    }

    /**
     * 下载查询
     *
     * @param query
     * @return
     */
    public Cursor query(Query query) {
        // The query object's filters and sort order are applied to the shared URI; the caller owns
        // the returned cursor and closes it.
        return query.runQuery(mResolver, sContentUri);
    }

    /**
     * 删除下载任务
     *
     * @param ids
     * @return 更新的条数
     */
    public int remove(long... ids) {
        // Rows are kept and only marked canceled. The result is the row count the provider reports
        // as updated, or 0 when no ids are given.
        int count = 0;

        if (ids != null && ids.length != 0) {
            ContentValues values = new ContentValues();
            values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_CANCELED);
            count = mResolver.update(sContentUri, values, CommonUtils.buildInClausePlaceholders("_id", ids.length),
                    getWhereArgsForIds(ids));
        }

        return count;
    }

    /**
     * 重新下载
     *
     * @param ids
     */
    public void restart(long... ids) {
        // Unlike resume, this also zeroes the byte counts and the failure count, so the download
        // starts over from nothing.
        if (ids != null && ids.length != 0) {
            ContentValues values = new ContentValues();

            // 状态改为等待
            values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);

            // 理由设置为空
            values.put("detailReason", 0);

            // 字节全部置为0
            values.put("totalBytes", 0);
            values.put("currentytes", 0);

            // 失败也完全设置为0
            values.put("failedNumber", 0);
            mResolver.update(sContentUri, values, CommonUtils.buildInClausePlaceholders("_id", ids
                    .length), getWhereArgsForIds(ids));
        }
    }

    /**
     * 恢复下载
     *
     * @param ids
     */
    public void resume(long... ids) {
        // Sets status back to pending and clears detailReason, which drops the 257 user-pause mark
        // that pause writes; byte counts are left untouched so progress is kept.
        if (ids != null && ids.length != 0) {
            ContentValues values = new ContentValues();
            values.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);
            values.put("detailReason", 0);
            mResolver.update(sContentUri, values, CommonUtils.buildInClausePlaceholders("_id", ids
                    .length), getWhereArgsForIds(ids));
        }
    }

    /**
     * Settings read by the static pool; maxDownloadTheadCount defaults to 10.
     */
    public static class Config {
        public int maxDownloadTheadCount = 10;
    }

    /**
     * 下载查询对象
     */
    public static class Query {
        /**
         * Projection that runQuery requests; the column-index getters below look up these same
         * names in the result cursor.
         */
        static final String[] QUERY_COLOMNS = {"_id",
                "url",
                "downloadStatus",
                "filePath",
                "mimeType",
                "totalBytes",
                "currentytes",
                "detailReason",
                "lastModification"};
        private long[] downloadIds = null;
        /**
         * -1 means no status filter, since runQuery adds a status condition only for values above
         * -1.
         */
        private int downloadStauts = -1;
        private String orderBy;

        public Query() {
        }

        /**
         * Each getter returns the cursor's index for one projection column, or -1 when the cursor
         * lacks that column, as Cursor.getColumnIndex does.
         */
        public int getCurrentBytesColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("currentytes");
        }

        public int getDetailReasonColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("detailReason");
        }

        public int getDownloadIdColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("_id");
        }

        public int getDownloadStautsColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("downloadStatus");
        }

        public int getFilePathColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("filePath");
        }

        public int getLastModificationColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("lastModification");
        }

        public int getMimeTypeColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("mimeType");
        }

        public int getTotalBytesColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("totalBytes");
        }

        public int getUrlColunmIndex(Cursor cursor) {
            return cursor.getColumnIndex("url");
        }

        /**
         * @param resolver
         * @param baseUri  Uri.parse("content://xxx.downloads/downloads")
         * @return
         */
        Cursor runQuery(ContentResolver resolver, Uri baseUri) {
            String whereClause = null;
            String[] whereArgs = null;
            // The initial capacity is only a size hint: about 10 characters per id, or 50 when no
            // ids are set.
            StringBuilder whereClauseBuilder = new StringBuilder(downloadIds != null ? downloadIds.length * 10 : 50);

            // The status goes into the clause as a literal number, while the ids go in as bound
            // arguments.
            if (downloadStauts > -1) {
                whereClauseBuilder.append("downloadStatus")
                        .append("=")
                        .append(downloadStauts);
            }

            if (downloadIds != null) {
                // AND is added only when a status condition came first. For example, status 3 with
                // ids {7, 9} gives downloadStatus=3 AND the _id placeholder clause, with args
                // {"7", "9"}.
                if (whereClauseBuilder.length() > 0) {
                    whereClauseBuilder.append(" AND ");
                }

                whereClauseBuilder.append(CommonUtils.buildInClausePlaceholders("_id", downloadIds
                        .length));
                whereArgs = getWhereArgsForIds(downloadIds);
            }

            // With neither filter set, the clause is the empty string and whereArgs stays null, so
            // no filter condition is passed.
            whereClause = whereClauseBuilder.toString();
            Cursor cursor = resolver.query(baseUri, QUERY_COLOMNS, whereClause, whereArgs, orderBy);
            return cursor;
        }

        /**
         * 设置下载状态
         * 状态定义，定义在{@link MyDownloadStatusEnum}里面，
         */
        public Query setDownloadStauts(
                @MyDownloadStatusEnum.DSE
                int downloadStauts) {
            this.downloadStauts = downloadStauts;
            return this;
        }

        public Query setFilterByIds(long... ids) {
            // Stores the caller's array reference itself, so later changes to that array affect
            // the next runQuery.
            downloadIds = ids;
            return this;
        }

        /**
         * 设置排序字段
         *
         * @param orderBy
         */
        public Query setOrderBy(String orderBy) {
            // Passed unchanged as the sort order of the resolver query; null leaves the ordering
            // to the provider.
            this.orderBy = orderBy;
            return this;
        }
    }

    /**
     * 这个类用于呈现下载请求中的http头的详情，它也包含了本次下载的其他辅助属性消息。成功调用
     * {@link MyDownloadManager#enqueue(Request)}会返回一个下载id。
     * 把这个id放入{@link MyDownloadManager.Query}就可以实现查询下载文件的属性了
     */
    public static class Request {
        private String url;
        private String filePath;
        private String mimeType;
        private String userAgent;
        /**
         * Kept in insertion order; duplicate names are allowed and each becomes its own numbered
         * header column.
         */
        private final List<Pair<String, String>> mRequestHeaders = new ArrayList<Pair<String, String>>();
        private String description;
        private String title;
        /**
         * Stays 0 when never set.
         */
        private int allowedNetworkType;
        private int maxRetryCount = 1;// 默认下载失败重试1次
        private int showNotification = ShowNotificationTypeEnum.TYPE_NOT_SHOW;
        private boolean isInitalPaused = false;

        public Request() {
        }

        /**
         * Writes headers as numbered columns http_header_0, http_header_1 and so on, each holding
         * "name: value". Headers (A,1),(B,2) become http_header_0 = "A: 1" and http_header_1 = "B:
         * 2".
         */
        private void encodeHttpHeaders(ContentValues values) {
            int index = 0;
            for (Pair<String, String> property : mRequestHeaders) {
                String headerString = property.first + ": " + property.second;
                values.put("http_header_" + index, headerString);
                index++;
            }
        }

        /**
         * Add an HTTP header to be included with the download request. The header will be added to the end
         * of the list,
         * if other headers with the same name already exist.
         *
         * @param header HTTP header name
         * @param value  HTTP header value
         * @return this object
         * @throws NullPointerException     if {@code header} is null
         * @throws IllegalArgumentException if {@code header} contains a colon
         */
        public Request addRequestHeader(String header, String value) {
            if (header == null) {
                throw new NullPointerException("header cannot be null");
            }
            // A colon in the name is refused because the stored form joins name and value with ":
            // ".
            if (header.contains(":")) {
                throw new IllegalArgumentException("header may not contain ':'");
            }
            // A null value is stored as the empty string, giving "name: ".
            if (value == null) {
                value = "";
            }
            mRequestHeaders.add(Pair.create(header, value));
            return this;
        }

        /**
         * 设置允许的网络类型
         */
        public Request setAllowedNetworkType(int allowedNetworkType) {
            this.allowedNetworkType = allowedNetworkType;
            return this;
        }

        /**
         * 设置下载详情
         *
         * @param description
         * @return
         */
        public Request setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * 设置下载的文件路径
         *
         * @param filePath
         * @return
         */
        public Request setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * 设置下载是否初始暂停，如果设置初始停止的话，不会因为调用enqueue方法而自动添加到下载队列
         *
         * @param initalPaused
         * @return
         */
        public Request setInitalPaused(boolean initalPaused) {
            isInitalPaused = initalPaused;
            return this;
        }

        /**
         * 设置最大重试次数
         *
         * @param maxRetryCount
         * @return
         */
        public Request setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        /**
         * 设置Mime类型
         *
         * @param mimeType
         * @return
         */
        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * 是否显示通知
         *
         * @param showNotification
         * @return
         */
        public Request setShowNotification(
                @ShowNotificationTypeEnum.SNTE
                int showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置url
         *
         * @param url
         * @return
         */
        public Request setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置下载用户代理
         *
         * @param userAgent
         * @return
         */
        public Request setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        ContentValues toContentValues() {
            // Capacity covers the fixed columns plus one per header.
            ContentValues values = new ContentValues(13 + mRequestHeaders.size());
            // Null strings become empty strings, so every text column is present in the inserted
            // row.
            values.put("url", url == null ? "" : url);
            values.put("filePath", filePath == null ? "" : filePath);
            values.put("mimeType", mimeType == null ? "" : mimeType);
            values.put("userAgent", userAgent == null ? "" : userAgent);
            values.put("title", title == null ? "" : title);
            values.put("description", description == null ? "" : description);
            values.put("allowed_network_types", allowedNetworkType);
            values.put("showNotification", showNotification);
            values.put("maxRetryCount", maxRetryCount);
            // Creation and last-modification times start equal, both in epoch milliseconds.
            long now = System.currentTimeMillis();
            values.put("createdTime", now);
            values.put("lastModification", now);
            // An initially paused request gets the same status and 257 reason that pause writes,
            // so resume treats both cases alike.
            if (isInitalPaused) {
                values.put("downloadStatus", MyDownloadStatusEnum
                        .DOWNLOAD_STATUS_PAUSED);
                values.put("detailReason", 257);// 记录一个用户暂停的标志
            } else {
                values.put("downloadStatus", MyDownloadStatusEnum
                        .DOWNLOAD_STATUS_PENDING);
            }

            if (!mRequestHeaders.isEmpty()) {
                encodeHttpHeaders(values);
            }

            return values;
        }
    }
}
