package com.kwai.logger;

/**
 * Callbacks reach the listener through UploadCallbackAdapter on the main looper (a failed prepare
 * step is posted there by KwaiLogger.upload), except the FREQUENCE_EXCEED rejection, which arrives
 * on the caller's thread.
 */
public interface UploadLogListener {
    /**
     * 上传进度
     *
     * @param total    上传总字节数
     * @param uploaded 当前已上传的字节数
     */
    void onProgress(long total, long uploaded);

    /**
     * 上传成功。
     */
    void onSuccess();

    /**
     * 上传失败
     *
     * @param error_code 错误码
     * @param msg        错误详情
     */
    void onFailure(int error_code, String msg);
}
