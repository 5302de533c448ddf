package com.kwai.logger;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

import com.kwai.middleware.azeroth.Azeroth;
import com.aldalin.sixgame.app.middleware.MiddlewareParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * log sdk所需接入的各种参数
 */
public final class KwaiLogConfig {
    /**
     * 日志的tag字符串
     */
    private final String logTag;
    /**
     * 业务名
     */
    private final String appId;
    /**
     * 日志文件夹
     */
    private final String logDir;
    /**
     * 项目id, sent with the log upload
     */
    private final String sid;
    /**
     * 最多保存多少个日志文件
     */
    private int maxFileCount = 20;
    /**
     * 日志文件最多可以增长到多大
     */
    private int maxFileSize = 1 * 1024 * 1024;
    /**
     * 日志从写入时算起，保留的天数
     */
    private int retainDays = 3;
    /**
     * 是否开启log
     */
    private boolean enabled = true;
    /**
     * 日志的级别
     */
    private int logLevel = LogLevle.ALL;

    /**
     * sid is checked for null. appName is stored as appId and returned by getAppName.
     */
    public KwaiLogConfig(String logTag, @NonNull String appName, @NonNull String sid,
                         @NonNull String logDir) {
        Preconditions.checkNotNull(sid, "sid");
        Preconditions.checkNotNull(appName, "appName");
        this.logTag = logTag;
        this.appId = appName;
        this.logDir = logDir;
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    /**
     * @return 获取日志的tag字符串
     */
    public String getLogTag() {
        return logTag;
    }

    /**
     * @return 获取业务名
     */
    public String getAppName() {
        return appId;
    }

    /**
     * @return 登录用户的uid
     */
    public String getUid() {
        // This is read from the Azeroth init params on every call rather than stored here. The
        // params must be a MiddlewareParams or the cast throws ClassCastException. The same holds
        // for getAppKey, getServerUrl and getPushUrl.
        return ((MiddlewareParams) Azeroth.getInstance().getInitParams()).getUserId();
    }

    /**
     * @return 最多保存多少个日志文件
     */
    public int getMaxFileCount() {
        return maxFileCount;
    }

    /**
     * @return 日志文件最多可以增长到多大
     */
    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * @return 日志文件夹
     */
    public String getLogDir() {
        return logDir;
    }

    /**
     * @return 获取日志的级别
     */
    public int getLogLevel() {
        return logLevel;
    }

    /**
     * @return 获取到的日志保留多少天
     */
    public int getRetentionDays() {
        return retainDays;
    }

    /**
     * @return log平台分配的AppKey
     */
    public String getAppKey() {
        return ((MiddlewareParams) Azeroth.getInstance().getInitParams()).getAppKey();
    }

    /**
     * @return log平台的API Server地址
     */
    public String getServerUrl() {
        return ((MiddlewareParams) Azeroth.getInstance().getInitParams()).getServerUrl();
    }

    /**
     * @return 移动平台的日志推送接口
     */
    public String getPushUrl() {
        return ((MiddlewareParams) Azeroth.getInstance().getInitParams()).getPushUrl();
    }

    /**
     * @return 判断是否允许生成日志
     */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebugMode() {
        return Azeroth.getInstance().getInitParams().isDebugMode();
    }

    /**
     * @param enabled 配置是否开启日志
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param logLevel 设置log的级别
     */
    public void setLogLevel(int logLevel) {
        // KwaiLogger.init reads the level, retention, file count and size once, so changes made
        // after init do not reach the file configs it builds.
        this.logLevel = logLevel;
    }

    /**
     * 日志的级别
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevle {
        /**
         * The retention is SOURCE, so these values are plain int constants compiled into callers.
         */
        int ABOVE_DEBUG = 60;
        int ABOVE_INFO = 56;
        int ALL = 63;
    }
}
