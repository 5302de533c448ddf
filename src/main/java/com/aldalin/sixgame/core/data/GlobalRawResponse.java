/*
 * Holds the result of decoding a network packet straight into the caller's class, with no model
 * conversion step; errorCode 0 means success. processPacket hands the packet to
 * KwaiLinkPacketProcessor and stores the decoded object. Only KwaiLinkPackProcessException is
 * caught, so other exceptions pass to the caller. The shorter overloads default to no toast and
 * prefix -1.
 */
package com.aldalin.sixgame.core.data;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPacketProcessor;
import com.aldalin.sixgame.common2.ToastManager;

public class GlobalRawResponse<T> {
    private int errorCode = 0;

    private String msg;

    private T data;

    public GlobalRawResponse(){

    }

    public GlobalRawResponse(int errorCode,String msg){
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public GlobalRawResponse(int errorCode,String msg,T data){
        this.errorCode = errorCode;
        this.msg = msg;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return this.errorCode == 0;
    }

    public static  <T> GlobalRawResponse<T> processPacket(PacketData packetData,
            Class<T> dataExpectClazz) {
        return processPacket(packetData, dataExpectClazz,false);
    }

    public static  <T> GlobalRawResponse<T> processPacket(PacketData packetData,
            Class<T> dataExpectClazz,boolean isShowToast) {
        return processPacket(packetData, dataExpectClazz,-1,isShowToast);
    }

    public static  <T> GlobalRawResponse<T> processPacket(PacketData packetData,
            Class<T> dataExpectClazz,int appPrefix,boolean isShowToast) {
        // Starts at errorCode 0 with null data, so a successful decode only has to set data.
        GlobalRawResponse<T> responseData = new GlobalRawResponse<>();

        try {

            T data = KwaiLinkPacketProcessor.processPacket(packetData, dataExpectClazz);
            responseData.setData(data);

        } catch (KwaiLinkPackProcessException linkPacketProcessException) {
            // For -1 the message becomes the localized network_error string; any other code keeps
            // the exception's message.
            if (linkPacketProcessException.getErrorCode() == -1) {
                responseData.setMsg(AppContext.getContext().getResources().getString(R.string.network_error));
            } else {
                responseData.setMsg(linkPacketProcessException.getMessage());
            }
            // The exception's code is copied unchanged, including -1. This differs from
            // GlobalPBParseResponse only in that no -3 path exists here.
            responseData.setErrorCode(linkPacketProcessException.getErrorCode());
            showToast(responseData.getMsg(),appPrefix,isShowToast);
        }

        return responseData;
    }

    /**
     * appPrefix -1 uses the default app toast; any other value is passed to ToastManager as the
     * prefix.
     */
    private static void showToast(String msg,int appPrefix,boolean isShowToast){
        // Nothing is shown unless isShowToast is true.
        if(isShowToast){
            if(appPrefix == -1){
                AppBizUtils.showToastShort(msg);
            }else{
                ToastManager.getInstance().showShort(appPrefix,msg);
            }
        }
    }
}
