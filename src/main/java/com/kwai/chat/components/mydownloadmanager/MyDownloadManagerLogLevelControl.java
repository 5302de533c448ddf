package com.kwai.chat.components.mydownloadmanager;

/**
 * {@link MyDownloadManager}模块的LOG日志控制
 */

public class MyDownloadManagerLogLevelControl {

    /**
     * 用于来控制本模块日志输出的
     */
    public static final String NAME = "log_control_mydownloadmanager";
}
