/*
 * Wraps the result of decoding a network packet in a response whose errorCode 0 means success.
 * processPacket asks KwaiLinkPacketProcessor to decode the packet into the expected protocol
 * class. It then either stores that object raw or uses a new instance of the model class to turn
 * it into one model or a list. Failures are recorded as an error code and message rather than
 * thrown, and link errors can also show a toast. The two shorter overloads default to no toast and
 * prefix -1.
 */
package com.aldalin.sixgame.core.data;

import android.support.annotation.Nullable;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPacketProcessor;
import com.aldalin.sixgame.common2.ToastManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class GlobalPBParseResponse<B extends IPBParse> {

    /**
     * Makes processPacket fill data; TYPE_LIST fills dataList instead. Any other type leaves both
     * null while errorCode stays 0.
     */
    public static final byte TYPE_SINGLE = 1;

    public static final byte TYPE_LIST = 2;

    /**
     * 0 is success. processPacket also writes -1 for a network error, -3 for any other exception,
     * or the link exception's own code.
     */
    private int errorCode = 0;

    private String msg;

    private B data;

    private ArrayList<B> dataList;

    /**
     * Set only when processPacket is called with a null model class; otherwise it stays null.
     */
    private Object pbData;

    public GlobalPBParseResponse(){

    }

    public GlobalPBParseResponse(int errorCode,String msg){
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public GlobalPBParseResponse(int errorCode,String msg,B data){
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

    public B getData() {
        return data;
    }

    public Object getPbData() {
        return pbData;
    }

    public void setPbData(Object pbData) {
        this.pbData = pbData;
    }

    public void setData(B data) {
        this.data = data;
    }

    public ArrayList<B> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<B> dataList) {
        this.dataList = dataList;
    }

    public boolean isSuccess() {
        return this.errorCode == 0;
    }

    public static  <B extends IPBParse, P> GlobalPBParseResponse<B> processPacket(int type, PacketData packetData, @Nullable
            Class<B> bExpectClazz, Class<P> pbClass) {
        return processPacket(type, packetData, bExpectClazz, pbClass, false);
    }

    public static  <B extends IPBParse, P> GlobalPBParseResponse<B> processPacket(int type, PacketData packetData, @Nullable
            Class<B> bExpectClazz, Class<P> pbClass, boolean isShowToast) {
        return processPacket(type, packetData, bExpectClazz, pbClass, -1, isShowToast);
    }

    /**
     *
     * @param <B> 返回的model
     * @param <P> 后台返回的PB类
     * @param type 单个还是列表
     * @param packetData 后台返回的数据
     * @param bExpectClazz 期望的返回model对象，如果为空，则不转化
     * @param pbClassExpect 期望的PB类
     * @param appPrefix 前缀
     * @param isShowToast 出错时是否弹出提示
     */
    public static  <B extends IPBParse, P> GlobalPBParseResponse<B> processPacket(int type, PacketData packetData, @Nullable
            Class<B> bExpectClazz, Class<P> pbClassExpect,int appPrefix,boolean isShowToast) {

        // A new response starts with errorCode 0, so it reports success unless one of the catch
        // blocks overwrites it.
        GlobalPBParseResponse<B> responseData = new GlobalPBParseResponse<>();
        try {
            P pbData = KwaiLinkPacketProcessor.processPacket(packetData, pbClassExpect);

            if(bExpectClazz == null){
                responseData.setPbData(pbData);
            }else{
                // The model class needs a no-argument constructor, and setAccessible lets a
                // private one work. If none exists, the exception lands in the generic catch and
                // yields -3.
                Constructor c = bExpectClazz.getDeclaredConstructor();
                c.setAccessible(true);
                IPBParse bData = (IPBParse) c.newInstance();
                if(TYPE_SINGLE == type){
                    // The instance only acts as a parser: what parsePb returns is stored, not the
                    // instance itself. The cast to B is unchecked.
                    responseData.setData((B)bData.parsePb(pbData));
                }else if(TYPE_LIST == type){
                    responseData.setDataList(bData.parsePbArray(pbData));
                }
            }
        }catch (KwaiLinkPackProcessException linkPacketProcessException){
            // Code -1 from the processor is shown with the localized network_error string instead
            // of the exception's message.
            if(linkPacketProcessException.getErrorCode() == -1){
                responseData.setErrorCode(-1);
                responseData.setMsg(AppContext.getContext().getResources().getString(R.string.network_error));
            }else{
                responseData.setErrorCode(linkPacketProcessException.getErrorCode());
                responseData.setMsg(linkPacketProcessException.getMessage());
            }
            // Only link errors reach the toast. The generic catch below never shows one.
            showToast(responseData.getMsg(),appPrefix,isShowToast);
        }catch (Exception e){
            // Any other failure, such as reflection or parse errors, becomes -3 with the message
            // prefixed by "e=".
            responseData.setErrorCode(-3);
            responseData.setMsg("e="+e.getMessage());
        }

        return responseData;
    }

    /**
     * appPrefix -1 uses the default app toast; any other value is passed to ToastManager as the
     * prefix.
     */
    private static void showToast(String msg,int appPrefix,boolean isShowToast){
        // A false flag suppresses the toast whatever the prefix is.
        if(isShowToast){
            if(appPrefix == -1){
                AppBizUtils.showToastShort(msg);
            }else{
                ToastManager.getInstance().showShort(appPrefix,msg);
            }
        }
    }

}
