/*
 * Singleton that owns the current user id, the invite code and the message-center badge flag, and
 * reacts to account, link-state and badge events from EventBus. When the account changes, the
 * invite code is reset. The change is then either applied at once, if the link is connected under
 * the new user id, or stashed until a later link-state event finds the link connected. Applying a
 * change queues an invite-code refresh, and also a register report when a visitor becomes a
 * registered user with the same id. Invite codes are fetched on worker threads and cached per user
 * id; the EventBus handlers run only after registerEvents.
 */
package com.aldalin.sixgame.personal;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.badge.BadgeChangeEvent;
import com.aldalin.sixgame.core.badge.BadgeManager;
import com.aldalin.sixgame.core.badge.BadgeTypeEnum;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.personal.events.InviteCodeUpdateEvent;
import com.aldalin.sixgame.personal.events.KwaiLinkAvailableWithoutAccountChangeEvent;
import com.aldalin.sixgame.personal.events.MsgCenterChangeEvent;
import com.aldalin.sixgame.personal.events.MyAccountChangeToVisitorEvent;
import com.aldalin.sixgame.personal.events.SendAvailableAfterAccountChangeEvent;
import com.aldalin.sixgame.personal.model.NotificationList;

import app.task.AsyncTaskManager;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.util.PacketHelper;
import app.util.StringBuilderHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AnnotationSingleton
public class PersonalManager extends BaseManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that reads a
     * non-null instance also sees it fully constructed.
     */
    private static volatile PersonalManager instance = null;

    /**
     * Set from PacketHelper in initImpl; after an account change it is null for a visitor and the
     * decimal user id otherwise. It is volatile because EventBus async threads write it while
     * loadInviteCode reads it on worker threads.
     */
    volatile String userId;
    /**
     * An empty value means not loaded: getInviteCode and loadInviteCode use it as the trigger for
     * a server request, and an account change nulls it so the next read fetches again.
     */
    String inviteCode;

    /**
     * An account change that is waiting for the link to connect, guarded by this. A newer change
     * overwrites it rather than queueing behind it, so only the latest stashed change is ever
     * applied.
     */
    private SendAvailableAfterAccountChangeEvent pendingAccountEvent;
    private boolean badgeVisible = false;
    private PersonalManager() {

    }

    public static PersonalManager getInstance() {
        if (instance == null) {
            synchronized (PersonalManager.class) {
                if (instance == null) {
                    instance = new PersonalManager();
                }
            }
        }

        return instance;
    }

    /**
     * A null event is ignored. Every applied change queues an invite-code refresh. The register
     * report is added only for visitor to non-visitor with equal user ids: visitor 42 becoming
     * user 42 reports, while visitor 42 switching to user 57 only refreshes the code.
     */
    private void applyAccountChange(SendAvailableAfterAccountChangeEvent e) {
        if (e != null) {
            Logger.logWarn("PersonalManager", StringBuilderHelper.createBuilder("recv MyAccountStatusChangedEvent -- former visitor:")
                    .append(e.formerVisitor).append(" with id = ").append(e.formerUserId).append("    current visitor:")
                    .append(e.currentVisitor).append(" with id = ").append(e.currentUserId).toString());
            AsyncTaskManager.postLongTask(new InviteCodeRefreshTask(this));
            if (e.formerVisitor && !e.currentVisitor && e.formerUserId == e.currentUserId) {
                // 游客变成注册用户
                Logger.logWarn("PersonalManager", "recv MyAccountStatusChangedEvent and from visitor to registed user");
                AsyncTaskManager.postLongTask(new RegisterReportTask(this));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MyAccountStatusChangedEvent e) {
        Logger.logWarn("PersonalManager", "recv MyAccountStatusChangedEvent");

        if(e != null) {
            if (e.newInfo.hasUserId()) {
                // 账户已登录完毕

                // 切换账号，需要 reset
                inviteCode = null;

                if (e.newInfo.isVisitor()) {
                    userId = null;
                } else {
                    userId = String.valueOf(e.newInfo.getUserId());
                }
                final SendAvailableAfterAccountChangeEvent event =
                        new SendAvailableAfterAccountChangeEvent(e.oldInfo.isVisitor(),
                                e.newInfo.isVisitor(), e.oldInfo.getUserId(), e.newInfo.getUserId());
                // The change is applied now only if the link is connected and already reports the
                // new user id. Otherwise the change is stashed and applied by the next link-state
                // event that finds the link connected.
                if (KwaiLinkClientManager.getInstance().isConnected()
                        && e.newInfo.getUserId() == KwaiLinkClientManager.getInstance().getUserId()) {
                    // 已登录，直接处理 account 变更请求
                    Logger.logWarn("PersonalManager", "directly process and post SendAvailableAfterAccountChangeEvent");
                    applyAccountChange(event);
                    // The event is posted only after applyAccountChange has queued its tasks, both
                    // here and on the stashed path.
                    EventBusHelper.post2(event);
                } else {
                    synchronized (this) {
                        pendingAccountEvent = event;
                    }
                    Logger.logWarn("PersonalManager", "stash SendAvailableAfterAccountChangeEvent");
                }

                // The visitor notice is posted whether the change was applied or stashed.
                if (e.newInfo.isVisitor()) {
                    EventBusHelper.post2(new MyAccountChangeToVisitorEvent());
                }
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KwaiLinkStateChangeEvent e) {
        Logger.logWarn("PersonalManager", "recv KwaiLinkStateChangeEvent");

        if (e != null && KwaiLinkClientManager.getInstance().isConnected()) {
            SendAvailableAfterAccountChangeEvent stashed;
            synchronized (this) {
                stashed = pendingAccountEvent;
                pendingAccountEvent = null;
            }
            if (stashed != null) {
                // apply stashed account info
                Logger.logWarn("PersonalManager", "recv KwaiLinkStateChangeEvent -- apply stash");
                applyAccountChange(stashed);
                EventBusHelper.post2(stashed);

            } else {
                EventBusHelper.post2(new KwaiLinkAvailableWithoutAccountChangeEvent());
            }

        }
    }

    @Override
    protected void initImpl() {
        userId = PacketHelper.getCurrentUserId();
        inviteCode = ApiUtils.getCacheValue(userId, "pref_invite_code", null);

        ModRouter.addChangeListener(new CoinBalanceChangeListener());

        if (TextUtils.isEmpty(inviteCode)) {
            AsyncTaskManager.postLongTask(new InviteCodeLoadTask(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(BadgeChangeEvent e) {
        Logger.logWarn("PersonalManager", "recv BadgeChangeEvent");
        if (e != null) {
            boolean badgeTypeMatch = BadgeTypeEnum.isMsgCenter(e.mBadgeType);
            if (badgeTypeMatch) {
                setBadgeVisible(!e.mClear);

            }
        }
    }

    public void registerEvents() {
        EventBusHelper.register2(this);
    }

    void postPersonalAsyncTask() {
        AsyncTaskManager.postLongTask(new PersonalAsyncTask(this));
    }

    @Override
    protected void cleanupImpl() {

    }

    @WorkerThread
    final String requestInviteCode() {
        SixGameFriend.InviteCodeRequest req = new SixGameFriend.InviteCodeRequest();
        PacketData packetData = PacketHelper.createPacketData("Invite.Code");

        byte[] buffer = new byte[req.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(req, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);
        GlobalPBParseResponse result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                responseData, null, SixGameFriend.InviteCodeResponse.class);

        String inviteCode = null;

        if (result != null && result.isSuccess() && result.getPbData() instanceof SixGameFriend.InviteCodeResponse) {
            SixGameFriend.InviteCodeResponse rsp = (SixGameFriend.InviteCodeResponse) result.getPbData();
            inviteCode = rsp.inviteCode;
        }
        return inviteCode;
    }

    /**
     * Returns at once with whatever is held, possibly null or empty, and in that case queues a
     * background load. The loaded code reaches listeners through InviteCodeUpdateEvent. Each call
     * made before the load finishes queues another task.
     */
    public String getInviteCode() {
        if (TextUtils.isEmpty(inviteCode)) {
            AsyncTaskManager.postLongTask(new InviteCodeLoadTask(this));
        }

        return inviteCode;
    }

    /**
     * The field takes what the server returned only if the current user id is still the one
     * captured before the request. The update event and the cache write happen only if that id
     * also matches the signed-in user id.
     */
    @WorkerThread
    public String loadInviteCode() {
        // A non-empty code is returned at once without a request.
        if (TextUtils.isEmpty(inviteCode)) {
            // 请求过程可能阻塞，需要在开始时捕获当前用户id
            String tempUserId = PacketHelper.getCurrentUserId();
            String tempInviteCode = requestInviteCode();
            // Example: if the request starts for user A and the account switches to B before it
            // returns, tempUserId (A) no longer equals the current id, so B's field keeps the
            // value the account change set.
            if (tempUserId.equals(PacketHelper.getCurrentUserId())) {
                inviteCode = tempInviteCode;
            }
            // 防止请求期间正好发生了账号切换，只cache之前已经正确关联的code
            if (!TextUtils.isEmpty(inviteCode) && tempUserId.equals(userId)) {
                EventBusHelper.post2(new InviteCodeUpdateEvent(inviteCode));

                // cache inviteCode
                ApiUtils.putCacheValue(userId, "pref_invite_code", inviteCode);
            }
        }
        return inviteCode;
    }


    /**
     * Blocking request for today's coin award amount. -1 marks any failure, whether no result, a
     * failed result or a wrong payload type, so callers must not read it as an amount.
     */
    public long fetchTodayAward() {
        NewProductCoin.GameCoinTodayAwardRequest todayAwardRequest = new NewProductCoin.GameCoinTodayAwardRequest();
        PacketData packetData = PacketHelper.createPacketData("Game.Coin.Today.Award");

        byte[] buffer = new byte[todayAwardRequest.getSerializedSize()];
        PacketData responseData =
                PacketHelper.sendRequest(todayAwardRequest, buffer, 0, buffer.length, packetData,
                        buffer, packetData,
                        10000);

        GlobalPBParseResponse result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE,
                responseData, null, NewProductCoin.GameCoinTodayAwardResponse.class);

        if (result != null && result.isSuccess() && result.getPbData() instanceof NewProductCoin.GameCoinTodayAwardResponse) {
            NewProductCoin.GameCoinTodayAwardResponse rsp = (NewProductCoin.GameCoinTodayAwardResponse) result.getPbData();
            return rsp.amount;
        } else {
            Logger.logError("PersonalManager", "getTodayAwardSync failed");
            return -1L;
        }

    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    /**
     * MsgCenterChangeEvent is posted even when the value does not change.
     */
    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        EventBusHelper.post2(new MsgCenterChangeEvent());
    }

    /**
     * Calls PersonalBiz.fetchNotificationList on the calling thread. After a successful page it
     * clears the client-side message-center badge.
     */
    public GlobalPBParseResponse<NotificationList> loadNotifications(int pageSize, boolean isLoadMore, long cursorId) {
        GlobalPBParseResponse<NotificationList> result =
                PersonalBiz.fetchNotificationList(pageSize, isLoadMore, cursorId);
        if (result.isSuccess()) {
            BadgeManager.getInstance().clearClientBadge(BadgeTypeEnum.MSG_CENTER);
        }
        return result;
    }
}
