/*
 * Image helpers for sharing: they decode and scale bitmaps, encode them into byte arrays under a
 * size limit, and write bitmaps or bytes to files. loadBytes fetches image bytes by URL behind a
 * cache in the "share_sdk" SharedPreferences. Each entry there is a Base64 string of the
 * Java-serialized byte array, keyed by the URL. On a cache miss it downloads over HTTP and stores
 * the result through saveObject. Failures are logged, and most methods then return null instead of
 * throwing.
 */
package com.kwai.chat.components.myshare.base.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import app.log.Logger;
import app.ui.resids.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {

    /**
     * Returns null if the file is missing or doesn't decode; the result is stretched to exactly
     * width x height, ignoring aspect ratio.
     */
    public static Bitmap loadScaledBitmap(String filePath, int width, int height) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        Bitmap sbmp = null;
        if (bmp != null) {
            sbmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            // createScaledBitmap can hand back the source itself when no scaling is needed, so the
            // source is recycled only if a new bitmap was made.
            if (sbmp != bmp) {
                bmp.recycle();
            }
        }
        return sbmp;
    }

    /**
     * Reads one byte at a time until end of stream and leaves the input stream open for the caller
     * to close; returns null on a null stream or a read error.
     */
    public static byte[] readAll(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bo = null;
        try {
            bo = new ByteArrayOutputStream();
            int t = -1;
            while ((t = in.read()) != -1) {
                bo.write(t);
            }
            return bo.toByteArray();
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            CommonUtils.flushAndCloseQuietly(bo);
        }
        return null;
    }

    /**
     * Tries lossless PNG first. While the output exceeds maxSize, it re-encodes as JPEG at quality
     * 100, 50, 25, 12, 6, 3, 1 and 0, halving with integer division. It returns the first encoding
     * within the limit, or the quality-0 encoding even if that is still too large.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean isrecycle, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            int quality = 100;
            while (bytes.length > maxSize) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // Quality 0 is the last step; stopping here keeps the loop from running forever
                // when even the smallest JPEG is over maxSize.
                if (quality == 0) {
                    break;
                }
                quality /= 2;
                bytes = baos.toByteArray();
            }
            return baos.toByteArray();
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            // When isrecycle is true the bitmap is recycled on success and on failure alike, so
            // the caller must not use it afterwards.
            if (isrecycle) {
                bitmap.recycle();
            }
            CommonUtils.flushAndCloseQuietly(baos);
        }
        return null;
    }

    /**
     * Serializes the object with Java serialization, Base64-encodes it with default flags and
     * stores it under key; commit writes synchronously on the calling thread.
     */
    private static void saveObject(Context context, String key, Object object) {
        SharedPreferences sharedPre = context.getSharedPreferences("share_sdk",
                Context.MODE_PRIVATE);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        try {
            oo = new ObjectOutputStream(bo);
            oo.writeObject(object);
            String button = new String(Base64.encode(bo.toByteArray(), 0));
            SharedPreferences.Editor edit = sharedPre.edit();
            edit.putString(key, button);
            edit.commit();
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            CommonUtils.flushAndCloseQuietly(oo);
        }
    }

    public static byte[] loadBytes(String url, Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences("share_sdk",
                Context.MODE_PRIVATE);
        byte[] bytes = null;
        // A cached entry is tried first; if it can't be deserialized, bytes stays null and the
        // code falls through to the network.
        if (sharedPre.contains(url)) {
            InputStream is = null;
            byte[] base64 = Base64.decode(sharedPre.getString(url, null), 0);
            is = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(is);
                Object object = ois.readObject();
                bytes = (byte[]) object;
            } catch (StreamCorruptedException e) {
                Logger.logError("ShareBase_BitmapUtils", e.getMessage());
            } catch (IOException e) {
                Logger.logError("ShareBase_BitmapUtils", e.getMessage());
            } catch (ClassNotFoundException e) {
                Logger.logError("ShareBase_BitmapUtils", e.getMessage());
            } finally {
                CommonUtils.flushAndCloseQuietly(ois);
            }
        }
        if (bytes != null) {
            return bytes;
        }
        // Cache miss or unreadable entry: download the URL and cache the result.
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL loadUrl = new URL(url);
            conn = (HttpURLConnection) loadUrl.openConnection();
            int responseCode = conn.getResponseCode();
            // Only a 200 response is read and cached; any other status returns null.
            if (responseCode == 200) {
                is = conn.getInputStream();
                bytes = BitmapUtils.readAll(is);
                saveObject(context, url, bytes);
            }
        } catch (MalformedURLException e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            CommonUtils.flushAndCloseQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bytes;
    }

    /**
     * Writes at quality 100, then recycles the bitmap, so callers can't reuse it. The File is
     * returned even if writing failed.
     */
    public static File saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        BufferedOutputStream out = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(format, 100, out);
            out.flush();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            CommonUtils.flushAndCloseQuietly(out);
        }
        return file;
    }

    /**
     * Creates the directory if it is missing. The File object is returned even if the write fails;
     * the result is null only if the failure happens before the File is built.
     */
    public static File writeBytesToFile(byte[] bytes, String fileDirPath, String fileName) {
        File f = null;
        FileOutputStream stream = null;
        BufferedOutputStream out = null;
        try {

            File parentFile = new File(fileDirPath);
            if (!parentFile.exists() && !parentFile.isDirectory()) {
                parentFile.mkdirs();
            }
            f = new File(parentFile, fileName);
            stream = new FileOutputStream(f);
            out = new BufferedOutputStream(stream);
            out.write(bytes);
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        } finally {
            CommonUtils.flushAndCloseQuietly(out);
            CommonUtils.flushAndCloseQuietly(stream);
        }
        return f;
    }

    /**
     * Decodes the image bytes, scales them to w x h and encodes the result as PNG. Returns null
     * when the bytes don't decode.
     */
    public static byte[] zoomBytes(byte[] bytes, int w, int h) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bmp == null) {
            return null;
        }
        // The matrix-based createBitmap can return the source itself, hence the identity check
        // before recycling.
        Bitmap scaled = scaleBitmap(bmp, w, h);
        if (scaled != bmp) {
            bmp.recycle();
        }
        // No array can exceed Integer.MAX_VALUE bytes, so the JPEG loop never runs; true recycles
        // the scaled bitmap once it is encoded.
        return compressBitmap(scaled, true, Integer.MAX_VALUE);
    }

    /**
     * Scales each axis on its own: a 200x100 bitmap asked for 100x100 gets factors 0.5 and 1.0, so
     * aspect ratio isn't kept. If scaling throws, the input bitmap is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleWidth = ((float) w) / width;
            float scaleHeight = ((float) h) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        }
        return bitmap;
    }

}
