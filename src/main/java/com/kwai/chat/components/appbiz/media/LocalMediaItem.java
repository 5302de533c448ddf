/*
 * Describes one local media file by its path, bucket, MIME type, dimensions, timestamps, size and
 * duration. Equality and hashing use localPath alone, so two items for the same path count as the
 * same item no matter what their other fields hold. LocalMediaBucketItem relies on this when it
 * skips duplicate items. Parceling writes and reads the ten fields in one fixed order, and
 * LocalMediaItemCreator rebuilds items through the package-private constructor.
 */
package com.kwai.chat.components.appbiz.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * media item infomation.
 */
public class LocalMediaItem implements Parcelable {
    public static final Parcelable.Creator<LocalMediaItem> CREATOR = new LocalMediaItemCreator();

    private LocalMediaItem(Parcel in) {
        readFromParcel(in);
    }

    LocalMediaItem(Parcel in, LocalMediaItemCreator creator) {
        readFromParcel(in);
    }

    /**
     * Field order must match writeToParcel: four strings, two ints, three longs and a final int.
     * Reordering either side makes every later field read the wrong bytes.
     */
    private void readFromParcel(Parcel in) {
        localPath = in.readString();
        bucketId = in.readString();
        bucketName = in.readString();
        mediaMimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        mediaAdded = in.readLong();
        mediaLastModified = in.readLong();
        size = in.readLong();
        duration = in.readInt();
    }

    public LocalMediaItem() {
    }

    public LocalMediaItem(String path) {
        this.localPath = path;
    }

    public String localPath;

    public String bucketId;

    public String bucketName;

    public String mediaMimeType;
    public int width;

    public int height;
    public long mediaAdded;
    public long mediaLastModified;
    public long size;
    public int duration;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || object.getClass() != LocalMediaItem.class) {
            return false;
        }
        LocalMediaItem localMediaItem = (LocalMediaItem) object;
        if (localPath != null) {
            return localPath.equals(localMediaItem.localPath);
        } else if (localMediaItem.localPath != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so items that compare equal always hash alike.
        return localPath != null ? localPath.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeString(this.bucketId);
        dest.writeString(this.bucketName);
        dest.writeString(this.mediaMimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.mediaAdded);
        dest.writeLong(this.mediaLastModified);
        dest.writeLong(this.size);
        dest.writeInt(this.duration);
    }

}
