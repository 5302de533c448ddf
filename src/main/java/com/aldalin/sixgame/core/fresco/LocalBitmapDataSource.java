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
 * Subscriber that turns a finished result of encoded bytes from Fresco into a Bitmap and hands it
 * to the callback. Errors are logged and reported as failure. After every finished result, both
 * the stream and the pooled buffer reference are closed, whether decoding succeeded or not.
 */
final class LocalBitmapDataSource extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
  final FrescoImageWorker.BitmapLoadCallback callback;

  LocalBitmapDataSource(FrescoImageWorker.BitmapLoadCallback callback) {
    super();
    this.callback = callback;
  }

  @Override
  protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    AbstractDataSource<CloseableReference<PooledByteBuffer>> ads = (AbstractDataSource<CloseableReference<PooledByteBuffer>>) dataSource;
    // Intermediate results are ignored; only the final one is read and decoded.
    if (!ads.isFinished()) {
      return;
    }

    CloseableReference<PooledByteBuffer> result = ads.getResult();
    PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(result.get());
    try {
      // The detected format is not used.
      com.facebook.imageformat.ImageFormatChecker.getImageFormat(inputStream);

      Bitmap bitmap = FrescoImageWorker.getAdjustableBitmapFromStream(inputStream);

      // There is no null check here, so a null callback throws; the catch then logs the error and
      // skips onFailure because callback is null.
      callback.onSuccess2(bitmap);
    } catch (Exception e) {
      Logger.logError("getBitmapLocalCopy e=" + e.getMessage());

      if (callback != null) {
        callback.onFailure();
      }
    } finally {
      Closeables.closeQuietly(inputStream);
      CloseableReference.closeSafely(result);
    }
  }
}
