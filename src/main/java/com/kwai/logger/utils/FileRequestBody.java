/*
 * Streams a file as an OkHttp request body in reads of up to 2048 bytes, telling an optional
 * upload callback after each read how many bytes of the total have been written. contentLength
 * reports the file's size when asked, and writeTo logs any failure instead of throwing it and
 * closes the source in every case.
 */
package com.kwai.logger.utils;

import com.kwai.logger.upload.AbstractUploadCallback;
import com.kwai.logger.upload.UploadConfig;

import app.log.Logger;
import app.ui.resids.CommonUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

final class FileRequestBody extends RequestBody {

  final MediaType                contentType;
  final File                     file;
  final AbstractUploadCallback   listener;

  FileRequestBody(MediaType contentType, File file, AbstractUploadCallback listener) {
    this.contentType = contentType;
    this.file = file;
    this.listener = listener;
  }

  @Override
  public long contentLength() {
    // Taken when OkHttp asks, so the file must not change before writeTo finishes or the declared
    // and sent lengths differ.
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
      Buffer buf = new Buffer();
      long totalSize = file.length();
      long remaining = totalSize;
      // For a 5000-byte file, reads of 2048, 2048 and 904 bytes report progress 2048, 4096 and
      // 5000 out of 5000.
      for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
        sink.write(buf, readCount);
        remaining -= readCount;
        UploadConfig.getInstance().reset();
        if (listener != null) {
          listener.onProgress(totalSize, totalSize - remaining);
        }
      }
    } catch (Exception e) {
      Logger.logException(e);
    } finally {
      CommonUtils.closeQuietly(source);
    }
  }
}
