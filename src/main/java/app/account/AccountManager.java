/*
 * Keeps the one current account for the process in a lazily built singleton. The account is loaded
 * from private shared preferences when the singleton is first built, and written back as
 * AccountInfo's JSON text whenever login or clearAccount replaces it. Getters derive what the link
 * needs from it: the security string decoded from Base64, the token as UTF-8 bytes, the session
 * key, the user id and the login state. A static listener hears of the load and of each login that
 * changes the token.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.ui.resids.CommonUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.DebugLogger;

import java.io.UnsupportedEncodingException;

/**
 * Account管理类
 *
 */
public class AccountManager {

    private static final String TAG = "KwaiLinkAccountManager";

    private AccountInfo currentAccount;
    private volatile static AccountManager instance;
    private static AccountListener listener;

    public interface AccountListener {
        //账号信息加载
        void onAccountLoaded(AccountInfo account);

        //账号信息更新
        void onAccountUpdated(AccountInfo account);
    }

    private AccountManager() {
        SharedPreferences sharedPreferences = AppContextHolder.getContext().getSharedPreferences("kwailink_account", Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("pref_current_account", "");
        if (!TextUtils.isEmpty(jsonString)) {
            currentAccount = new AccountInfo(jsonString);
            // onAccountLoaded fires only here, on the first getInstance call, so a listener set
            // after that call never hears of the stored account.
            if (listener != null) {
                listener.onAccountLoaded(currentAccount);
            }
        }
    }

    /**
     * The first call builds the instance, which reads shared preferences on the calling thread.
     */
    public synchronized static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public byte[] getSecurityKey(){
        // Returns null when there is no account or the security string is empty. Android's
        // Base64.decode throws IllegalArgumentException on malformed text.
        if (currentAccount!=null && !TextUtils.isEmpty(currentAccount.security)){
            return Base64.decode(currentAccount.security, Base64.DEFAULT);
        }
        return null;
    }

    public byte[] getServiceTokenBytes(){
        if (currentAccount!=null && !TextUtils.isEmpty(currentAccount.serviceToken)){
            try {
                // Every Java platform supports UTF-8, so the catch exists only to satisfy the
                // checked exception.
                return  currentAccount.serviceToken.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e){
            }
        }
        return null;
    }

    /**
     * 获取sessionkey
     */
    public byte[] getSessionKey() {
        return currentAccount!=null?currentAccount.sessionKey:null;
    }

    /**
     * 获取当前登陆用户id
     */
    public long getAccountUserId() {
        // Returns 0 when no account is held.
        return currentAccount!=null ? currentAccount.getUserId():0;
    }

    /**
     * 判断是否已经登陆
     */
    public boolean isLoggedIn(){
        // Login needs only a non-empty service token; a session key is not required.
        return currentAccount!=null &&
                !TextUtils.isEmpty(currentAccount.serviceToken);
    }

    public boolean hasSessionKey(){
        // Treats a null key and a zero-length key alike as absent.
        return currentAccount!=null && !(currentAccount.sessionKey == null || currentAccount.sessionKey.length == 0);
    }

    public void clearAccount() {
        // Drops the in-memory account and removes the stored entry; the listener is not told.
        saveAccount(null);
    }

    public static synchronized void setAccountListener(AccountListener accountListener) {
        listener = accountListener;
    }

    private void saveAccount(AccountInfo currentAccount) {
        try {
            // The in-memory account is replaced before the write. If the write throws, memory and
            // storage differ, and the failure is only logged.
            this.currentAccount = currentAccount;
            SharedPreferences sharedPreferences = AppContextHolder.getContext().getSharedPreferences("kwailink_account", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (this.currentAccount != null) {
                // commit writes synchronously on the calling thread.
                editor.putString("pref_current_account", this.currentAccount.toString()).commit();
            } else {
                editor.remove("pref_current_account").commit();
            }

        } catch (Throwable e) {
            DebugLogger.warn(TAG, "setCurrentAccount exception " + e.getMessage());
        }
    }

    public void setSessionKey(byte[] sessionKey) {
        if (currentAccount!=null) {
            // Changes only the in-memory account. Storage sees the new key only at the next
            // saveAccount, which runs when a login brings a different token.
            currentAccount.sessionKey=sessionKey;
        }
        else {
            DebugLogger.verbose(TAG,"setSessionKey but curAccount is null");
        }
    }

    public void login(String userId,String serviceToken, String sSecurity){
        DebugLogger.verbose(TAG,"login userid="+userId);
        // The old session key is captured first so that a token change keeps it in the new
        // account.
        byte[] sessionKey = currentAccount!=null ? currentAccount.sessionKey : null;
        if (TextUtils.isEmpty(serviceToken)) {
            DebugLogger.verbose(TAG,"login but ST is empty");
            return;
        }
        if (TextUtils.isEmpty(sSecurity)) {
            DebugLogger.verbose(TAG,"login but sSecurity is empty");
            return;
        }
        // A login with the same token returns before saving, even if the user id or security
        // string differ, and the listener is not called.
        if (this.currentAccount != null && serviceToken.equals(this.currentAccount.serviceToken)) {
            DebugLogger.verbose(TAG,  " ST is not changed, return.");
            return;
        }
        AccountInfo tmp = new AccountInfo();
        tmp.userId = CommonUtils.parseLongOr(userId, 0);
        tmp.serviceToken = serviceToken;
        tmp.security = sSecurity;
        tmp.sessionKey = sessionKey;

        saveAccount(tmp);
        if (listener != null) {
            listener.onAccountUpdated(this.currentAccount);
        }
    }

}
