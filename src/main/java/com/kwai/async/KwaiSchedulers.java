package com.kwai.async;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 统一管理声明的Schedulers
 */
public class KwaiSchedulers {

    /**
     * 给UI线程使用，执行UI操作
     */
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();

    /**
     * 给网络请求使用的线程
     */
    public static final Scheduler NETWORKING = Schedulers.from(Async.newFixedThreadPoolExecutor("retrofit-api-thread", 4));

    /**
     * 通用异步线程
     */
    public static final Scheduler ASYNC = Schedulers.from(Async.getCacheThreadPoolExecutor());

    /**
     * 文件上传
     */
    public static final Scheduler UPLOAD = Schedulers.from(Async.newFixedThreadPoolExecutor("retrofit-upload-thread", 4));
}
