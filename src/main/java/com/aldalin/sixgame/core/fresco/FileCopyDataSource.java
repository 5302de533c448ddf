/*
 * Subscriber for a Fresco prefetch that forwards progress and failure to an optional callback. On
 * a new result, it reports the absolute path of the cached file for the given path. If that file
 * is missing, it waits 300 ms and looks once more before reporting success or failure.
 */
package com.aldalin.sixgame.core.fresco;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import java.io.File;

final class FileCopyDataSource extends BaseDataSubscriber<Void> {

  final FrescoImageWorker.PrefetchCallback callback;
  final String path;

  FileCopyDataSource(FrescoImageWorker.PrefetchCallback callback, String path) {
    super();
    this.callback = callback;
    this.path = path;
  }

  @Override
  public void onProgressUpdate(DataSource<Void> dataSource) {
    if (callback != null) {
      callback.onProgress(dataSource.getProgress());
    }
  }

  @Override
  protected void onFailureImpl(DataSource<Void> dataSource) {
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  protected void onNewResultImpl(DataSource<Void> dataSource) {
    if (callback == null) {
      return;
    }

    File cachedFile = FrescoImageWorker.getCachedFile(path);
    if (cachedFile == null || !cachedFile.exists()) {
      try {
        // Sleeps on whichever thread delivers the result, and an interruption is swallowed.
        Thread.sleep(300);
      } catch (Exception e) {
      }

      // 增加一些容错性，稍后再取一次
      cachedFile = FrescoImageWorker.getCachedFile(path);
      if (cachedFile != null && cachedFile.exists()) {
        callback.onSuccess(cachedFile.getAbsolutePath());
      } else {
        callback.onFailure();
      }
    } else {
      callback.onSuccess(cachedFile.getAbsolutePath());
    }
  }
}
