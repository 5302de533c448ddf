package app.share.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;

import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * Completes a picture share once its image download succeeds, using the downloaded image as both
 * the full picture and the thumbnail.
 */
class PicThumbCallback implements ImageLoader.Callback {

    final WeChatShare owner;
    final WXMediaMessage message;
    final int scene;

    PicThumbCallback(WeChatShare owner, WXMediaMessage message, int scene) {
        this.owner = owner;
        this.message = message;
        this.scene = scene;
    }


    @Override
    public void onSuccess(byte[] data) {
        // Any failure here, such as null data, is logged and no message is sent.
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            WXImageObject imageObject = new WXImageObject(bmp);
            message.mediaObject = imageObject;
            message.thumbData = BitmapUtils.compressBitmap(bmp, true, 32 * 1024);
            owner.sendMessage(message, scene);
        } catch (Exception e) {
            Logger.logError("Share_WeChat", e.getMessage());
        }
    }

    /**
     * A failed download sends nothing, unlike WebThumbCallback, which still sends its message.
     */
    @Override
    public void onFailure() {

    }
}
