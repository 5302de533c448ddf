/*
 * Runs a QQ or QQ Zone share as a short-lived activity. startQQShare or startQzoneShare launch it
 * with platform type 4 or 5, the ShareInfo and the app id and name as extras. initWithBundle
 * builds the Tencent instance that every share call uses. onShareInfoReceived turns the info into
 * an SDK parameter bundle. A resource-id image is first written to a fixed PNG file, and a remote
 * picture is downloaded by ImageLoader, with the share finished in a callback. SDK results come
 * back through onActivityResult to QQUiListener, which closes the activity.
 */
package com.kwai.chat.components.myshare.qq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.ui.resids.CommonUtils;
import com.kwai.chat.components.myshare.base.ShareBaseActivity;
import com.kwai.chat.components.myshare.base.data.PicInfo;
import com.kwai.chat.components.myshare.base.data.ShareInfo;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.myshare.base.image.BitmapUtils;
import com.kwai.chat.components.myshare.base.image.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

/** 负责 QQ活动分享 */
public class QQProxy extends ShareBaseActivity
{
    /**
     * Created in initWithBundle and released in onDestroy. It is package-private because the image
     * callbacks reach it through this field to send their shares.
     */
    Tencent tencent;
    /**
     * Built in the constructor, so it exists before any SDK call; the same QQUiListener receives
     * every share result.
     */
    IUiListener uiListener;

    public QQProxy()
    {
        uiListener = new QQUiListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 10103 and 10104 are both forwarded to the SDK with the shared listener, so
        // it can deliver the share result; any other code is ignored and super is not called.
        if(requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data,uiListener);
        } else if(requestCode == 10104) {
            Tencent.onActivityResultData(requestCode,resultCode,data, uiListener);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        tencent.releaseResource();
    }

    public static void startQzoneShare(ShareInfo shareInfo, Context ctx, String appId, String appName)
    {
        // A null ShareInfo or Context starts nothing. Platform type 5 steers onShareInfoReceived
        // to the QQ Zone branch.
        if(shareInfo != null && ctx != null) {
            Intent intent = new Intent(ctx, QQProxy.class);
            intent.putExtra(ShareBaseActivity.platformTypeKey, 5);
            intent.putExtra("share_info", shareInfo);
            intent.putExtra("app_id", appId);
            intent.putExtra("app_name", appName);
            ctx.startActivity(intent);
        }

    }

    @Override
    protected void initWithBundle(Bundle bundle)
    {
        // appId is the inherited field, and the resulting instance serves all later shares from
        // this activity.
        tencent = Tencent.createInstance(appId, getApplicationContext());
    }

    @Override
    protected void onShareInfoReceived(final ShareInfo shareInfo)
    {
        if(shareInfo == null) return;

        // 平台类型: 4 为 QQ, 5 为 QQ 空间
        if(platformType == 4) {

            /* QQ 分享 */
            Bundle params = new Bundle();
            // A WebInfo goes out as a link share with title, target URL, summary and one image;
            // the cast relies on isWebType matching the actual subclass.
            if (shareInfo.isWebType()) {
                WebInfo webInfo = (WebInfo) shareInfo;
                params.putInt("req_type", 1);
                params.putInt("cflag", 0x00);
                params.putString("title", webInfo.getTitle());
                params.putString("targetUrl", webInfo.getActionUrl());
                params.putString("summary", webInfo.getDescription());
                String url = webInfo.getImageUrl();
                // A numeric string is taken as a drawable resource id: the bitmap is decoded,
                // saved as PNG to /sdcard/share/qq.png and recycled, and the SDK gets that file
                // path. Every such share reuses the same file.
                if (CommonUtils.isInteger(url)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                    BitmapUtils.saveBitmapToFile(bitmap, new File("/sdcard/share/qq.png"),
                            Bitmap.CompressFormat.PNG);
                    bitmap.recycle();
                    params.putString("imageUrl", "/sdcard/share/qq.png");
                } else if(CommonUtils.isFileUrl(url)) {
                    params.putString("imageUrl", url.substring(7));
                } else if (CommonUtils.isHttpUrl(url)) {
                    params.putString("imageUrl", url);
                } else {
                    // An unrecognised string leaves the share without an image.
                    params.putString("imageUrl", null);
                }
                params.putString("appName", appName);
                tencent.shareToQQ(QQProxy.this, params, uiListener);
            } else if (shareInfo.isPicType()) {
                PicInfo picInfo = (PicInfo)shareInfo;
                params.putInt("req_type", 5);
                params.putInt("cflag", 0x00);

                String url = picInfo.getImageUrl();
                // Picture shares send a local file. A resource id is saved to the shared PNG
                // first, an http URL is downloaded before sharing, and anything else is passed on
                // unchanged as a local path.
                if (CommonUtils.isInteger(url)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                    BitmapUtils.saveBitmapToFile(bitmap, new File("/sdcard/share/qq.png"),
                            Bitmap.CompressFormat.PNG);
                    bitmap.recycle();
                    params.putString("imageLocalUrl", "/sdcard/share/qq.png");

                    params.putString("appName", appName);
                    tencent.shareToQQ(QQProxy.this, params, uiListener);
                } else if (CommonUtils.isHttpUrl(url)) {
                    ImageLoader loader = new ImageLoader();
                    // The download is asynchronous, so QQShareImageCallback sends the share, or
                    // closes the activity, rather than this method.
                    loader.load(url, QQProxy.this, new QQShareImageCallback(QQProxy.this, params));
                } else {
                    params.putString("imageLocalUrl", url);
                    params.putString("appName", appName);
                    tencent.shareToQQ(QQProxy.this, params, uiListener);
                }
            }
        } else if(platformType == 5) {

            /** QQ 空间分享 */
            Bundle qZoneShareParams = new Bundle();

            // QQ Zone takes its images as a string list under imageUrl; here an unrecognised url
            // leaves the list empty instead of putting null.
            if (shareInfo.isWebType()) {
                WebInfo webInfo = (WebInfo) shareInfo;
                qZoneShareParams.putInt("req_type", 1);
                qZoneShareParams.putInt("cflag", 0x00);
                qZoneShareParams.putString("title", webInfo.getTitle());
                qZoneShareParams.putString("summary", webInfo.getDescription());
                qZoneShareParams.putString("targetUrl", webInfo.getActionUrl());
                qZoneShareParams.putString("appName", appName);

                ArrayList<String> imageUrls = new ArrayList<String>(1);
                String url = webInfo.getImageUrl();
                if (CommonUtils.isInteger(url)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                    BitmapUtils.saveBitmapToFile(bitmap, new File("/sdcard/share/qq.png"),
                            Bitmap.CompressFormat.PNG);
                    if(bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    imageUrls.add("/sdcard/share/qq.png");
                } else if(CommonUtils.isHttpUrl(url)) {
                    imageUrls.add(url);
                } else if(CommonUtils.isFileUrl(url)) {
                    imageUrls.add(url.substring(7));
                }
                qZoneShareParams.putStringArrayList("imageUrl", imageUrls);
                tencent.shareToQzone(QQProxy.this, qZoneShareParams, uiListener);
            } else if (shareInfo.isPicType()) {
                PicInfo picInfo = (PicInfo) shareInfo;
                qZoneShareParams.putInt("req_type", 5);
                qZoneShareParams.putInt("cflag", 1);

                String url = picInfo.getImageUrl();
                if (CommonUtils.isInteger(url)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(url));
                    BitmapUtils.saveBitmapToFile(bitmap, new File("/sdcard/share/qq.png"),
                            Bitmap.CompressFormat.PNG);
                    bitmap.recycle();

                    qZoneShareParams.putString("imageLocalUrl", "/sdcard/share/qq.png");
                    qZoneShareParams.putString("appName", appName);
                    tencent.shareToQQ(QQProxy.this, qZoneShareParams, uiListener);
                } else if (CommonUtils.isHttpUrl(url)) {
                    ImageLoader loader = new ImageLoader();
                    // Remote pictures are fetched first, and QzoneShareImageCallback sends the
                    // bundle when the bytes arrive.
                    loader.load(url, QQProxy.this, new QzoneShareImageCallback(QQProxy.this, qZoneShareParams));
                } else {
                    qZoneShareParams.putString("imageLocalUrl", url);
                    qZoneShareParams.putString("appName", appName);
                    tencent.shareToQQ(QQProxy.this, qZoneShareParams, uiListener);
                }
            }
        }
    }

    public static void startQQShare(ShareInfo shareInfo, Context ctx, String appId, String appName)
    {
        // Same launch as startQzoneShare, but platform type 4 selects the QQ branch.
        if(shareInfo != null && ctx != null) {
            Intent intent = new Intent(ctx, QQProxy.class);
            intent.putExtra(ShareBaseActivity.platformTypeKey, 4);
            intent.putExtra("share_info", shareInfo);
            intent.putExtra("app_id", appId);
            intent.putExtra("app_name", appName);
            ctx.startActivity(intent);
        }
    }
}
