/*
 * Builds WeChat share messages from a ShareInfo and sends them through the SDK's IWXAPI, held by
 * one process-wide instance that init must create before getInstance returns non-null.
 * dispatchShare picks the web or the picture builder. Each builder either prepares a local
 * thumbnail and calls sendMessage at once, or passes the message to WebThumbCallback or
 * PicThumbCallback, which call sendMessage after an HTTP download.
 */
package app.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;

import app.ui.resids.CommonUtils;

import com.kwai.chat.components.myshare.base.data.PicInfo;
import com.kwai.chat.components.myshare.base.data.ShareInfo;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {

    private IWXAPI api;
    private Context appContext;
    private static WeChatShare instance;

    private WeChatShare(Context context, String appId) {
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, appId);
    }

    private void buildWebMessage(ShareInfo shareData, int scene) {
        WebInfo webData = (WebInfo) shareData;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webData.getActionUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webData.getTitle();
        msg.description = webData.getDescription();
        String url = webData.getImageUrl();
        // HTTP URLs load asynchronously and the callback sends the message; every other branch
        // sends, if at all, before this method returns.
        if (CommonUtils.isHttpUrl(url)) { //网络地址
            new ImageLoader().load(url, appContext, new WebThumbCallback(this, msg, scene));
        } else if (CommonUtils.isInteger(url)) {  //资源ID
            // A numeric URL is a drawable resource ID. The decoded bitmap is scaled to 100 by 100
            // and compressed into thumbData, and both bitmaps are recycled once their bytes have
            // been taken.
            Bitmap bmp = BitmapFactory.decodeResource(appContext.getResources(), Integer.parseInt(url));
            Bitmap bmpThumb = BitmapUtils.scaleBitmap(bmp, 100, 100);
            msg.thumbData = BitmapUtils.compressBitmap(bmpThumb, true, 32 * 1024);
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            if (bmpThumb != null && !bmpThumb.isRecycled()) {
                bmpThumb.recycle();
            }
            sendMessage(msg, scene);
        } else if (CommonUtils.isFileUrl(url)) {
            String path = url.substring(7);
            Bitmap bmpThumb = BitmapUtils.loadScaledBitmap(path, 100, 100);
            // If the thumbnail cannot be loaded, nothing is sent and no error is logged.
            if (bmpThumb == null) {
                return;
            }
            msg.thumbData = BitmapUtils.compressBitmap(bmpThumb, true, 32 * 1024);
            sendMessage(msg, scene);
        } else {
            // Any other URL is treated as a local path; again, nothing is sent when the thumbnail
            // is null.
            Bitmap bmpThumb = BitmapUtils.loadScaledBitmap(url, 100, 100);
            if (bmpThumb != null) {
                msg.thumbData = BitmapUtils.compressBitmap(bmpThumb, true, 32 * 1024);
                sendMessage(msg, scene);
            }
        }
    }

    public IWXAPI getWxApi() {
        if (api == null) {
            Logger.logError("Share_WeChat", "getWxApi null please execute init first");
        }
        return api;
    }

    /**
     * Repeat calls keep the first instance, so a later appId is ignored.
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare(context.getApplicationContext(), appId);
                }
            }
        }
    }

    public void shareToTimeline(ShareInfo shareData) {
        if (shareData == null) {
            return;
        }
        // Scene 3 is not 2, so the share goes to the timeline.
        dispatchShare(shareData, 3);
    }

    private void buildPicMessage(ShareInfo shareData, int scene) {
        String url = ((PicInfo) shareData).getImageUrl();
        WXMediaMessage msg = new WXMediaMessage();
        // For an HTTP URL the message is left empty here; PicThumbCallback fills in both the image
        // and the thumbnail.
        if (CommonUtils.isHttpUrl(url)) {  //网络地址
            new ImageLoader().load(url, appContext, new PicThumbCallback(this, msg, scene));
        } else if (CommonUtils.isInteger(url)) {   //资源ID
            // For a resource ID the full bitmap becomes the shared image and is also compressed,
            // unscaled, as the thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(appContext.getResources(), Integer.parseInt(url));
            WXImageObject imageObject = new WXImageObject(bmp);
            msg.thumbData = BitmapUtils.compressBitmap(bmp, true, 32 * 1024);
            msg.mediaObject = imageObject;
            sendMessage(msg, scene);
        } else {
            // A local path is shared by reference through setImagePath, with a thumbnail scaled to
            // 100 by 177; nothing is sent if that thumbnail is null.
            WXImageObject imageObject = new WXImageObject();
            Bitmap bmp = BitmapUtils.loadScaledBitmap(url, 100, 177);
            if (bmp != null) {
                byte[] thumbData = BitmapUtils.compressBitmap(bmp, true, 32 * 1024);
                imageObject.setImagePath(url);
                msg.thumbData = thumbData;
                msg.mediaObject = imageObject;
                sendMessage(msg, scene);
            }
        }
    }

    /**
     * Before init this logs an error and returns null, so callers must call init first.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            Logger.logError("Share_WeChat", "please execute init first");
        }
        return instance;
    }

    public void shareToSession(ShareInfo shareData) {
        if (shareData == null) {
            return;
        }
        // Scene 2 sends the share to a chat session.
        dispatchShare(shareData, 2);
    }

    /**
     * The web type is checked before the picture type, and a ShareInfo of neither type sends
     * nothing. Exceptions thrown while building, such as a failed cast to WebInfo or PicInfo, are
     * logged; exceptions inside the download callbacks are not caught here.
     */
    private void dispatchShare(ShareInfo shareData, int scene) {
        try {
            if (shareData.isWebType()) {
                buildWebMessage(shareData, scene);
            } else if (shareData.isPicType()) {
                buildPicMessage(shareData, scene);
            }
        } catch (Exception e) {
            Logger.logError("Share_WeChat", e.getMessage());
        }
    }

    void sendMessage(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds as text, so two sends in the same
        // millisecond share an id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 2 goes to a chat session, anything else to the timeline
        req.scene = scene == 2
                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
