package com.kwai.async;

import io.reactivex.t;

/**
 * 统一管理声明的Schedulers
 */
public class KwaiSchedulers {

    /**
     * 给UI线程使用，执行UI操作
     */
    public static final t MAIN = io.reactivex.a.b.b_2.a();

    /**
     * 给网络请求使用的线程
     */
    public static final t NETWORKING = io.reactivex.g.b_2.a(Async.newFixedThreadPoolExecutor("retrofit-api-thread", 4));

    /**
     * 通用异步线程
     */
    public static final t ASYNC = io.reactivex.g.b_2.a(Async.getCacheThreadPoolExecutor());

    /**
     * 文件上传
     */
    public static final t UPLOAD = io.reactivex.g.b_2.a(Async.newFixedThreadPoolExecutor("retrofit-upload-thread", 4));
}
