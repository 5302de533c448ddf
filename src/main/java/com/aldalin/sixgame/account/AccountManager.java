/*
 * Holds the signed-in account's session and profile in memory, copies them into the "my_account"
 * preferences file, and posts events on the event bus when they change. Each accessor calls the
 * base class's init() before reading. initImpl, which overrides the base class, restores a saved
 * session, or starts a guest login when no user id is saved. Changes go through setSession,
 * clearAccount, setProfile and updateProfile, and each one writes to preferences. lastState and
 * currentState record the account before and after each session change, for
 * MyAccountStatusChangedEvent. Guest login runs on an Rx chain with delayed retries, and a
 * connectivity receiver starts it again when the network returns and the user is not logged in.
 */
package com.aldalin.sixgame.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.core.profile.data.Profile;
import com.aldalin.sixgame.core.profile.data.ThirdPartyAccountInfo;
import com.aldalin.sixgame.core.profile.data.ThirdPartyProfile;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.json.JsonUtil;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManager extends BaseManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile AccountManager instance;

    private LoginSession session;// 登录
    private Profile profile;// 用户资料
    private AccountState lastState;
    private AccountState currentState;
    /**
     * Package-private so the guest-login helpers can read and change it. VisitorLoginSubscriber
     * adds one per attempt, and only the constructor sets it to zero, so it counts attempts over
     * the whole life of the manager. The retry wait is this count times five seconds.
     */
    int retryCount;
    /**
     * Lets only one profile fetch run at a time. It is set on the calling thread and cleared on
     * the background task, so it is volatile.
     */
    private volatile boolean profileRequesting;
    private BroadcastReceiver connectivityReceiver;

    private AccountManager() {
        retryCount = 0;
        profileRequesting = false;
        // The field is declared further down, beside refreshProfileIfNeeded.
        profileLoaded = false;
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registers on the application context so the receiver lives as long as the singleton
        // does.
        SystemUtils.registerReceiverSafely(AppContext.getContext(), connectivityReceiver, filter);
    }

    public static AccountManager getInstance() {
        if(instance == null) {
            synchronized (AccountManager.class) {
                if(instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * Writes every session field. With no session it wipes the whole file, and that removes the
     * cached profile keys too.
     */
    private void saveAccount() {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("save account");
        }
        Context context = AppContext.getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("my_account", Context.MODE_PRIVATE).edit();
        if (session == null) {
            editor.clear().commit();
            return;
        }

        editor.putLong("userId", session.userId);
        editor.putString("serviceToken", session.serviceToken);
        editor.putString("sSecurity", session.security);
        editor.putString("passToken", session.passToken);
        editor.putBoolean("isVisitor", session.visitor);
        editor.commit();
    }

    private void saveProfile() {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("my_account", Context.MODE_PRIVATE).edit();
        // With no profile, only these four keys are removed. The rest of the file is left alone.
        if(profile == null) {
            editor.remove("icon");
            editor.remove("nick");
            editor.remove("gender");
            editor.remove("birthday");
            editor.commit();

        } else {
            editor.putString("icon", profile.getAvatar());
            editor.putString("nick", profile.getName());
            editor.putInt("gender", profile.getGender());
            editor.putInt("birthday", profile.getBirthday());
            // If serialization fails, the error is logged and the other profile fields are still
            // committed.
            try{
                String thirdPartyInfo = JsonUtil.toJson(profile.getAccountInfo());
                editor.putString("thirdPartyInfo",thirdPartyInfo);
            }catch (Exception ex){
                Logger.logError("saveThirdPartyInfo "+ex.getMessage());
            }

            editor.commit();
        }
    }

    /**
     * Does nothing until the app context is ready. VisitorLoginSubscriber does one login attempt
     * per subscription. RetryWithDelay subscribes again after a growing wait when an attempt
     * errors. The work runs on the scheduler from ApiUtils.observeServiceInfo, and the results are
     * delivered on the main thread.
     */
    final void loginVisitorWithRetry() {
        if (!AppContext.isReady()) {
            return;
        }
        Observable.create(new VisitorLoginSubscriber(this))
                .retryWhen(new RetryWithDelay(this)).subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Drops the session and the profile and rewrites preferences. Unlike clearAccount, it posts no
     * status event and starts no guest login.
     */
    public void clearSession() {
        session = null;
        profile = null;
        profileLoaded = false;
        saveAccount();
        saveProfile();
    }

    public void logout() {
        // Wipes the account, posts the status change, then starts a new guest login.
        clearAccount(true);
    }

    public String getAvatar() {
        init();
        if(profile == null) {
            return "";
        }

        return profile.getAvatar();
    }

    public BasicProfile getBasicProfile() {
        init();
        if (profile == null) {
            return null;
        }
        return profile.getBasicProfile();
    }

    public int getBirthday() {
        init();
        // Returns 20000101 as the fallback when there is no profile.
        return profile == null ? 20000101 : profile.getBirthday();
    }

    /**
     * The flag check lets a second caller return at once while a fetch is still running. The
     * request is sent from a long-running background task. A successful response with data goes
     * through setProfile, which saves it and posts MyProfileChangeEvent. The flag is cleared after
     * the response is handled, whether it succeeded or not.
     */
    public void fetchProfileFromServer() {
        if(!profileRequesting) {
            profileRequesting = true;
            Logger.logDebug("MyAccountManager", "get getMyProfileFromServer");

            AsyncTaskManager.postLongTask(() -> {
                SixGameProfile.ProfileGetRequest request = new SixGameProfile.ProfileGetRequest();
                PacketData packetData = PacketHelper.newPacket("Profile.Get");
                int size = request.getSerializedSize();
                byte[] buffer = new byte[size];
                GlobalPBParseResponse response = GlobalPBParseResponse.processPacket(1, PacketHelper.encodePacket(request, buffer, 0, buffer.length, packetData, buffer, packetData, 10000), Profile.class, SixGameProfile.ProfileGetResponse.class);
                if(response != null && response.isSuccess()) {
                    if (null != response.getData()) {
                        Logger.logDebug("MyAccountManager", StringBuilderHelper.newBuilder("get profile suc name=").append(((Profile) response.getData()).getName()).toString());
                        setProfile((Profile) response.getData());
                        // Set only after a successful fetch, so refreshProfileIfNeeded keeps
                        // asking the server until one succeeds.
                        profileLoaded = true;
                    }
                }
                profileRequesting = false;
            });
        }
    }

    public String getPassToken() {
        init();
        if (session == null) {
            return null;
        }
        return session.passToken;
    }

    public String getSecurity() {
        init();
        if (session == null) {
            return null;
        }
        return session.security;
    }

    public String getServiceToken() {
        init();
        if (session == null) {
            return null;
        }
        return session.serviceToken;
    }

    /**
     * Returns 0 when there is no session.
     */
    public long getUserId() {
        init();
        return session == null ? 0 : session.userId;
    }

    public String getName() {
        init();
        return profile == null ? "" : profile.getName();
    }

    /**
     * The highest int priority makes this run before other subscribers, on the thread that posted
     * the event. It clears the session without a status event.
     */
    @Subscribe(
            priority = 2147483647,
            threadMode = ThreadMode.POSTING
    )
    public void onEvent(ServerEnvironmentChangeEvent event) {
        AccountManager.getInstance().clearSession();
    }

    public boolean isLoggedIn() {
        init();
        // Needs a session that passes LoginSession.isValid: a service token, a security value and
        // a positive user id.
        return session != null && session.isValid();
    }

    public boolean hasPassToken() {
        init();
        // Checks only the pass token and the user id, so it can be true even when isLoggedIn is
        // false.
        return session != null && (!TextUtils.isEmpty(session.passToken) && session.userId > 0);
    }

    /**
     * True as soon as any third-party entry in the profile has type 3. A missing profile, info
     * object or list gives false.
     */
    public boolean hasThirdPartyAccount(){
        init();
        if(profile != null){
            ThirdPartyAccountInfo accountInfo = profile.getAccountInfo();

            if(accountInfo != null){
                List<ThirdPartyProfile> thirdPartyAccountList = accountInfo.getThirdPartyProfileList();
                if(thirdPartyAccountList != null){
                    for(int i =0;i<thirdPartyAccountList.size();i++){
                        boolean matchesType = (3 == thirdPartyAccountList.get(i).getType());
                        if(matchesType){
                            Logger.logDebug("MyAccountManager",thirdPartyAccountList.get(i).getValue());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isVisitor() {
        init();
        // With no session, the user counts as a visitor.
        return session == null ? true : session.visitor;
    }

    /**
     * Saves the session first. Then the old currentState is copied into lastState and the new
     * session's values go into currentState. The status event is posted only when the new session
     * is valid. This uses lastState and currentState, which initImpl creates.
     */
    public void setSession(LoginSession target) {
        init();
        session = target;
        saveAccount();
        Logger.logWarn("MyAccountManager", "set AccountInfo");
        lastState.setUserId(currentState.getUserId());
        lastState.setVisitor(currentState.isVisitor());
        currentState.setUserId(session.userId);
        currentState.setVisitor(session.visitor);
        if (session != null && session.isValid()) {
            Logger.logWarn("MyAccountManager", "post MyAccountStatusChangedEvent by setAccount");
            EventBusHelper.post2(new MyAccountStatusChangedEvent(lastState, currentState));
        }
    }

    @Override
    protected void initImpl() {
        // Registration here is what lets onEvent receive server-environment changes.
        EventBusHelper.register2(this);
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("my_account", Context.MODE_PRIVATE);
        long userId = prefs.getLong("userId", 0);
        Logger.logInfo("loadFromFile userId=" + userId);
        // Both states start as user 0 and visitor, and the later calls to setSession and
        // clearAccount change them in place.
        lastState = new AccountState();
        currentState = new AccountState();
        if (userId > 0) {
            session = new LoginSession();
            session.serviceToken = prefs.getString("serviceToken", "");
            session.passToken = prefs.getString("passToken", "");
            session.userId = userId;
            session.security = prefs.getString("sSecurity", "");
            session.visitor = prefs.getBoolean("isVisitor", true);
            // For example, a saved userId of 42 with an empty serviceToken fails isValid.
            // clearAccount(false) then wipes the file, posts no event and starts a guest login.
            if (!session.isValid()) {
                clearAccount(false);
                return;
            }
            currentState.setUserId(session.userId);
            currentState.setVisitor(session.visitor);
            profile = new Profile();
            profile.setUserId(userId);
            profile.setAvatar(prefs.getString("icon", ""));
            profile.setName(prefs.getString("nick", ""));
            profile.setGender(prefs.getInt("gender", 0));
            profile.setBirthday(prefs.getInt("birthday", 0));
            String accountInfoStr = prefs.getString("thirdPartyInfo", "");
            ThirdPartyAccountInfo thirdPartyBasicInfo = JsonUtil.fromJson(accountInfoStr, ThirdPartyAccountInfo.class);
            profile.setThirdAccountInfo(thirdPartyBasicInfo);
            // lastState is still the default (0, visitor), so listeners see a change from no user
            // to the restored account.
            EventBusHelper.post2(new MyAccountStatusChangedEvent(lastState, currentState));
        } else {
            session = null;
            profile = null;
            // No user id is saved, so the app starts a guest login.
            loginVisitorWithRetry();
        }
    }

    private volatile boolean profileLoaded = false;

    public void refreshProfileIfNeeded() {
        // Fetches only while no profile has been loaded successfully. fetchProfileFromServer
        // itself skips the call if a fetch is already running.
        if(getUserId() >= 0 && !profileLoaded) {
            fetchProfileFromServer();
        }
    }

    /**
     * Replaces the profile and posts the change event before saving it.
     */
    public void setProfile(Profile profile) {
        init();
        this.profile = profile;
        EventBusHelper.post2(new MyProfileChangeEvent());
        saveProfile();
    }

    /**
     * Does nothing when no profile is loaded.
     */
    public void updateProfile(String avatar, String name, int gender, int birthday) {
        init();
        if(profile != null) {
            profile.setAvatar(avatar);
            profile.setName(name);
            profile.setGender(gender);
            profile.setBirthday(birthday);
            EventBusHelper.post2(new MyProfileChangeEvent());
            saveProfile();
        }

    }

    /**
     * Always clears the whole preferences file and then starts a guest login. Only when
     * shouldSendEvent is true is currentState moved into lastState and reset to (0, visitor),
     * followed by the status event.
     */
    private void clearAccount(boolean shouldSendEvent) {
        init();
        Logger.logWarn("MyAccountManager", "clearAccountWithVisitorLogin");
        session = null;
        profile = null;
        profileLoaded = false;
        AppContext.getContext().getSharedPreferences("my_account", Context.MODE_PRIVATE).edit().clear().commit();
        Logger.logWarn("MyAccountManager", "clear Preferences");
        if (shouldSendEvent) {
            lastState.setUserId(currentState.getUserId());
            lastState.setVisitor(currentState.isVisitor());
            currentState.reset();
            Logger.logWarn("MyAccountManager", "post MyAccountStatusChangedEvent by clearAccount");
            EventBusHelper.post2(new MyAccountStatusChangedEvent(lastState, currentState));
        }
        loginVisitorWithRetry();
    }

    /**
     * Returns false when there is no session, even for user id 0.
     */
    public boolean isCurrentUser(long userId) {
        init();
        return session == null ? false : userId == session.userId;
    }

    /**
     * Changes the tokens only on an existing session and writes just these three keys. The user id
     * and visitor flag stay as they were.
     */
    public void updateTokens(String serviceToken, String sSecurity, String passToken) {
        init();
        if (session != null) {
            session.serviceToken = serviceToken;
            session.security = sSecurity;
            session.passToken = passToken;
            SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("my_account", Context.MODE_PRIVATE).edit();
            if (session == null) {
                editor.clear().commit();
                return;
            }

            editor.putString("serviceToken", session.serviceToken);
            editor.putString("sSecurity", session.security);
            editor.putString("passToken", session.passToken);
            editor.commit();
        }
    }

    public void onActivityEntered(Activity topActivity) {
        // Logs out whichever activity is given.
        logout();
    }

    public void onKickOff(String reason) {
        // The visitor flag is read before logout, because logout clears the session and isVisitor
        // would then report true. Only a non-visitor gets the sticky KickOffEvent, which later
        // subscribers still receive.
        boolean isVisitor = getInstance().isVisitor();
        logout();
        if (!isVisitor) {
            Logger.logWarn("MyAccountManager", "kick off");
            EventBusHelper.postSticky2(new KickOffEvent(reason));
        }
    }
}
