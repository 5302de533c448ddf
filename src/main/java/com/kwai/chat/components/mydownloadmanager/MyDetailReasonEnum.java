/*
 * Encodes why a download is paused or failed as int codes, where a flag bit marks the group and
 * the low bits number the reason within it. Pause codes carry bit 8 and fail codes carry bit 12.
 * isPauseReason and isFailReason therefore classify any code by masking, while the other helpers
 * each match one exact code. 0 means unknown and belongs to neither group.
 */
package com.kwai.chat.components.mydownloadmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载任务的详情原因，更加详细的解释下载失败和暂停的原因，方便调查问题
 */
public final class MyDetailReasonEnum {
    /**
     * 0 has neither group bit set, so both isPauseReason and isFailReason return false for it.
     */
    public static final int REASON_UNKOWN = 0; //未知

    /****下载任务暂停状态****/
    private static final int REASON_PAUSE_MASK = 1 << 8; //暂停状态位
    /**
     * Pause codes run from 257 to 260, which are the low values 1 to 4 combined with 256.
     */
    public static final int REASON_PAUSE_BY_CALLER = 1 | REASON_PAUSE_MASK; //用户调用pause api
    public static final int REASON_PAUSE_WAIT_FOR_ALLOWED_NETWORK = 2 | REASON_PAUSE_MASK; //等待符合预设的网络
    public static final int REASON_PAUSE_WAIT_FOR_NETWORK = 3 | REASON_PAUSE_MASK;//等待网络可用
    public static final int REASON_PAUSE_WAIT_TO_RETRY = 4 | REASON_PAUSE_MASK;//等待重试时间到

    /****下载任务失败状态****/
    private static final int REASON_FAIL_MASK = 1 << 12;
    //终止状态
    public static final int REASON_FAIL_EXCEED_MAX_RETRY_COUNT = 1 | REASON_FAIL_MASK;//超出最大重试失败次数
    /**
     * Fail codes run from 4097 (retry limit) to 4107 (bad request), which is 4096 plus 1 to 11.
     * Those low values stay under 256, so no fail code has the pause bit set.
     */
    public static final int REASON_FAIL_TOO_MANY_OPEN_FILES= 2 | REASON_FAIL_MASK; //打开的文件过多
    public static final int REASON_FAIL_INVALID_FILE_PATH = 3 | REASON_FAIL_MASK; //无效文件路径，创建失败等
    public static final int REASON_FAIL_TOO_MANY_REDIRECTS = 4 | REASON_FAIL_MASK;//过多重定向
    public static final int REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION = 5 | REASON_FAIL_MASK; //无法创建或打开目标文件
    public static final int REASON_FAIL_DESTINATION_FILE_ALREADY_EXISTED = 6 | REASON_FAIL_MASK; //已经存在目标文件
    public static final int REASON_FAIL_STORAGE_NOT_AVALIABLE = 7 | REASON_FAIL_MASK; //无法访问外部存储
    public static final int REASON_FAIL_HTTP_ERROR = 8 | REASON_FAIL_MASK; //http状态错误，
    public static final int REASON_FAIL_MISMATCHED_CONTENT_LENGTH = 9 | REASON_FAIL_MASK; //下载文件数据长度不一致
    public static final int REASON_FAIL_INSUFFICIENT_SPACE = 10 | REASON_FAIL_MASK; //剩余存储空间不够
    public static final int REASON_FAIL_BAD_REQUEST = 11 | REASON_FAIL_MASK; //请求了不正确的请求

    /**
     * This is an exact comparison: a code that merely shares the pause bit, such as 258, does not
     * match.
     */
    public static boolean isPauseByCaller(int detailReason) {
        return detailReason == REASON_PAUSE_BY_CALLER;
    }

    public static boolean isPauseWaitForAllowedNetwork(int detailReason) {
        return detailReason == REASON_PAUSE_WAIT_FOR_ALLOWED_NETWORK;
    }

    public static boolean isPauseWaitForNetwork(int detailReason) {
        return detailReason == REASON_PAUSE_WAIT_FOR_NETWORK;
    }

    public static boolean isFailExceedMaxRetryCount(int detailReason) {
        return detailReason == REASON_FAIL_EXCEED_MAX_RETRY_COUNT;
    }

    public static boolean isFailTooManyOpenFiles(int detailReason) {
        return detailReason == REASON_FAIL_TOO_MANY_OPEN_FILES;
    }

    public static boolean isFailInvalidFilePath(int detailReason) {
        return detailReason == REASON_FAIL_INVALID_FILE_PATH;
    }

    public static boolean isFailTooManyRedirects(int detailReason) {
        return detailReason == REASON_FAIL_TOO_MANY_REDIRECTS;
    }

    public static boolean isFailOpenDestinationFileException(int detailReason) {
        return detailReason == REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION;
    }

    public static boolean isFailDestinationFileAlreadyExisted(int detailReason) {
        return detailReason == REASON_FAIL_DESTINATION_FILE_ALREADY_EXISTED;
    }

    public static boolean isFailStorageNotAvaliable(int detailReason) {
        return detailReason == REASON_FAIL_STORAGE_NOT_AVALIABLE;
    }

    public static boolean isFailHttpError(int detailReason) {
        return detailReason == REASON_FAIL_HTTP_ERROR;
    }

    public static boolean isUnkown(int detailReason) {
        return detailReason == REASON_UNKOWN;
    }

    public static boolean isPauseWaitToRetry(int detailReason) {
        return detailReason == REASON_PAUSE_WAIT_TO_RETRY;
    }

    public static boolean isFailMismatchedContentLength(int detailReason) {
        return detailReason == REASON_FAIL_MISMATCHED_CONTENT_LENGTH;
    }

    public static boolean isFailInsufficientSpace(int detailReason) {
        return detailReason == REASON_FAIL_INSUFFICIENT_SPACE;
    }

    /**
     * Keeps only bit 8. For example, 260 & 256 = 256, so REASON_PAUSE_WAIT_TO_RETRY counts as a
     * pause, while 4104 & 256 = 0.
     */
    public static boolean isPauseReason(int detailReason) {
        return (detailReason & REASON_PAUSE_MASK) == REASON_PAUSE_MASK;
    }

    /**
     * Same test using bit 12: REASON_FAIL_HTTP_ERROR is 4104, and 4104 & 4096 = 4096.
     */
    public static boolean isFailReason(int detailReason) {
        return (detailReason & REASON_FAIL_MASK) == REASON_FAIL_MASK;
    }

    /**
     * Source-retention annotation without members, so it is not visible at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DRE {
    }
}
