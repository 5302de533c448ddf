/*
 * Sends a file as an OkHttp request body in 2048-byte reads and reports cumulative progress after
 * each read. When a speed limit is configured and the file is larger than the unthrottled size
 * threshold, it sleeps for the limit's value after every block of more than 512000 bytes.
 */
package com.kwai.logger.utils;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.kwai.logger.upload.FileTransferListenerInternal;
import com.kwai.logger.upload.LogReportConfigManager;
import com.kwai.logger.upload.UploadSpeedLimit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

final class ProgressRequestBody extends RequestBody {
  final FileTransferListenerInternal callback;
  final MediaType contentType;
  final File file;

  ProgressRequestBody(MediaType contentType, File file, FileTransferListenerInternal callback) {
    this.contentType = contentType;
    this.file = file;
    this.callback = callback;
  }

  /**
   * The file length is also used as the progress total in writeTo.
   */
  @Override
  public long contentLength() {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    return contentType;
  }

  @Override
  public void writeTo(BufferedSink sink) {
    Source source = null;
    try {
      source = Okio.source(file);
      Buffer buffer = new Buffer();
      long total = contentLength();
      long length = 0L;
      long uploaded = 0L;
      long read;
      // 上传限速，每读取超过500K后休息一次
      long readCharNum = 512000;
      // Throttling needs a report config, a limit other than NO_LIMIT, a file above the threshold,
      // and more than 512000 bytes written since the last pause. With full 2048-byte reads, the
      // pause comes after 251 reads, because 251 × 2048 = 514048, while 250 reads give exactly
      // 512000.
      while ((read = source.read(buffer, 2048L)) != -1) {
        sink.write(buffer, read);
        length += read;
        uploaded += read;
        if (LogReportConfigManager.getInstance().getLinkLogReportInfo() != null
            && LogReportConfigManager.getInstance().getLinkLogReportInfo().getUploadSpeedLimit() != UploadSpeedLimit.NO_LIMIT
            && total > LogReportConfigManager.getInstance().getUploadSpeedNoLimitByFileSize()
            && length > readCharNum) {
          // 已经设置上传速率，且文件大小超过不限速的阈值，则限速
          Thread.currentThread().sleep(LogReportConfigManager.getInstance().getLinkLogReportInfo().getUploadSpeedLimit().getValue());
          length = 0;
        }
        // uploaded is never reset, so onProgress always receives the running byte count against
        // the file length.
        if (callback != null) {
          callback.onProgress(total, uploaded);
        }
      }
    } catch (Exception e) {
      Logger.logError(e);
    } finally {
      CommonUtils.closeQuietly(source);
    }
  }
}
