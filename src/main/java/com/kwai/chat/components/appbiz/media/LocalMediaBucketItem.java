/*
 * Groups local media items into one bucket, normally all items in one directory, with two special
 * kinds: recent images and all videos. Equality and hashing depend on the bucket kind or on the
 * directory of the first item, so buckets can be deduplicated in sets and maps. The title comes
 * from a string resource for the special kinds, or from the first item's bucket name. The parcel
 * form holds the two flags followed by the item list.
 */
package com.kwai.chat.components.appbiz.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.context.AppContext;

import com.aldalin.sixgame.R;

import java.util.ArrayList;

/**
 * media bucket class is group media item,it is indentify by localPath dir.
 */
public class LocalMediaBucketItem implements Parcelable {
    /**
     * Unparceling goes through LocalMediaBucketItemCreator, which calls the package-private
     * constructor.
     */
    public static final Parcelable.Creator<LocalMediaBucketItem> CREATOR = new LocalMediaBucketItemCreator(
    );

    private ArrayList<LocalMediaItem> localMediaItemList;
    /*if show recenet image only mark true */
    private boolean isRecenetMedia = false;
    /*if show all videos only mark true */
    private boolean isAllVideoMedia = false;


    private LocalMediaBucketItem(Parcel in) {
        readFromParcel(in);
    }

    LocalMediaBucketItem(Parcel in, LocalMediaBucketItemCreator creator) {
        readFromParcel(in);
    }

    /**
     * The read order must match writeToParcel exactly: the recent flag, then the all-video flag,
     * then the typed item list.
     */
    private void readFromParcel(Parcel in) {
        this.isRecenetMedia = in.readInt() == 1 ? true : false;
        this.isAllVideoMedia = in.readInt() == 1 ? true : false;
        this.localMediaItemList = in.createTypedArrayList(LocalMediaItem.CREATOR);
    }

    public LocalMediaBucketItem() {
    }

    /**
     * Ignores null, creates the list on first use and skips items already present. Duplicates are
     * judged by LocalMediaItem.equals, which compares localPath, so a second item with the same
     * path is dropped.
     */
    public void add(LocalMediaItem localMediaItem) {
        if (localMediaItem != null) {
            if (localMediaItemList == null) {
                localMediaItemList = new ArrayList<LocalMediaItem>();
            }
            if (!localMediaItemList.contains(localMediaItem)) {
                localMediaItemList.add(localMediaItem);
            }
        }

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || object.getClass() != LocalMediaBucketItem.class) {
            return false;
        }
        LocalMediaBucketItem localMediaBucketItem = (LocalMediaBucketItem) object;
        if (this.isRecenetMedia == true && localMediaBucketItem.isRecenetMedia == true) {
            return true;
        }
        if (this.isRecenetMedia != localMediaBucketItem.isRecenetMedia) {
            return false;
        }
        if (this.isAllVideoMedia == true && localMediaBucketItem.isAllVideoMedia == true) {
            return true;
        }
        if (this.isAllVideoMedia != localMediaBucketItem.isAllVideoMedia) {
            return false;
        }
        if (localMediaBucketItem.size() > 0 && this.size() > 0) {
            if (localMediaBucketItem.getMediaListDir().equals(getMediaListDir())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title priority is recent images, then all videos, then the first item's bucketName. An empty
     * ordinary bucket gets an empty string.
     */
    public String geTitle() {
        if (this.isRecenetMedia) {
            return AppContext.getContext().getString(R.string.recenet_images);
        } else if (this.isAllVideoMedia) {
            return AppContext.getContext().getString(R.string.all_videos);
        } else if (this.size() > 0) {
            LocalMediaItem localMediaItem = get(0);
            if (localMediaItem != null) {
                return localMediaItem.bucketName;
            }
        }
        return "";
    }

    public LocalMediaItem get(int index) {
        // Returns null when the list is absent or the index is at or past size.
        if (this.localMediaItemList != null && index < size()) {
            return this.localMediaItemList.get(index);
        }
        return null;
    }

    public String getImagePath() {
        // Returns the first item's path, for example as a cover image, or an empty string when the
        // bucket is empty.
        if (size() > 0) {
            return get(0).localPath;
        }
        return "";
    }

    public ArrayList<LocalMediaItem> getLocalMediaItemList() {
        return localMediaItemList;
    }

    public String getMediaListDir() {
        if (size() > 0) {
            // Takes the first item's path up to its last slash. For example, "/sdcard/DCIM/a.jpg"
            // gives "/sdcard/DCIM".
            return get(0).localPath.substring(0, get(0).localPath.lastIndexOf("/"));
        }
        return "";
    }

    @Override
    public int hashCode() {
        if (this.isRecenetMedia) {
            return 11111;
        }
        if (this.isAllVideoMedia) {
            return 22222;
        }
        String localDir = getMediaListDir();
        return localDir != null ? localDir.hashCode() : 0;
    }

    public boolean isAllVideoMedia() {
        return isAllVideoMedia;
    }

    public boolean isRecenetMedia() {
        return isRecenetMedia;
    }

    public void setAllVideoMedia(boolean isAllVideoMedia) {
        this.isAllVideoMedia = isAllVideoMedia;
    }

    public void setLocalMediaItemList(ArrayList<LocalMediaItem> localMediaItemList) {
        this.localMediaItemList = localMediaItemList;
    }

    public void setRecenetMedia(boolean isRecenetMedia) {
        this.isRecenetMedia = isRecenetMedia;
    }

    public int size() {
        if (localMediaItemList != null) {
            return localMediaItemList.size();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 ints, in the same order that readFromParcel reads them
        // back.
        dest.writeInt(this.isRecenetMedia ? 1 : 0);
        dest.writeInt(this.isAllVideoMedia ? 1 : 0);
        dest.writeTypedList(this.localMediaItemList);
    }
}
