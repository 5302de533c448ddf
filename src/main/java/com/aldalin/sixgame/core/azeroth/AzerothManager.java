/*
 * Keeps the account and security identifiers that the middleware common params read, as one lazily
 * created singleton. initImpl subscribes to the event bus and starts the security SDK. Success of
 * the SDK start triggers an async request for a global id, which is stored when non-empty.
 * Account-status events copy login state, tokens and a service id from AccountManager in the main
 * process; other processes keep the defaults.
 */
package com.aldalin.sixgame.core.azeroth;

import android.text.TextUtils;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.kfree.ISecurityDfpCallback;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.common2.DeviceIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AzerothManager extends BaseManager {


    /**
     * The holder class is initialized on the first getInstance call, which creates exactly one
     * instance across threads.
     */
    private static class SingletonHolder {
        private static final AzerothManager INSTANCE = new AzerothManager();
    }

    public static AzerothManager getInstance() {
        return AzerothManager.SingletonHolder.INSTANCE;
    }
    private static final String TAG ="AzerothManager";
    /**
     * 全局id
     */
    protected String mKSGlobalId="";
    /**
     * 是否登陆
     */
    protected volatile boolean mIsLogin=false;
    /**
     * 用户id
     */
    protected volatile long mUserId=0;
    /**
     * 服务id
     */
    protected volatile String mSID="";
    /**
     * 安全token
     */
    protected volatile String mPassToken="";
    /**
     * 服务token
     */
    protected volatile String mServiceToken="";
    /**
     * 服务密钥
     */
    protected volatile String mServiceSecurity="";
    @Override
    protected void initImpl() {
        // Registering before starting the SDK lets account events that arrive during its start
        // update the fields.
        EventBusHelper.register(this);
        initAIO();
    }

    @Override
    protected void cleanupImpl() {
        EventBusHelper.unregister(this);
    }


    /**
     * ASYNC delivery runs this on a background thread, so the fields it writes are volatile and
     * are read by other threads.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MyAccountStatusChangedEvent event){
        if(event==null){
            return;
        }
        Logger.logWarn(TAG,"onEvent MyAccStChangedEvent");
        // Outside the main process the fields keep their initial values, so those processes report
        // logged out and an empty service id.
        if(AppContext.isMainProcess()){
            if(AccountManager.getInstance().isLoggedIn()){
                mIsLogin=true;
                mUserId=AccountManager.getInstance().getUserId();
                mServiceToken=AccountManager.getInstance().getServiceToken();
                mPassToken=AccountManager.getInstance().getPassToken();
                mServiceSecurity=AccountManager.getInstance().getSecurity();
            }else{
                mIsLogin=false;
                mUserId=0;
                mServiceToken="";
                mPassToken="";
                mServiceSecurity="";
            }
            // The service id depends only on visitor status, and is set whether or not the user is
            // logged in.
            if(AccountManager.getInstance().isVisitor()){
                mSID="sixgame.api.visitor";
            }else{
                mSID="sixgame.api";
            }
        }
    }


    private AzerothManager(){


    }


    /**
     * 初始化AIO
     */
    private void initAIO(){
        try {
            // Initialize can throw synchronously, which the catch below handles; later success or
            // failure arrives through the log callbacks.
            KSecurity.Initialize(AppContext.getContext(), "YOUR_KSECURITY_APP_KEY", "YOUR_KSECURITY_SECRET", "sixgame", DeviceIds.getSoftDid(), new KSecuritySdkILog() {
                @Override
                public void report(String key, String value) {
                    Logger.logDebug(TAG,"安全sdk上报的一些信息: "+key+" "+value);
                }

                @Override
                public void onSecuriySuccess() {
                    Logger.logDebug(TAG,"安全sdk初始化成功");
                    // The global id is requested only after the SDK reports a successful start.
                    KSecurity.getEGidByCallback("sixgame", new ISecurityDfpCallback() {
                        @Override
                        public void onSuccess(String dfpId) {
                            Logger.logDebug(TAG,"安全获取eGid成功: "+dfpId);
                            // An empty id is ignored, leaving the previous value, initially an
                            // empty string.
                            if(!TextUtils.isEmpty(dfpId)){
                                mKSGlobalId=dfpId;
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            Logger.logDebug(TAG,"获取eGid失败 code=:"+code+", msg="+message);
                        }
                    });
                }

                @Override
                public void onSeucrityError(KSException e) {
                    Logger.logDebug(TAG,"安全sdk初始化失败: "+e.getMessage());

                }
            });
        } catch (KSException e) {
            // The error is only logged: no retry is made, and mKSGlobalId stays empty.
            int errorCode=e.getErrorCode();
            Logger.logError(TAG,"KSecurity errorCode ="+errorCode);
        }
    }
}
