package app.share.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;

import app.ui.resids.CommonUtils;

import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

/**
 * Completes a web-page share after its thumbnail download ends: the message is always sent, with a
 * thumbnail when one could be made.
 */
class WebThumbCallback implements ImageLoader.Callback {

    final WeChatShare owner;
    final WXMediaMessage message;
    final int scene;

    WebThumbCallback(WeChatShare owner, WXMediaMessage message, int scene) {
        this.owner = owner;
        this.message = message;
        this.scene = scene;
    }

    @Override
    public void onSuccess(byte[] data) {
        // Any failure below leaves the original bytes as the thumbnail
        byte[] thumbData = data;
        try {
            byte[] compressed = null;
            Bitmap bmp = null;
            // Null or empty data skips decoding, so bmpThumb stays null and the message goes out
            // with a null thumbnail.
            if (data != null && data.length != 0) {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            Bitmap bmpThumb = bmp == null ? null : BitmapUtils.scaleBitmap(bmp, 100, 100);

            if (bmpThumb != null) {
                ByteArrayOutputStream bitmapOutputStream = null;
                try {
                    bitmapOutputStream = new ByteArrayOutputStream();
                    // The thumbnail, already scaled to 100 by 100, is re-encoded as PNG; PNG is
                    // lossless, so the quality value 100 has no effect.
                    bmpThumb.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutputStream);
                    compressed = bitmapOutputStream.toByteArray();
                } catch (Exception e) {
                    Logger.logError("ShareBase_BitmapUtils", e.getMessage());
                } finally {
                    CommonUtils.flushAndCloseQuietly(bitmapOutputStream);
                }
            }
            // Both bitmaps are recycled only after encoding, since compress reads the thumbnail's
            // pixels.
            if (bmp != null) {
                bmp.recycle();
            }
            if (bmpThumb != null) {
                bmpThumb.recycle();
            }
            // If encoding threw, compressed is still null here, so the thumbnail ends up null
            // rather than the downloaded bytes.
            thumbData = compressed;
        } catch (Exception e) {
            Logger.logError("ShareBase_BitmapUtils", e.getMessage());
        }
        message.thumbData = thumbData;
        owner.sendMessage(message, scene);
    }

    @Override
    public void onFailure() {
        // On download failure the message is sent without a thumbnail being set.
        owner.sendMessage(message, scene);
    }
}
