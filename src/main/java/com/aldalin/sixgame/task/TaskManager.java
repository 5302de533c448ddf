/*
 * Singleton that listens for three server push commands through the packet dispatcher and turns
 * each into an EventBus event. It keeps a sign-in badge flag and a task badge flag, updated by
 * badge pushes and by the server query in requestBadgeState, and always posts their OR as one
 * TaskBadgeEvent. mNeedsStateRefresh ties the account-change and link-state handlers together: an
 * account change arms a refresh, and the query runs once the link is connected. initImpl must run
 * before any push or event reaches this manager.
 */
package com.aldalin.sixgame.task;

import android.text.TextUtils;

import app.util.PacketHelper;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.task.AsyncTaskManager;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.activity.nano.SixGameActivity;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.core.kwailink.PacketDataListener;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.task.model.BadgePush;
import com.aldalin.sixgame.task.event.MoneyTreeAwardPushEvent;
import com.aldalin.sixgame.task.event.TaskBadgeEvent;
import com.aldalin.sixgame.task.event.TaskPushEvent;
import com.aldalin.sixgame.task.event.TaskRemoteBalanceChangeEvent;
import com.aldalin.sixgame.task.enums.GameTaskBadgeOpTypeEnum;
import com.aldalin.sixgame.task.enums.GameTaskBadgeTypeEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskManager extends BaseManager implements PacketDataListener {

    /**
     * Written both on the packet-handling thread and on the background task in requestBadgeState;
     * only their OR leaves this class.
     */
    private boolean signInBadgeShown;
    private boolean taskBadgeShown;

    /**
     * Volatile so that double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile TaskManager sInstance;

    /**
     * Starts true so the first connected link event or first call fetches badge state; set again
     * on each account change and cleared when a request starts.
     */
    private volatile boolean mNeedsStateRefresh = true;

    /**
     * 单例
     *
     * @return TaskManager instance
     */
    public static TaskManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskManager.class) {
                // Checked a second time inside the lock so two threads that both saw null create
                // only one instance.
                if (sInstance == null) {
                    sInstance = new TaskManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void handle(PacketData data) {
        if (data == null) {
            return;
        }
        Logger.logDebug("TaskManager", " processPacketData Command = " + data.getCommand());
        // Handles the same three commands that accepts admits; anything else is ignored after the
        // debug log.
        switch (data.getCommand()) {
            case "Push.Game.Task.Badge": {
                    Logger.logDebug("TaskManager", "obtain task badge push");
                    try {
                        NewProductTask.GameTaskBadgePush push = NewProductTask.GameTaskBadgePush.parseFrom(data.getData()) ;
                        BadgePush info = new BadgePush(push);
                        int type = info.getBadgeType();
                        // Award badges drive taskBadgeShown and sign-in badges drive
                        // signInBadgeShown. An op type that is neither clear nor add leaves the
                        // flag unchanged, yet the event is still re-posted.
                        if (GameTaskBadgeTypeEnum.isAward(type)) {
                            if (GameTaskBadgeOpTypeEnum.isClear(info.getOpType())) {
                                taskBadgeShown = false;
                            } else if (GameTaskBadgeOpTypeEnum.isAdd(info.getOpType())) {
                                taskBadgeShown = true;
                            }
                        } else if (GameTaskBadgeTypeEnum.isSignIn(type)) {
                            if (GameTaskBadgeOpTypeEnum.isClear(info.getOpType())) {
                                signInBadgeShown = false;
                            } else if (GameTaskBadgeOpTypeEnum.isAdd(info.getOpType())) {
                                signInBadgeShown = true;
                            }
                        }
                        Logger.logDebug("TaskManager", "push signInBadge show" + signInBadgeShown + " taskBadge " + taskBadgeShown);
                        // Example: sign-in flag true and task flag false post
                        // TaskBadgeEvent(true); only both false posts false.
                        EventBusHelper.post2(new TaskBadgeEvent(signInBadgeShown || taskBadgeShown));
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.logError("TaskManager", e.getMessage());
                    }
                }
            break;
            case "Push.Game.Task.Update": {
                    Logger.logDebug("TaskManager", "obtain task update push");
                    try {
                        NewProductTask.GameTaskUpdatePush push = NewProductTask.GameTaskUpdatePush.parseFrom(data.getData());
                        // Only the task category is forwarded, so subscribers reload that category
                        // themselves.
                        EventBusHelper.post2(new TaskPushEvent(push.taskCategory));
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.logError("TaskManager", e.getMessage());
                    }
                }
            break;
            case "Push.Activity.MoneyTree.Award.Update":{
                Logger.logDebug("TaskManager", "obtain money tree award update push");
                try {
                    SixGameActivity.MoneyTreeAwardUpdatePush push = SixGameActivity.MoneyTreeAwardUpdatePush.parseFrom(data.getData());
                    EventBusHelper.post2(new MoneyTreeAwardPushEvent(push.amount));
                } catch (Exception e) {
                    Logger.logError("TaskManager", e.getMessage());
                }
            }
        }
    }

    @Override
    protected void initImpl() {
        // Subscribes to account and link events, receives pushes, and listens for coin balance
        // changes through a listener that is given this manager.
        EventBusHelper.register2(this);
        PacketDataDispatcher.getInstance().addListener(this);
        ModRouter.addChangeListener(new CoinBalanceChangeListener(this));
    }

    @Override
    protected void cleanupImpl() {
        EventBusHelper.unregister2(this);
        PacketDataDispatcher.getInstance().removeListener(this);
    }

    /**
     * The friend reminder runs as a background task; this call returns at once.
     */
    public void remindFriend(long... friendIds) {
        // Returns at once; an empty friendIds array is still handed to the task.
        AsyncTaskManager.postLongTask(new RemindFriendTask(this, friendIds));
    }

    /**
     * Synchronized together with the flag check, so when account and link events arrive together
     * only one request goes out. Both flags are reset first, so the response rebuilds them from
     * scratch. If the request fails, the flags stay false, no event is posted, and no new fetch
     * happens until the next account change.
     */
    public synchronized void requestBadgeState() {
        if (!mNeedsStateRefresh) {
            return;
        }
        mNeedsStateRefresh = false;
        signInBadgeShown = false;
        taskBadgeShown = false;
        AsyncTaskManager.postLongTask(() -> {
            MessageNano request = new NewProductTask.GameTaskBadgeGetRequest();
            PacketData data = PacketHelper.buildPacket("Game.Task.Badge.Get");
            byte[] bytes = new byte[request.getSerializedSize()];
            GlobalPBParseResponse result = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST,
                    PacketHelper.sendPacketSync(request, bytes, 0, bytes.length, data, bytes, data, 10000), null,
                    NewProductTask.GameTaskBadgeGetResponse.class);
            Logger.logDebug("TaskManager", result.getErrorCode() + " " + result.getMsg());
            if (result.isSuccess() && result.getPbData() instanceof NewProductTask.GameTaskBadgeGetResponse) {
                NewProductTask.GameTaskBadgeGetResponse response = (NewProductTask.GameTaskBadgeGetResponse) result.getPbData();
                int[] badgeTypes = response.badgeType;
                if (badgeTypes != null && badgeTypes.length > 0) {
                    for (int i = 0; i < badgeTypes.length; i++) {
                        // Badge type 1 means sign-in and 2 means task; other values are ignored.
                        // Example: [1, 2] sets both flags and posts true, while [3] leaves both
                        // false and posts false.
                        boolean signInBadge = 1 == badgeTypes[i];
                        if (signInBadge) {
                            signInBadgeShown = true;
                        } else {
                            if (2 == badgeTypes[i]) {
                                taskBadgeShown = true;
                            }
                        }
                    }
                }
                Logger.logDebug("TaskManager", "get sign in badge show" + signInBadgeShown + " taskbadge" + taskBadgeShown);
                EventBusHelper.post2(new TaskBadgeEvent(signInBadgeShown || taskBadgeShown));
            }

        });
    }

    /**
     * Only types 1 and 2 are posted. optInt yields 0 for a missing type, so that JSON is dropped.
     * Example: {"type":1,"balance":50} posts TaskRemoteBalanceChangeEvent(1, 50). Malformed JSON
     * is only logged.
     */
    void handleBalanceJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int type = object.optInt("type");
            long balance = object.optLong("balance");
            if (type == 1 || type == 2) {
                EventBusHelper.post2(new TaskRemoteBalanceChangeEvent(type, balance));
            }
        } catch (JSONException e) {
            Logger.logError("TaskManager", e.getMessage());
        }
    }

    @Override
    public boolean accepts(PacketData data) {
        // A null packet or an empty command is rejected before the switch.
        if (data != null && !TextUtils.isEmpty(data.getCommand())) {
            String command = data.getCommand();
            switch (command) {
                //带红点信息的推送消息
                case "Push.Game.Task.Badge":
                    //任务更新
                case "Push.Game.Task.Update":
                    //钱树奖励更新
                case "Push.Activity.MoneyTree.Award.Update":
                    // The three cases fall through to one shared return true.
                    return true;
                default:
            }
        }
        return false;
    }

    //account status changed
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MyAccountStatusChangedEvent event) {
        Logger.logWarn("TaskManager", "recv MyAccountStatusChangedEvent");
        // Events whose new account has no user id neither arm nor trigger a refresh.
        if (event == null || !event.newInfo.hasUserId()) {
            return;
        }
        mNeedsStateRefresh = true;
        // The badge query runs now only if the link is connected and already logged in as the new
        // user. Otherwise the armed flag waits for a connected link-state event.
        final boolean sameUser = KwaiLinkClientManager.getInstance().isConnected() && event.newInfo.getUserId() == KwaiLinkClientManager.getInstance().getUserId();
        if (sameUser) {
            Logger.logWarn("TaskManager", "directly process and post SendAvailableAfterAccountChangeEvent");
            requestBadgeState();
        } else {
            Logger.logWarn("TaskManager", "stash SendAvailableAfterAccountChangeEvent");
        }
    }

    //连接状态 change event
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        Logger.logWarn("TaskManager", "recv KwaiLinkStateChangeEvent");
        if (event == null) {
            return;
        }
        // Applies a refresh armed earlier by an account change or left pending since startup, and
        // only once the link is connected.
        if (KwaiLinkClientManager.getInstance().isConnected() && mNeedsStateRefresh) {
            Logger.logWarn("TaskManager", "recv KwaiLinkStateChangeEvent -- apply stash");
            requestBadgeState();
        }
    }




}
