package com.kwai.sdk.pay.api;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.OnCloudFaceVerifyResultListener;
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

public interface VerifyConfig {

    /**
     * @param activity       当前Activity
     * @param bizNo          业务号
     * @param ticketId       ticketID
     * @param inputData      输入信息
     * @param resultListener 返回结果
     */
    void faceVerify(Activity activity, String bizNo, String ticketId, JsVerifyRealNameInfoParams.InputData inputData, OnCloudFaceVerifyResultListener resultListener);
}
