/*
 * Wraps the WeChat open SDK to send web-page and picture shares to a chat session or the timeline.
 * init must run once to build the single instance and its IWXAPI, and getInstance then returns it
 * or logs and returns null. shareSession and shareTimeline pass a scene code of 2 or 3 to
 * formatInfo, which picks shareWeb or sharePic by the ShareInfo type. Each fills a WXMediaMessage,
 * takes a thumbnail from the network, a resource id, a file URL or a plain path, and hands the
 * message to toShare, which sends one request; network loads finish later in a callback.
 */
package com.kwai.chat.components.myshare.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;
import com.kwai.chat.components.myshare.base.data.PicInfo;
import com.kwai.chat.components.myshare.base.data.ShareInfo;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;
import app.ui.resids.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXProxy {

    private static final String TAG = "Share_WeChat";

    /**
     * Set once by init and null until then, so getInstance returns null before init.
     */
    private static WXProxy instance;

    /**
     * Created in the constructor from the application context and app id; every send goes through
     * it.
     */
    private IWXAPI wxApi;
    private Context mContext;

    private WXProxy(Context context, String appId) {
        // Keeps the application context so the stored Context does not hold on to a caller's
        // Activity.
        mContext = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(mContext, appId);
    }

    /**
     * Builds the request transaction id from the current time in milliseconds, with type as a
     * prefix when given; for example, type "img" at 1500 ms gives "img1500", and null gives
     * "1500".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Info that is neither a web nor a picture type is dropped without sending anything.
     */
    private void formatInfo(ShareInfo info, int shareTo) {
        if (info.isWebType()) {
            shareWeb(info, shareTo);
        } else if (info.isPicType()) {
            sharePic(info, shareTo);
        }
    }

    public static WXProxy getInstance() {
        if (instance == null) {
            Logger.logError(TAG, "please execute init first");
        }
        return instance;
    }

    /**
     * Double-checked creation under the class lock means concurrent first calls build only one
     * instance; later calls ignore their context and appId.
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            synchronized (WXProxy.class) {
                if (instance == null) {
                    instance = new WXProxy(context.getApplicationContext(), appId);
                }
            }
        }
    }

    /**
     * 分享图片
     * 
     * @param pi
     * @param shareTo 分享到的场所
     */
    private void sharePic(ShareInfo pi, final int shareTo) {
        // The cast assumes formatInfo saw isPicType; a ShareInfo of another class throws
        // ClassCastException here.
        String imgUrl = ((PicInfo) pi).getImageUrl();
        final WXMediaMessage msg = new WXMediaMessage();

        // The image string is tried as an http URL, then as a resource id, and otherwise is used
        // as a local file path.
        if (CommonUtils.isHttpUrl(imgUrl)) { // 从网络下载图片
            new ImageLoader().load(imgUrl, mContext, new ImageLoader.Callback() {

                @Override
                public void onSuccess(byte[] result) {
                    // The downloaded bytes serve unscaled as both the full image and the
                    // thumbnail.
                    WXImageObject io = new WXImageObject();
                    io.imageData = result;
                    msg.thumbData = io.imageData;
                    msg.mediaObject = io;
                    toShare(msg, shareTo);
                }

                // A failed download sends nothing, unlike shareWeb, which still shares without a
                // thumbnail.
                @Override
                public void onFailure() {
                }
            });

        } else if (CommonUtils.isInteger(imgUrl)) {
            // 获取图片的数据
            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
                    Integer.parseInt(imgUrl));

            WXImageObject io = new WXImageObject();
            // The resource is compressed with a size argument of 32 * 1024 = 32768, and the same
            // byte array becomes both the image data and the thumbnail.
            msg.thumbData = io.imageData = BitmapUtils.compressBitmap(bm, true, 32 * 1024);

            msg.mediaObject = io;

            toShare(msg, shareTo);
        } else { // 放在SD卡里
            // 获取图片的数据
            WXImageObject io = new WXImageObject();
            // The 100 x 177 bitmap is used only for the thumbnail, while setImagePath below gives
            // WeChat the full image by its path; if loading fails, nothing is shared.
            Bitmap bm = BitmapUtils.loadScaledBitmap(imgUrl, 100, 177);

            if (bm != null) {
                byte[] thubData = BitmapUtils.compressBitmap(bm, true, 32 * 1024);
                io.setImagePath(imgUrl);

                msg.thumbData = thubData;
                msg.mediaObject = io;

                toShare(msg, shareTo);
            }
        }
    }

    /**
     * 分享网页
     * 
     * @param wi
     * @param shareTo 分享到的场所
     */
    private void shareWeb(ShareInfo wi, final int shareTo) {
        WebInfo info = (WebInfo) wi;

        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = info.getActionUrl();
        // Wrapping the page object in the message means the title and description below go out
        // with the link.
        final WXMediaMessage msg = new WXMediaMessage(webObj);

        msg.title = info.getTitle();
        msg.description = info.getDescription();

        String imageUrl = info.getImageUrl();

        if (CommonUtils.isHttpUrl(imageUrl)) { // 从网络下载图片
            new ImageLoader().load(imageUrl, mContext, new ImageLoader.Callback() {

                @Override
                public void onSuccess(byte[] result) {
                    // Scales the downloaded bytes down to a 100 x 100 thumbnail.
                    msg.thumbData = BitmapUtils.zoomBytes(result, 100, 100);
                    toShare(msg, shareTo);
                }

                @Override
                public void onFailure() {
                    // When the image download fails, the page is still shared, just without a
                    // thumbnail.
                    toShare(msg, shareTo);
                }
            });

        } else if (CommonUtils.isInteger(imageUrl)) {
            // 获取图片的数据
            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
                    Integer.parseInt(imageUrl));
            Bitmap pV = BitmapUtils.scaleBitmap(bm, 100, 100);
            byte[] thubData = BitmapUtils.compressBitmap(pV, true, 32 * 1024);
            msg.thumbData = thubData;

            // Both bitmaps are freed once they are compressed into thumbData; the isRecycled
            // checks keep the same bitmap from being recycled twice.
            if (bm != null && (!bm.isRecycled()))
                bm.recycle();
            if (pV != null && (!pV.isRecycled()))
                pV.recycle();

            toShare(msg, shareTo);

        } else if (CommonUtils.isFileUrl(imageUrl)) {
            // strip the "file://" prefix
            imageUrl = imageUrl.substring(7);
            Bitmap bm = BitmapUtils.loadScaledBitmap(imageUrl, 100, 100);

            if (bm != null) {
                msg.thumbData = BitmapUtils.compressBitmap(bm, true, 32 * 1024);

                toShare(msg, shareTo);
            }
        } else { // 放在SD卡里
            // Any other string is treated as a plain path; as with file URLs, a null bitmap ends
            // the share without sending.
            Bitmap bm = BitmapUtils.loadScaledBitmap(imageUrl, 100, 100);

            if (bm != null) {
                msg.thumbData = BitmapUtils.compressBitmap(bm, true, 32 * 1024);

                toShare(msg, shareTo);
            }
        }
    }

    /**
     * 分享
     * 
     * @param msg
     * @param shareTo
     */
    private void toShare(WXMediaMessage msg, int shareTo) {
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(null); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Scene code 2 maps to a chat session; any other value, including the 3 from
        // shareTimeline, goes to the timeline.
        req.scene = (shareTo == 2) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            Logger.logError(TAG, "getWxApi null please execute init first");
        }
        return wxApi;
    }

    /**
     * Relies on init having built the instance, because only the constructor sets wxApi.
     */
    public boolean isWXAppInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * A null ShareInfo returns without sending.
     */
    public void shareSession(ShareInfo data) {
        if (data == null) {
            return;
        }
        // 2: share to session
        formatInfo(data, 2);
    }

    public void shareTimeline(ShareInfo data) {
        if (data == null) {
            return;
        }
        // 3: share to timeline
        formatInfo(data, 3);
    }

}
