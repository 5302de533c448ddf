/*
 * Keeps the current account and its profile in memory, mirrors them in the private
 * SharedPreferences file "my_account", and falls back to a visitor login whenever no valid account
 * is held. Each getter and check calls init() first, and initImpl registers for events and loads
 * the stored state, which creates the two status objects that later account changes read. Account
 * changes move the previous status into mOldStatusInfo and post MyAccountStatusChangedEvent.
 * Profile changes post MyProfileChangeEvent and are then saved. A connectivity receiver registered
 * in the constructor restarts the visitor login when the network returns and no valid account
 * exists.
 */
package com.aldalin.sixgame.core.account;

import app.ui.resids.CommonUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.base.BaseForceInitManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.login.LoginCommonResponse;
import com.aldalin.sixgame.core.login.LoginHttpHelper;
import com.aldalin.sixgame.core.profile.ProfileBiz;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.data.Profile;
import com.aldalin.sixgame.core.profile.data.ThirdPartyAccountInfo;
import com.aldalin.sixgame.core.profile.data.ThirdPartyProfile;
import com.aldalin.sixgame.core.profile.enums.ThirdPartyTypeEnum;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.a.b.b_2;
import io.reactivex.annotations.NonNull;
import io.reactivex.c.c_2;
import io.reactivex.c.h;
import io.reactivex.n;
import io.reactivex.o;
import io.reactivex.p;
import io.reactivex.q;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维护本地账号 及 服务器端账号
 */
public class MyAccountManager extends BaseForceInitManager {
    private static final String TAG = "MyAccountManager";

    /**
     * Account and profile keys share this one file, so clearing the editor wipes both together.
     */
    private static final String PREF_FILE_NAME = "my_account";

    private static final String PREF_KEY_USER_ID = "userId";

    private static final String PREF_KEY_SSECURITY = "sSecurity";

    private static final String PREF_KEY_SERVICE_TOKEN = "serviceToken";

    private static final String PREF_KEY_ICON = "icon";

    private static final String PREF_KEY_NICK = "nick";

    private static final String PREF_KEY_GENDER = "gender";

    private static final String PREF_KEY_BIRTHDAY = "birthday";

    private static final String PREF_KEY_ISVISITOR = "isVisitor";

    private static final String PREF_KEY_PASS_TOKEN = "passToken";

    /**
     * Holds the third-party account info as JSON, written by saveProfile and parsed back in
     * loadFromFile.
     */
    private static final String PREF_KEY_THIRT_PARTY_INFO = "thirdPartyInfo";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static MyAccountManager sInstance;

    /**
     * Null means no account; hasAccount additionally requires isValid().
     */
    private MyAccountInfo mAccountInfo;

    private Profile mCurrentProfile;

    /**
     * Only incremented in this class, once per visitor-login attempt that goes to the server, and
     * it scales the retry delay used in visitorLogin.
     */
    private int mReconnectCount = 0;

    /**
     * Set before the fetch task is posted and cleared when it ends, so repeated calls while a
     * fetch runs do nothing.
     */
    private volatile boolean mIsGettingProfile = false;

    private volatile boolean hasSyncProfile = false;//是否和服务器同步过用户详细信息

    /**
     * The same two instances are passed in every MyAccountStatusChangedEvent and are overwritten
     * in place on the next change.
     */
    private AccountStatusInfo mOldStatusInfo;

    private AccountStatusInfo mNewStatusInfo;

    /**
     * Field initializers run before the constructor body, so mNetworkChangedReceiver is already
     * built when it is registered here; the application context is used so the registration is not
     * tied to an Activity.
     */
    private MyAccountManager() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        SystemUtils.registerReceiverSafely(
                AppContext.getContext(),
                mNetworkChangedReceiver,
                intentFilter
        );
    }

    public static MyAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (MyAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new MyAccountManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A profile only counts when its name is non-empty, not merely when the object exists.
     */
    private boolean hasProfile() {
        init();

        return mCurrentProfile != null && !TextUtils.isEmpty(mCurrentProfile.getName());
    }

    private void loadFromFile() {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE
        );

        // A stored userId of 0 (the default when the key is absent) means nothing was saved, which
        // leads to the visitor-login branch.
        long userId = preferences.getLong(PREF_KEY_USER_ID, 0);
        Logger.logWarn("loadFromFile userId=" + userId);
        // The status objects are created only here, so setAccountInfo and
        // clearAccountWithVisitorLogin depend on this having run first.
        mOldStatusInfo = new AccountStatusInfo();
        mNewStatusInfo = new AccountStatusInfo();
        if (userId > 0) {
            mAccountInfo = new MyAccountInfo();
            mAccountInfo.setServiceToken(preferences.getString(PREF_KEY_SERVICE_TOKEN, ""));
            mAccountInfo.setPassToken(preferences.getString(PREF_KEY_PASS_TOKEN, ""));
            mAccountInfo.setUserId(userId);
            mAccountInfo.setsSecurity(preferences.getString(PREF_KEY_SSECURITY, ""));
            mAccountInfo.setVisitor(preferences.getBoolean(PREF_KEY_ISVISITOR, true));
            // Stored data that MyAccountInfo reports as invalid is wiped and a visitor login
            // started without an event, since there is no earlier state to report.
            if (!mAccountInfo.isValid()) {
                clearAccountWithVisitorLogin(false);
                return;
            }
            mNewStatusInfo.setUserId(mAccountInfo.getUserId());
            mNewStatusInfo.setVisitor(mAccountInfo.isVisitor());

            mCurrentProfile = new Profile();
            mCurrentProfile.setUserId(userId);
            mCurrentProfile.setAvatar(preferences.getString(PREF_KEY_ICON, ""));
            mCurrentProfile.setName(preferences.getString(PREF_KEY_NICK, ""));
            mCurrentProfile.setGender(preferences.getInt(PREF_KEY_GENDER, 0));
            mCurrentProfile.setBirthday(preferences.getInt(PREF_KEY_BIRTHDAY, 0));
            mCurrentProfile.setThirdAccountInfo(JsonUtil.fromJson(preferences.getString(PREF_KEY_THIRT_PARTY_INFO, ""), ThirdPartyAccountInfo.class));
            // The old status is still freshly empty here, so listeners see a change from no
            // account to the stored user.
            EventBusHelper.post(new MyAccountStatusChangedEvent(mOldStatusInfo, mNewStatusInfo));
        } else {
            mAccountInfo = null;
            mCurrentProfile = null;
            visitorLogin();
        }
    }

    /**
     * A null account clears the whole file, profile keys included; otherwise only account keys are
     * written, and commit() writes synchronously.
     */
    private void saveAccount() {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("save account");
        }
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        if (mAccountInfo == null) {
            editor.clear().commit();
        } else {
            editor.putLong(PREF_KEY_USER_ID, mAccountInfo.getUserId());
            editor.putString(PREF_KEY_SERVICE_TOKEN, mAccountInfo.getServiceToken());
            editor.putString(PREF_KEY_SSECURITY, mAccountInfo.getsSecurity());
            editor.putString(PREF_KEY_PASS_TOKEN, mAccountInfo.getPassToken());
            editor.putBoolean(PREF_KEY_ISVISITOR, mAccountInfo.isVisitor());
            editor.commit();
        }
    }

    /**
     * With a profile present, a failure to serialize the third-party info is only logged, and the
     * other profile fields are still committed.
     */
    private void saveProfile() {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();

        if (mCurrentProfile == null) {
            editor.remove(PREF_KEY_ICON);
            editor.remove(PREF_KEY_NICK);
            editor.remove(PREF_KEY_GENDER);
            editor.remove(PREF_KEY_BIRTHDAY);
            editor.commit();
        } else {
            editor.putString(PREF_KEY_ICON, mCurrentProfile.getAvatar());
            editor.putString(PREF_KEY_NICK, mCurrentProfile.getName());
            editor.putInt(PREF_KEY_GENDER, mCurrentProfile.getGender());
            editor.putInt(PREF_KEY_BIRTHDAY, mCurrentProfile.getBirthday());
            try {
                String saveThirdPartyInfoStr = JsonUtil.toJson(mCurrentProfile.getAccountInfo());
                editor.putString(PREF_KEY_THIRT_PARTY_INFO, saveThirdPartyInfoStr);
            } catch (Exception e) {
                Logger.logError("saveThirdPartyInfo " + e.getMessage());
            }
            editor.commit();
        }
    }

    /**
     * Rewrites only the token fields, so userId and the visitor flag stay as stored; a null
     * account wipes the file like saveAccount.
     */
    private void saveServiceTokenAndPassToken() {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        if (mAccountInfo == null) {
            editor.clear().commit();
        } else {
            editor.putString(PREF_KEY_SERVICE_TOKEN, mAccountInfo.getServiceToken());
            editor.putString(PREF_KEY_SSECURITY, mAccountInfo.getsSecurity());
            editor.putString(PREF_KEY_PASS_TOKEN, mAccountInfo.getPassToken());
            editor.commit();
        }
    }

    /**
     * Starts an asynchronous visitor login whose failures are retried with a delay that grows as
     * mReconnectCount rises.
     */
    private void visitorLogin() {
        if (!AppContext.isMainProcess()) {
            //只有在主进程才能执行此操作
            return;
        }
        n.a(new p<Object>() {
            @Override
            public void subscribe(@NonNull o<Object> e) {
                // With an account held and no network there is nothing to do, so the stream
                // finishes without a request.
                if (getInstance().hasAccount() && !CommonUtils.isNetworkAvailable(AppContext.getContext())) {
                    e.onComplete();
                } else {
                    mReconnectCount++;

                    LoginCommonResponse visitorLoginRsp = LoginHttpHelper.visitorLogin();
                    if (visitorLoginRsp != null && visitorLoginRsp.isSuccess() && visitorLoginRsp.isValid()) {
                        // An account set while the request ran is kept and the visitor response is
                        // dropped.
                        if (hasAccount()) {
                            return;
                        }
                        MyAccountInfo accountInfo = new MyAccountInfo();
                        accountInfo.setServiceToken(visitorLoginRsp.getServiceToken());
                        accountInfo.setsSecurity(visitorLoginRsp.getsSecurity());
                        accountInfo.setUserId(visitorLoginRsp.getUserId());
                        accountInfo.setPassToken(visitorLoginRsp.getPassToken());
                        accountInfo.setVisitor(true);
                        setAccountInfo(accountInfo);
                        Logger.logWarn(TAG, "visitor login");
                    } else {
                        // A null, failed or invalid response raises an error, which the handler
                        // below turns into a delayed retry.
                        e.onError(new Throwable());
                    }
                }
            }
        }).e(new h<n<Throwable>, q<?>>() {
            @Override
            public q<?> apply(n<Throwable> throwableObservable) {
                // The pairing function discards the Throwable and keeps only the Integer.
                return throwableObservable.a(n.a(1, 3),
                        new c_2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer apply(Throwable throwable, Integer integer) {
                                return integer;
                            }
                        })
                        .a(new h<Integer, q<?>>() {
                            @Override
                            public q<?> apply(Integer integer) {
                                // The delay is mReconnectCount × 5 seconds; after three attempts
                                // it is 15. Because the counter is never reset here, delays keep
                                // growing across separate calls.
                                return n.a(
                                        mReconnectCount * 5,
                                        TimeUnit.SECONDS
                                );
                            }
                        }, false, Integer.MAX_VALUE);
            }
        }).b(RxHelper.getNetworkScheduler())
                .a(b_2.a())
                .k();
    }

    /**
     * Fetches only when an account with a positive user id exists and no fetch has yet succeeded.
     */
    public void checkMyProfileAsync() {
        if (getUserId() > 0) {
            if (!hasSyncProfile) {//如果没有从服务器中同步过
                getMyProfileFromServer();
            }
        }
    }

    /**
     * Clears memory and storage but posts no status event and starts no visitor login, unlike
     * clearAccountWithVisitorLogin.
     */
    public void clearAccount() {
        mAccountInfo = null;
        mCurrentProfile = null;
        hasSyncProfile = false;
        saveAccount();
        saveProfile();
    }

    /**
     * Public form that always posts the status-change event.
     */
    public void clearAccountWithVisitorLogin() {
        clearAccountWithVisitorLogin(true);
    }

    /**
     * Only the pass token is blanked; the service token and security value are written back
     * unchanged.
     */
    public void clearPassToken() {
        init();

        if (null != mAccountInfo) {
            mAccountInfo.setPassToken("");
            saveServiceTokenAndPassToken();
        }
    }

    /**
     * Profile-based string getters return "" when no profile is held, while the token getters
     * below return null when no account is held.
     */
    public String getAvatar() {
        init();

        if (mCurrentProfile == null) {
            return "";
        } else {
            return mCurrentProfile.getAvatar();
        }
    }

    public BasicProfile getBasicProfile() {
        init();
        if (mCurrentProfile == null) {
            return null;
        } else {
            return mCurrentProfile.getBasicProfile();
        }
    }

    public int getBirthDay() {
        init();
        if (mCurrentProfile == null) {
            return 20000101;
        } else {
            return mCurrentProfile.getBirthday();
        }
    }

    public void getMyProfileFromServer() {
        if (!mIsGettingProfile) {
            mIsGettingProfile = true;
            Logger.logDebug(TAG, "get getMyProfileFromServer");
            // On success setCurrentProfileDetail saves the profile and posts its event before
            // hasSyncProfile is set; on failure the flag stays false, so a later
            // checkMyProfileAsync tries again.
            AsyncTaskManager.postLongTask(() -> {
                GlobalPBParseResponse<Profile> getProfileRsp = ProfileBiz.getMyProfile();
                if (getProfileRsp.isSuccess() && getProfileRsp.getData() != null) {
                    Logger.logDebug(TAG, "get profile suc name=" + getProfileRsp.getData().getName());
                    setCurrentProfileDetail(getProfileRsp.getData());
                    hasSyncProfile = true;
                }
                mIsGettingProfile = false;
            });
        }
    }

    public String getPassToken() {
        init();
        if (null == mAccountInfo)
            return null;
        return mAccountInfo.getPassToken();
    }

    public String getSecurity() {
        init();
        if(null==mAccountInfo)
            return null;
        return mAccountInfo.getsSecurity();
    }

    public String getServiceToken() {
        init();

        if (null == mAccountInfo)
            return null;
        return mAccountInfo.getServiceToken();
    }

    /**
     * Returns 0 when there is no account, which checkMyProfileAsync treats as not logged in.
     */
    public long getUserId() {
        init();

        if (mAccountInfo == null) {
            return 0;
        } else {
            return mAccountInfo.getUserId();
        }
    }

    public String getUserName() {
        init();

        if (mCurrentProfile == null) {
            return "";
        } else {
            return mCurrentProfile.getName();
        }
    }

    public boolean hasAccount() {
        init();

        return mAccountInfo != null && mAccountInfo.isValid();
    }

    public boolean hasPassToken() {
        init();
        return null != mAccountInfo && mAccountInfo.hasPassToken();
    }

    @Override
    protected void initImpl() {
        // Registering before loading means the ServerEnvironmentChangeEvent subscription is in
        // place before loadFromFile posts events or starts a visitor login.
        EventBusHelper.register(this);
        loadFromFile();
    }

    /**
     * 当前登陆账号是否绑定了手机号码
     */
    public boolean isBindPhone() {
        // Returns true at the first third-party entry whose type is a phone, and false when the
        // profile, the info or its list is missing.
        init();
        if (mCurrentProfile != null) {
            ThirdPartyAccountInfo thirdPartyAccountInfo = mCurrentProfile.getAccountInfo();
            if (thirdPartyAccountInfo != null) {
                List<ThirdPartyProfile> thirdPartyProfiles = thirdPartyAccountInfo.getThirdPartyProfileList();
                if (thirdPartyProfiles != null) {
                    for (int i = 0; i < thirdPartyProfiles.size(); i++) {
                        if (ThirdPartyTypeEnum.isPhone(thirdPartyProfiles.get(i).getType())) {
                            Logger.logDebug(TAG, thirdPartyProfiles.get(i).getValue());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isMe(long userId) {
        init();

        // Always false without an account, even for a userId of 0.
        return null != mAccountInfo && userId == mAccountInfo.getUserId();
    }

    public boolean isVisitor() {
        init();

        // Having no account is reported as being a visitor.
        if (null == mAccountInfo) {
            return true;
        }
        return mAccountInfo.isVisitor();
    }

    /**
     * 被踢下线
     */
    public void kickoff(String tips) {
        // Read before clearing, because clearing removes the account and the visitor login that
        // follows replaces it with a visitor.
        final boolean isVisitor = MyAccountManager.getInstance().isVisitor();
        clearAccountWithVisitorLogin(); //退出登录
        // Only non-visitor accounts get the sticky KickOffEvent; a kicked visitor is simply
        // replaced silently.
        if (!isVisitor) {
            Logger.logWarn(TAG, "kick off");
            EventBusHelper.postSticky2(new KickOffEvent(tips));
        }
    }

    public void logoff(Activity activity) {
        clearAccountWithVisitorLogin();
    }

    /**
     * Highest priority on the posting thread, so the account is cleared before other subscribers
     * of this event run.
     */
    @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.POSTING)
    public void onEvent(ServerEnvironmentChangeEvent event) {
        getInstance().clearAccount();
    }

    /**
     * The argument must be non-null, since its fields are read before the validity check. Example:
     * visitor 100 switching to user 200 leaves old = {100, visitor} and new = {200, not visitor},
     * and the event is posted only if the new account is valid.
     */
    public void setAccountInfo(MyAccountInfo accountInfo) {
        init();
        mAccountInfo = accountInfo;

        saveAccount();

        // 广播登陆状态改变
        Logger.logWarn(TAG, "set AccountInfo");
        mOldStatusInfo.setUserId(mNewStatusInfo.getUserId());
        mOldStatusInfo.setVisitor(mNewStatusInfo.isVisitor());
        mNewStatusInfo.setUserId(mAccountInfo.getUserId());
        mNewStatusInfo.setVisitor(mAccountInfo.isVisitor());
        if (mAccountInfo != null && mAccountInfo.isValid()) {
            Logger.logWarn(TAG, "post MyAccountStatusChangedEvent by setAccount");
            EventBusHelper.post(new MyAccountStatusChangedEvent(mOldStatusInfo, mNewStatusInfo));
        }
    }

    /**
     * Does nothing when no profile is loaded; the change event is posted before the profile is
     * saved.
     */
    public void setCurrentProfile(String avatar, String nickName, int gender, int birthday) {
        init();

        if (mCurrentProfile != null) {
            mCurrentProfile.setAvatar(avatar);
            mCurrentProfile.setName(nickName);
            mCurrentProfile.setGender(gender);
            mCurrentProfile.setBirthday(birthday);
            EventBusHelper.post(new MyProfileChangeEvent());
            saveProfile();
        }
    }

    /**
     * Replaces the whole profile; passing null makes saveProfile remove the stored profile fields.
     */
    public void setCurrentProfileDetail(Profile currentProfile) {
        init();

        mCurrentProfile = currentProfile;
        EventBusHelper.post(new MyProfileChangeEvent());
        saveProfile();
    }

    /**
     * Ignored when no account is held, so tokens cannot be saved before an account exists.
     */
    public void setServiceTokenAndPassToken(String serviceToken, String sSecurity, String passToken) {
        init();
        if (mAccountInfo != null) {
            mAccountInfo.setServiceToken(serviceToken);
            mAccountInfo.setsSecurity(sSecurity);
            mAccountInfo.setPassToken(passToken);
            saveServiceTokenAndPassToken();
        }
    }

    /**
     * Order matters: memory and the file are cleared first, then the status is shifted and the
     * event posted, then visitor login starts, so hasAccount is already false when visitorLogin
     * checks it.
     */
    private void clearAccountWithVisitorLogin(boolean isPostEvent) {
        init();
        Logger.logWarn(TAG, "clearAccountWithVisitorLogin");
        mAccountInfo = null;
        mCurrentProfile = null;
        hasSyncProfile = false;

        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().commit();
        Logger.logWarn(TAG, "clear Preferences");

        if (isPostEvent) {
            mOldStatusInfo.setUserId(mNewStatusInfo.getUserId());
            mOldStatusInfo.setVisitor(mNewStatusInfo.isVisitor());
            // The new status is reset, so listeners see the old user moving to no account before
            // any visitor account arrives.
            mNewStatusInfo.clearStatus();
            Logger.logWarn(TAG, "post MyAccountStatusChangedEvent by clearAccount");
            EventBusHelper.post(new MyAccountStatusChangedEvent(mOldStatusInfo, mNewStatusInfo));
        }
        visitorLogin();
    }

    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null intent before reading its action.
            if (null == intent)
                return;
            String action = intent.getAction();
            // Acts only on connectivity changes that leave the network available.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && CommonUtils.isNetworkAvailable(context)) {
                // A valid account is left alone; only a missing or invalid one triggers another
                // visitor login.
                if (!getInstance().hasAccount()) {
                    visitorLogin();
                }
            }
        }
    };
}
