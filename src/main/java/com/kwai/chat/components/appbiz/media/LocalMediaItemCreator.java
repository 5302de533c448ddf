/*
 * Parcelable creator for LocalMediaItem. It rebuilds items through the package-private constructor
 * and allocates typed arrays on request.
 */
package com.kwai.chat.components.appbiz.media;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalMediaItemCreator implements Parcelable.Creator<LocalMediaItem> {
    @Override
    public LocalMediaItem createFromParcel(Parcel in) {
        return new LocalMediaItem(in, null);
    }

    @Override
    public LocalMediaItem[] newArray(int size) {
        return new LocalMediaItem[size];
    }
}
