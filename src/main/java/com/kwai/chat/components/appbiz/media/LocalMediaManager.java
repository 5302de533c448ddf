/*
 * Reads images, and videos on request, from the device MediaStore into LocalMediaItem lists. It
 * builds a newest-first "recent" list and a list of buckets grouped by folder name, then posts the
 * bucket list on the EventBus. getRecentMediaList fills recentMedia, and
 * refreshAllLocalMediaBucketItemList reuses or rebuilds it before adding a video bucket and one
 * bucket per image folder. getAllLocalMediaBucketItem refreshes synchronously on first use and
 * posts a CallbackRunnable short task once the data is over two minutes old. The two loading
 * methods are synchronized on the instance, so recentMedia, includeVideo and allVideos are never
 * written by both at once.
 */
package com.kwai.chat.components.appbiz.media;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.log.Logger;
import app.ui.resids.CommonUtils;
import app.util.StringBuilderHelper;
import com.kwai.chat.components.appbiz.media.event.AllLocalMediaBucketItemListChangedEvent;
import com.kwai.chat.components.utils.IntPair;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalMediaManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile LocalMediaManager instance;
    /**
     * Volatile because getAllLocalMediaBucketItem reads it without holding the instance lock.
     */
    private volatile List<LocalMediaBucketItem> allBucketItems;
    private volatile long lastRefreshTime;
    /**
     * Cache of every matching video. It is loaded only while null or empty and is reused as is
     * after that.
     */
    private ArrayList<LocalMediaItem> allVideos;
    private ArrayList<LocalMediaItem> recentMedia;
    /**
     * Records whether recentMedia was built with videos, so a refresh asked for the other mode
     * rebuilds it.
     */
    private boolean includeVideo;
    /**
     * Caps the rows each recent-list query returns (through LIMIT) and the length of the merged
     * list.
     */
    private int maxListSize = 200;
    /**
     * Passed as selection arguments; their count must match the placeholders that
     * buildImageSelection emits.
     */
    private String[] imageMimeTypes = new String[]{"image/jpeg", "image/png"};
    private String[] videoMimeTypes = new String[]{"video/mp4"};

    private LocalMediaManager() {
    }

    public static LocalMediaManager getInstance() {
        if (instance == null) {
            synchronized (LocalMediaManager.class) {
                if (instance == null) {
                    instance = new LocalMediaManager();
                }
            }
        }

        return instance;
    }

    /**
     * Emits one "mime_type = ? " clause per type, joined by " or ", so two types give "mime_type =
     * ?  or mime_type = ? ". An empty array is set to null, and the query then gets a null
     * selection and null arguments, which applies no mime filter.
     */
    private String buildImageSelection() {
        if (this.imageMimeTypes == null) {
            return null;
        } else if (this.imageMimeTypes.length == 0) {
            this.imageMimeTypes = null;
            return null;
        } else {
            StringBuilder ret = new StringBuilder();

            for (int i = 0; i < this.imageMimeTypes.length; ++i) {
                if (i != 0) {
                    ret.append(" or ");
                }

                ret.append("mime_type");
                ret.append(" = ? ");
            }

            return ret.toString();
        }
    }

    /**
     * Same scheme for videos; the single default type gives "mime_type = ? ".
     */
    private String buildVideoSelection() {
        if (this.videoMimeTypes == null) {
            return null;
        } else if (this.videoMimeTypes.length == 0) {
            this.videoMimeTypes = null;
            return null;
        } else {
            StringBuilder ret = new StringBuilder();

            for (int i = 0; i < this.videoMimeTypes.length; ++i) {
                if (i != 0) {
                    ret.append(" or ");
                }

                ret.append("mime_type");
                ret.append(" = ? ");
            }

            return ret.toString();
        }
    }

    /**
     * Queries images newest first and returns them alone when includeVideo is false. Otherwise it
     * also queries videos and merges the two. The result is cached in recentMedia. On any
     * exception it returns null and leaves recentMedia as it was.
     */
    public synchronized ArrayList<LocalMediaItem> getRecentMediaList(boolean includeVideo) {

        int startTime = Logger.startVerboseTimer("getRecentMediaList");
        String[] projection = new String[]{"_data", "mime_type", "_size", "width", "height", "date_added", "date_modified", "bucket_id", "bucket_display_name"};
        // The LIMIT rides in the sort-order string, giving "date_modified DESC LIMIT 200" with the
        // default cap.
        String sortOrder = StringBuilderHelper.of("date_modified DESC LIMIT ").append(this.maxListSize).toString();
        Cursor cursor = null;

        ArrayList<LocalMediaItem> result;
        try {
            // The column indices read below (0 to 8) follow the projection order, so the two must
            // change together.
            cursor = AppContext.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, this.buildImageSelection(), this.imageMimeTypes, sortOrder);
            ArrayList<LocalMediaItem> images = new ArrayList<>(this.maxListSize);
            LocalMediaItem item;
            IntPair videoSize;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    item = new LocalMediaItem();
                    item.localPath = cursor.getString(0);
                    item.mediaMimeType = cursor.getString(1);
                    item.size = cursor.getLong(2);
                    item.width = cursor.getInt(3);
                    item.height = cursor.getInt(4);
                    item.mediaAdded = cursor.getLong(5);
                    item.mediaLastModified = cursor.getLong(6);
                    item.bucketId = cursor.getString(7);
                    item.bucketName = cursor.getString(8);

                    // When MediaStore reports a non-positive width or height, the bounds are
                    // decoded from the file itself.
                    if (item.width <= 0 || item.height <= 0) {
                        BitmapFactory.Options options = CommonUtils.decodeBoundsOptions(item.localPath);
                        item.width = options.outWidth;
                        item.height = options.outHeight;
                    }

                    images.add(item);
                }
            }


            // Stored before the early return so refreshAllLocalMediaBucketItemList can compare
            // modes later.
            this.includeVideo = includeVideo;
            if (!includeVideo) {
                this.recentMedia = images;
                result = this.recentMedia;
                return result;
            }

            ArrayList<LocalMediaItem> merged = new ArrayList<>(this.maxListSize);
            projection = new String[]{"_data", "mime_type", "_size", "width", "height", "date_added", "date_modified", "bucket_id", "bucket_display_name", "duration"};
            // The image cursor is closed here because the finally block only closes whichever
            // cursor the variable holds last.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            cursor = AppContext.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, this.buildVideoSelection(), this.videoMimeTypes, sortOrder);
            ArrayList<LocalMediaItem> videos = new ArrayList<>(this.maxListSize);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    item = new LocalMediaItem();
                    item.localPath = cursor.getString(0);
                    item.mediaMimeType = cursor.getString(1);
                    item.size = cursor.getLong(2);
                    item.width = cursor.getInt(3);
                    item.height = cursor.getInt(4);
                    item.mediaAdded = cursor.getLong(5);
                    item.mediaLastModified = cursor.getLong(6);
                    item.bucketId = cursor.getString(7);
                    item.bucketName = cursor.getString(8);
                    item.duration = cursor.getInt(9);
                    // Unlike images, the sizes are only overwritten when getVideoSize returns a
                    // pair; otherwise the MediaStore values stay.
                    if (item.width <= 0 || item.height <= 0) {
                        videoSize = CommonUtils.getVideoSize(item.localPath);
                        if (videoSize != null) {
                            item.width = videoSize.first;
                            item.height = videoSize.second;
                        }
                    }

                    videos.add(item);
                }
            }

            // Merge images and videos, newest first, up to maxListSize entries
            int imageIndex = 0;
            int videoIndex = 0;

            // Two-pointer merge of two lists that are each sorted newest first, with ties going to
            // the image. For example, images modified at 50 and 30 and a video at 40 give image
            // 50, video 40, image 30. The loop stops at maxListSize or when both lists run out.
            for (int i = 0; i < this.maxListSize; ++i) {
                if (imageIndex < images.size()) {
                    if (videoIndex >= videos.size()) {
                        if (imageIndex >= images.size()) {
                            break;
                        }

                        merged.add(images.get(imageIndex++));
                    } else if (images.get(imageIndex).mediaLastModified >= videos.get(videoIndex).mediaLastModified) {
                        merged.add(images.get(imageIndex++));
                    } else {
                        merged.add(videos.get(videoIndex++));
                    }
                } else {
                    if (videoIndex >= videos.size()) {
                        break;
                    }

                    merged.add(videos.get(videoIndex++));
                }
            }

            this.recentMedia = merged;
            result = merged;
            return result;
        } catch (Exception e) {
            Logger.logError(e);
            result = null;
            return result;
        } finally {

            // Runs on every path, including the early image-only return, so the cursor is closed
            // and the timer ended.
            if (cursor != null) {
                cursor.close();
            }
            Logger.endVerboseTimer(startTime);
        }
    }

    /**
     * Rebuilds allBucketItems in this order: a recent bucket, then an all-videos bucket when
     * includeVideo is true, then one bucket per image folder. It stores the list and posts it.
     */
    final synchronized void refreshAllLocalMediaBucketItemList(boolean includeVideo) {
        int startTime = Logger.startVerboseTimer("refreshAllLocalMediaBucketItemList");
        String[] projection = new String[]{"_data", "mime_type", "_size", "width", "height", "date_added", "date_modified", "bucket_id", "bucket_display_name"};
        String sortOrder = "bucket_display_name ASC, date_modified DESC ";
        List<LocalMediaBucketItem> temp = new ArrayList<>();
        // The last two conditions together amount to includeVideo differing from the mode
        // recentMedia was built in.
        if (this.recentMedia == null || this.recentMedia.size() == 0 || includeVideo && !this.includeVideo || !includeVideo && this.includeVideo) {
            this.getRecentMediaList(includeVideo);
        }

        // recentMedia can still be null if its first load failed, and then no recent bucket is
        // added.
        if (this.recentMedia != null) {
            LocalMediaBucketItem localMediaBucketItem = new LocalMediaBucketItem();
            localMediaBucketItem.setRecenetMedia(true);
            localMediaBucketItem.setLocalMediaItemList(this.recentMedia);
            temp.add(localMediaBucketItem);
        }

        LocalMediaBucketItem currentBucketItem;
        Cursor cursor;
        if (includeVideo) {
            if (this.allVideos == null || this.allVideos.size() == 0) {
                int videoStartTime = Logger.startVerboseTimer("getAllLocalVideoList");
                cursor = null;

                try {
                    String[] videoProjection = new String[]{"_data", "mime_type", "_size", "width", "height", "date_added", "date_modified", "bucket_id", "bucket_display_name", "duration"};
                    // This query has no LIMIT, unlike the recent-list query, so it loads every
                    // matching video.
                    cursor = AppContext.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, this.buildVideoSelection(), this.videoMimeTypes, "date_modified DESC ");
                    if (cursor != null) {
                        ArrayList<LocalMediaItem> videos = new ArrayList<>();

                        while (cursor.moveToNext()) {
                            LocalMediaItem item = new LocalMediaItem();
                            item.localPath = cursor.getString(0);
                            item.mediaMimeType = cursor.getString(1);
                            item.size = cursor.getLong(2);
                            item.width = cursor.getInt(3);
                            item.height = cursor.getInt(4);
                            item.mediaAdded = cursor.getLong(5);
                            item.mediaLastModified = cursor.getLong(6);
                            item.bucketId = cursor.getString(7);
                            item.bucketName = cursor.getString(8);
                            item.duration = cursor.getInt(9);
                            if (item.width <= 0 || item.height <= 0) {
                                IntPair videoSize = CommonUtils.getVideoSize(item.localPath);
                                if (videoSize != null) {
                                    item.width = videoSize.first;
                                    item.height = videoSize.second;
                                }
                            }

                            videos.add(item);
                        }

                        // Assigned only after every row is read, so an exception midway keeps the
                        // previous cache.
                        this.allVideos = videos;
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                } finally {

                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger.endVerboseTimer(videoStartTime);
                }
            }

            if (this.allVideos != null) {
                currentBucketItem = new LocalMediaBucketItem();
                currentBucketItem.setAllVideoMedia(true);
                currentBucketItem.setLocalMediaItemList(this.allVideos);
                temp.add(currentBucketItem);
            }
        }
        Cursor imageCursor = null;
        try {
            // Sorting by bucket name first keeps each folder's rows together, newest first within
            // the folder.
            imageCursor = AppContext.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, this.buildImageSelection(), this.imageMimeTypes, sortOrder);
            if (imageCursor != null) {
                currentBucketItem = null;
                // currentBucketItem starts null, so the first row always opens a new bucket and
                // currentBucketItem is set before any add.
                String lastBucketName = null;

                while (imageCursor.moveToNext()) {
                    LocalMediaItem item = new LocalMediaItem();
                    item.localPath = imageCursor.getString(0);
                    item.mediaMimeType = imageCursor.getString(1);
                    item.size = imageCursor.getLong(2);
                    item.width = imageCursor.getInt(3);
                    item.height = imageCursor.getInt(4);
                    item.mediaAdded = imageCursor.getLong(5);
                    item.mediaLastModified = imageCursor.getLong(6);
                    item.bucketId = imageCursor.getString(7);
                    String bucketName = imageCursor.getString(8);
                    item.bucketName = bucketName;
                    if (item.width <= 0 || item.height <= 0) {
                        BitmapFactory.Options opts = CommonUtils.decodeBoundsOptions(item.localPath);
                        item.width = opts.outWidth;
                        item.height = opts.outHeight;
                    }

                    // Rows are sorted by bucket name, so a different name starts a new bucket
                    if (currentBucketItem == null || !(TextUtils.isEmpty(lastBucketName) ? TextUtils.isEmpty(bucketName) : lastBucketName.equals(bucketName))) {
                        currentBucketItem = new LocalMediaBucketItem();
                        temp.add(currentBucketItem);
                    }

                    if (currentBucketItem != null) {
                        currentBucketItem.add(item);
                    }
                    lastBucketName = bucketName;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        } finally {

            if (imageCursor != null) {
                imageCursor.close();
            }

        }

        // Set even when a query failed, so a failed refresh still publishes the partial list and
        // resets the staleness clock.
        this.lastRefreshTime = System.currentTimeMillis();
        this.allBucketItems = temp;
        Logger.endVerboseTimer(startTime);
        // Posted on the calling thread, carrying the same list reference that was just stored.
        EventBus.getDefault().post(new AllLocalMediaBucketItemListChangedEvent(this.allBucketItems));
    }

    /**
     * Not synchronized: it reads the volatile fields directly and may return a list that an
     * ongoing refresh is about to replace.
     */
    public List<LocalMediaBucketItem> getAllLocalMediaBucketItem() {

        int startTime = Logger.startVerboseTimer("getAllLocalMediaBucketItem");
        // The first call blocks on an image-only refresh (false), so no video bucket is built on
        // this path.
        if (this.allBucketItems == null) {
            this.refreshAllLocalMediaBucketItemList(false);
        }

        // 120000 ms is two minutes. Math.abs also trips this when the clock has moved backwards.
        // The current list is returned right away rather than waiting for the posted task.
        if (Math.abs(System.currentTimeMillis() - this.lastRefreshTime) > 120000L) {
            AsyncTaskManager.postShortTask(new CallbackRunnable(this, false));
        }
        Logger.endVerboseTimer(startTime);
        return this.allBucketItems;

    }
}
