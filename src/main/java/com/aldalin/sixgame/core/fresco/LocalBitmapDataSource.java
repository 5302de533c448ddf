package com.aldalin.sixgame.core.fresco;

import android.graphics.Bitmap;

import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import app.log.Logger;

/**
 * Decodes the fetched encoded bytes into a Bitmap and hands it to the callback.
 */
final class LocalBitmapDataSource extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
  final FrescoImageWorker.BitmapLoadCallback callback;

  LocalBitmapDataSource(FrescoImageWorker.BitmapLoadCallback callback) {
    super();
    this.callback = callback;
  }

  @Override
  protected void e(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  protected void f(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    AbstractDataSource<CloseableReference<PooledByteBuffer>> ads = (AbstractDataSource<CloseableReference<PooledByteBuffer>>) dataSource;
    if (!ads.f()) {
      return;
    }

    CloseableReference<PooledByteBuffer> result = ads.getResult();
    PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(result.b());
    try {
      c.d.f.d_2.a(inputStream);

      Bitmap bitmap = FrescoImageWorker.decodeBitmap(inputStream);

      callback.onSuccess(bitmap);
    } catch (Exception e) {
      Logger.logError("getBitmapLocalCopy e=" + e.getMessage());

      if (callback != null) {
        callback.onFailure();
      }
    } finally {
      // Runs on success and on failure, so the stream is always closed and the buffer reference
      // always released.
      Closeables.a(inputStream);
      CloseableReference.b(result);
    }
  }
}
