/*
 * Keeps the current user's game-coin and money balances in memory, caches each accepted change in
 * preferences, and announces it through CoinGateway and a CoinBalanceUpdateEvent. Balances come
 * from three sources: cached JSON read in initImpl, server pushes screened by accepts() and run by
 * handle(), and syncBalance requests on the long-task pool. Every server value passes through
 * applyBalance, where CoinBalance.update decides whether it is taken. An account change resets the
 * balances, and its SendAvailableAfterAccountChangeEvent is either posted at once or held in
 * pendingAccountEvent until a link-state event reports a connection. The two @Subscribe handlers
 * only receive events after registerEvents has been called.
 */
package com.aldalin.sixgame.coin;

import android.text.TextUtils;

import app.util.PacketHelper;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.json.JsonUtil;
import app.log.Logger;
import app.pay.http.RetrofitFactory;
import app.share.wechat.WeChatShare;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.coin.data.LotteryResultData;
import com.aldalin.sixgame.coin.events.CoinBalanceUpdateEvent;
import com.aldalin.sixgame.coin.events.CoinLotteryResultPushEvent;
import com.aldalin.sixgame.coin.events.SendAvailableAfterAccountChangeEvent;
import com.aldalin.sixgame.coin.enums.CoinTypeEnum;
import com.aldalin.sixgame.coin.pay.PayRetrofitConfig;
import com.aldalin.sixgame.coin.response.CoinBalance;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.debug.DebugServerConfig;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.PacketDataListener;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.yxcorp.gateway.pay.api.PayInitConfig;
import com.yxcorp.gateway.pay.api.PayManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AnnotationSingleton
public class CoinManager extends BaseManager implements PacketDataListener {
    private static final String TAG = "CoinManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CoinManager instance;
    /**
     * Both balances are replaced whole on reset and on a switch to a visitor, and changed in place
     * through update() inside applyBalance. Volatile lets getters on other threads see a replaced
     * object.
     */
    private volatile CoinBalance gameCoinBalance = new CoinBalance(CoinTypeEnum.GAME_COIN, 0, 0);
    private volatile CoinBalance moneyBalance = new CoinBalance(CoinTypeEnum.MONEY, 0, 0);
    /**
     * Server time in ms of the last successful sync. It stays 0 until the first success, so the
     * first unforced sync is never throttled.
     */
    private long lastSyncTime;
    /**
     * Guarded by this. It is written by the account handler and taken and cleared by the
     * link-state handler, and a newer account change overwrites an older one that has not been
     * sent.
     */
    private SendAvailableAfterAccountChangeEvent pendingAccountEvent;

    private CoinManager() {
    }

    /**
     * Synchronized because balance pushes (short-task pool) and sync results (long-task pool) can
     * arrive together. Null is ignored. Only the balance of the matching type is offered the new
     * value, and when update() refuses it nothing is saved or broadcast.
     */
    private synchronized void applyBalance(CoinBalance newBalance) {
        if (newBalance != null) {
            boolean updated = false;
            // Game coin is checked first, and a balance of neither type is dropped.
            if (newBalance.isGameCoinBalance() && gameCoinBalance.update(newBalance)) {
                updated = true;
                saveBalance(newBalance);
                CoinGateway.broadcastBalanceChange(gameCoinBalance);
            } else if (newBalance.isMoneyBalance() && moneyBalance.update(newBalance)) {
                updated = true;
                saveBalance(newBalance);
                CoinGateway.broadcastBalanceChange(moneyBalance);
            }

            // One bus event per accepted balance, posted after the gateway broadcast.
            if (updated) {
                EventBusHelper.post2(new CoinBalanceUpdateEvent());
            }
        }
    }

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the pay config and hands the same Retrofit config to RetrofitFactory before setting
     * the debug flag from DebugServerConfig. It is called from initImpl and from every
     * resetBalances, so the pay SDK is set up again after each account change.
     */
    private void initPaySdk() {
        Logger.logWarn(TAG, "initPaySdk");

        PayInitConfig config = PayInitConfig.newBuilder()
                .setDebugHostUrl("gw-test.wallet.example")
                .setClientTokenKey("sixgame.api_st")
                .setRetrofitConfig(new PayRetrofitConfig())
                .build();
        PayManager.getInstance().initPay(config);
        RetrofitFactory.getInstance().setAppInfo(config.getRetrofitConfig());
        PayManager.getInstance().setDebug(DebugServerConfig.isTesting());
    }

    /**
     * Zeroes both balances, broadcasts them with a single bus event, and sets up the pay SDK
     * again. It then forces a sync. Unlike applyBalance, it does not write the zeros to
     * preferences: the cache changes only when a later balance is accepted.
     */
    private void resetBalances() {
        gameCoinBalance = new CoinBalance(CoinTypeEnum.GAME_COIN, 0, 0);
        moneyBalance = new CoinBalance(CoinTypeEnum.MONEY, 0, 0);
        CoinGateway.broadcastBalanceChange(gameCoinBalance);
        CoinGateway.broadcastBalanceChange(moneyBalance);
        EventBusHelper.post2(new CoinBalanceUpdateEvent());
        initPaySdk();
        syncBalance(true);
    }

    @Override
    protected void initImpl() {
        // The cached balances are restored first, so listeners get the last known values before
        // any network reply. A missing or empty preference keeps the zero defaults.
        String prefName = PacketHelper.getPreferenceName();
        String gameCoinJson = ApiUtils.getCacheValue(prefName, "pref_balance_gamecoin", "");

        if (!TextUtils.isEmpty(gameCoinJson)) {
            gameCoinBalance = JsonUtil.fromJson(gameCoinJson, CoinBalance.class);
        }

        String moneyJson = ApiUtils.getCacheValue(prefName, "pref_balance_money", "");
        if (!TextUtils.isEmpty(moneyJson)) {
            moneyBalance = JsonUtil.fromJson(moneyJson, CoinBalance.class);
        }

        CoinGateway.broadcastBalanceChange(gameCoinBalance);
        CoinGateway.broadcastBalanceChange(moneyBalance);
        EventBusHelper.post2(new CoinBalanceUpdateEvent());
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "local init done");
        }

        // syncBalance only posts its request, so the share and pay setup below run without waiting
        // for the reply.
        syncBalance(true);
        WeChatShare.init(AppContext.getContext(), "WECHAT_APP_ID_PLACEHOLDER");
        initPaySdk();
    }

    @Override
    protected void cleanupImpl() {

    }

    public long getGameCoin() {
        return gameCoinBalance.getBalance();
    }

    public long getMoneyBalance() {
        return moneyBalance.getBalance();
    }

    public void registerEvents() {
        EventBusHelper.register2(this);
    }

    /**
     * Runs a CoinRollbackChecker, given this manager, on the long-task pool.
     */
    void postSyncTask() {
        AsyncTaskManager.postLongTask(new CoinRollbackChecker(this));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MyAccountStatusChangedEvent event) {
        Logger.logWarn(TAG, "recv MyAccountStatusChangedEvent");
        if (event == null ||
                !event.newInfo.hasUserId()) {
            return;
        }

        // A visitor gets zero balances at once. The bus event and the pay setup come later,
        // through resetBalances.
        if (event.newInfo.isVisitor()) {
            gameCoinBalance = new CoinBalance(CoinTypeEnum.GAME_COIN, 0, 0);
            moneyBalance = new CoinBalance(CoinTypeEnum.MONEY, 0, 0);
            CoinGateway.broadcastBalanceChange(gameCoinBalance);
            CoinGateway.broadcastBalanceChange(moneyBalance);
        }

        SendAvailableAfterAccountChangeEvent e =
                new SendAvailableAfterAccountChangeEvent(event.oldInfo.isVisitor(), event.newInfo.isVisitor(),
                        event.oldInfo.getUserId(), event.newInfo.getUserId());

        // 连接已建立且连接的用户与新账户一致时直接发送，否则暂存到连接状态变化后再发送
        if (KwaiLinkClientManager.getInstance().isConnected() &&
                event.newInfo.getUserId() == KwaiLinkClientManager.getInstance().getUserId()) {
            Logger.logWarn(TAG, "directly process and post SendAvailableAfterAccountChangeEvent");
            resetBalances();
            EventBusHelper.post2(e);
        } else {
            // This lock is shared with the link-state handler, so a stash can't race with that
            // handler taking it.
            synchronized (this) {
                pendingAccountEvent = e;
            }
            Logger.logWarn(TAG, "stash SendAvailableAfterAccountChangeEvent");
        }
    }

    /**
     * Only commands accepted by accepts() are expected. Balance pushes are parsed on the
     * short-task pool, red-packet and lottery-result pushes inline. Any other command is ignored.
     */
    @Override
    public void handle(PacketData data) {
        if (data == null) {
            return;
        }
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, new StringBuilder().append(" processPacketData Command = ").append(data.getCommand()).toString());
        }
        switch(data.getCommand()) {
            case "Push.Game.Coin.Balance":
                // The packet is captured by the lambda and parsed off the calling thread.
                AsyncTaskManager.postShortTask(() -> {
                    try {
                        NewProductCoin.GameCoinBalancePush push =
                                NewProductCoin.GameCoinBalancePush.parseFrom(data.getData());
                        // A push without a coinBalance changes nothing.
                        if (push.coinBalance != null) {
                            NewProductCoin.GameCoinBalance coinBalance = push.coinBalance;
                            applyBalance(coinBalance == null ? null
                                    : new CoinBalance(coinBalance.coinType, coinBalance.amount, coinBalance.version));
                        }

                    } catch (InvalidProtocolBufferNanoException e) {
                        // A malformed push is logged and the balances stay as they were.
                        Logger.logError(TAG, e.getMessage());
                    }
                });
                break;
            case "Push.Game.Money.Red.Packet":
                // The red-packet screen opens only outside a game. A push that arrives during a
                // game is dropped, not queued.
                if (!CoinGateway.isInGame()) {
                    try {
                        NewProductCoin.GameMoneyReadPacketPush push =
                                NewProductCoin.GameMoneyReadPacketPush.parseFrom(data.getData());
                        RedPacketActivity.start(push.amount);

                    } catch (Exception e) {
                        Logger.logError(TAG, e.getMessage());
                    }
                }
                break;
            case "Push.Coin.Lottery.Result":
                // Sticky, so a result drawn while the lottery screen is closed opens when it is shown.
                try {
                    NewProductCoinLottery.CoinLotteryResultPush push =
                            NewProductCoinLottery.CoinLotteryResultPush.parseFrom(data.getData());
                    // When parsePb returns null, no event is posted.
                    LotteryResultData result = LotteryResultData.parsePb(push.lotteryResult);
                    if (result != null) {
                        EventBusHelper.postSticky2(new CoinLotteryResultPushEvent(result));
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.logError(TAG, e.getMessage());
                }
                break;
        }
    }

    /**
     * type lists the coin types to request. When it is empty or null, coinType is left unset on
     * the request. An unforced call is skipped when the last success is at most 30 s old. Example:
     * lastSyncTime=100000 and now=125000 gives a 25000 ms gap, so the call is skipped; now=131000
     * lets it run. When lastSyncTime is later than now, the second condition fails, so the call
     * runs.
     */
    public void syncBalance(boolean force, int... type) {
        long now = ServerTimeManager.getInstance().getServerTime(false);
        // Checked before force, so visitors never sync, even on a forced call.
        if (AccountManager.getInstance().isVisitor()) {//游客不同步游戏币
            return;
        }

        if (!force && (now - lastSyncTime <= 30 * 1000 && lastSyncTime <= now)) {
            return;
        }

        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "syncBalance -- force:" + force);
        }

        // The uid is captured now, so the reply can be matched against the account that is current
        // when it arrives.
        long uid = AccountManager.getInstance().getUserId();

        AsyncTaskManager.postLongTask(() -> {
            NewProductCoin.GameCoinBalanceRequest req = new NewProductCoin.GameCoinBalanceRequest();
            if (type != null && type.length > 0) {
                req.coinType = type;
            }
            PacketData reqData = PacketHelper.createPacket("Game.Coin.Balance");

            int size = req.getSerializedSize();
            byte[] byteData = new byte[size];
            PacketData resp = PacketHelper.sendPacket(req, byteData, 0, byteData.length, reqData, byteData, reqData, 10000);

            GlobalPBParseResponse re = GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST, resp, CoinBalance.class, NewProductCoin.GameCoinBalanceResponse.class);

            // Returns without touching lastSyncTime, so the next unforced call retries at once.
            if (re == null || !re.isSuccess() || re.getDataList() == null) {
                return;
            }

            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "syncBalance succ");
            }

            lastSyncTime = ServerTimeManager.getInstance().getServerTime(false);
            ArrayList list = re.getDataList();
            // A reply that arrives after an account switch is discarded, so the old user's balance
            // is never applied to the new user.
            if (AccountManager.getInstance().getUserId() == uid) {
                for (CoinBalance newBalance : (ArrayList<CoinBalance>) list) {
                    applyBalance(newBalance);
                }
            } else {
                Logger.logError(TAG, "account changed after sync banlance complete");
            }
        });
    }


    /**
     * the stashed SendAvailableAfterAccountChangeEvent is sent once KwaiLink is connected
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        Logger.logWarn(TAG, "recv KwaiLinkStateChangeEvent");
        // Events that don't come with a connection are ignored and any stash is kept. Unlike the
        // account handler, this one does not compare the link's user id.
        if (event == null || !KwaiLinkClientManager.getInstance().isConnected()) {
            return;
        }

        SendAvailableAfterAccountChangeEvent e;
        synchronized (this) {
            e = pendingAccountEvent;
            // Taken and cleared together, so each stashed event is sent once.
            pendingAccountEvent = null;
        }
        if (e != null) {
            Logger.logWarn(TAG, "recv KwaiLinkStateChangeEvent -- apply stash");
            resetBalances();
            EventBusHelper.post2(e);
        }
    }

    /**
     * Stored as JSON under one key per coin type. A balance of any other type is not written.
     */
    private void saveBalance(CoinBalance balance) {
        String prefName = PacketHelper.getPreferenceName();
        if (balance != null) {
            String json = JsonUtil.toJson(balance);
            if (balance.isGameCoinBalance()) {
                ApiUtils.putCacheValue(prefName, "pref_balance_gamecoin", json);
            } else if (balance.isMoneyBalance()) {
                ApiUtils.putCacheValue(prefName, "pref_balance_money", json);
            }
        }
    }

    @Override
    public boolean accepts(PacketData data) {
        //游客状态不接收金币相关的推送包
        if (AccountManager.getInstance().isVisitor()) {
            return false;
        }
        // Only the push commands handled in handle() are accepted; null or empty commands are
        // rejected.
        if (data == null || TextUtils.isEmpty(data.getCommand())) {
            return false;
        }
        switch(data.getCommand()) {
            case "Push.Game.Coin.Balance":
            case "Push.Game.Money.Red.Packet":
            case "Push.Coin.Lottery.Result":
                return true;
            default:
                return false;
        }
    }
}
