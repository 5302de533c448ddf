/*
 * Parcelable creator for LocalMediaBucketItem. It rebuilds each bucket through the package-private
 * constructor and allocates typed arrays for the framework.
 */
package com.kwai.chat.components.appbiz.media;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalMediaBucketItemCreator implements Parcelable.Creator<LocalMediaBucketItem> {
    @Override
    public LocalMediaBucketItem createFromParcel(Parcel in) {
        return new LocalMediaBucketItem(in, null);
    }

    @Override
    public LocalMediaBucketItem[] newArray(int size) {
        return new LocalMediaBucketItem[size];
    }
}
