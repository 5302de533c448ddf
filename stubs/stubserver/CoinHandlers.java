// Plain stand-in for the game's server (not the real one): coins, cash, exchange tickets, coin
// flow, withdraw info, red packets and the coin lottery.
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each user has a coin balance (type 1) and a cash balance in fen (type 2). Every change is kept
 * as a flow row and pushed to the user as Push.Game.Coin.Balance. Other parts award coins through
 * {@link #addCoins}.
 */
public final class CoinHandlers {

    public static final int COIN = 1;
    public static final int MONEY = 2;
    /** A new user's first balance query brings a cash red packet of this many fen. */
    static final long NOVICE_RED_PACKET = 100;
    static final int FLOW_PAGE = 20;
    /** Ticket number, coins taken, fen given. */
    static final Object[][] TICKETS = {
            {"T1", 10000L, 100L},
            {"T2", 50000L, 500L},
            {"T3", 100000L, 1000L},
    };
    static final long[] WITHDRAW_AMOUNTS = {100, 500, 1000, 2000};

    static final class Flow {
        final String bizNo;
        final String subject;
        final long delta;
        final long time;

        Flow(String bizNo, String subject, long delta, long time) {
            this.bizNo = bizNo;
            this.subject = subject;
            this.delta = delta;
            this.time = time;
        }
    }

    static final class Wallet {
        long coins;
        long money;
        long version;
        boolean redPacketSent;
        boolean rollbackPending;
        final List<Flow> flows = new ArrayList<>();
        final List<NewProductCoinLottery.LotteryHistoryItem> lotteryHistory = new ArrayList<>();
        NewProductCoinLottery.LotteryResult newestResult;
    }

    static final class Room {
        final String lotteryId;
        final String title;
        final int bonus;
        final int singleBetCoin;
        final int quota;
        int round = 1;
        long lotteryTimeMs;
        final List<Long> bets = new ArrayList<>();

        Room(String lotteryId, String title, int bonus, int singleBetCoin, int quota) {
            this.lotteryId = lotteryId;
            this.title = title;
            this.bonus = bonus;
            this.singleBetCoin = singleBetCoin;
            this.quota = quota;
            this.lotteryTimeMs = System.currentTimeMillis() + 3600_000L;
        }

        String roomId() {
            return lotteryId + "-" + round;
        }
    }

    private static final Map<Long, Wallet> WALLETS = new ConcurrentHashMap<>();
    private static final AtomicLong BIZ_NO = new AtomicLong(1);
    private static final Random RANDOM = new Random();
    private static final List<Room> ROOMS = new ArrayList<>();

    static {
        ROOMS.add(new Room("L1", "Small pot", 1000, 100, 10));
        ROOMS.add(new Room("L2", "Big pot", 10000, 1000, 10));
    }

    private CoinHandlers() {
    }

    static Wallet wallet(long userId) {
        return WALLETS.computeIfAbsent(userId, id -> new Wallet());
    }

    /**
     * Adds (or with a negative delta takes) coins, records a flow row and pushes the new balance.
     * Returns the new balance.
     */
    public static long addCoins(LinkServer server, long userId, long delta, String subject) {
        return change(server, userId, COIN, delta, subject);
    }

    /** The same for cash, in fen. */
    public static long addMoney(LinkServer server, long userId, long delta, String subject) {
        return change(server, userId, MONEY, delta, subject);
    }

    /**
     * Takes coins back from a user (an award found to be wrong); the user's next
     * Game.Coin.Rollback.Notify answers that there is a notice to show.
     */
    public static long rollback(LinkServer server, long userId, long coins, String subject) {
        Wallet w = wallet(userId);
        synchronized (w) {
            w.rollbackPending = true;
        }
        return addCoins(server, userId, -coins, subject);
    }

    /** Whether the user has used coins at all. */
    public static boolean known(long userId) {
        return WALLETS.containsKey(userId);
    }

    public static long coins(long userId) {
        Wallet w = wallet(userId);
        synchronized (w) {
            return w.coins;
        }
    }

    static long change(LinkServer server, long userId, int type, long delta, String subject) {
        Wallet w = wallet(userId);
        long balance;
        long version;
        synchronized (w) {
            if (type == COIN) {
                w.coins += delta;
                balance = w.coins;
                w.flows.add(0, new Flow("F" + BIZ_NO.getAndIncrement(), subject, delta, System.currentTimeMillis()));
            } else {
                w.money += delta;
                balance = w.money;
            }
            version = ++w.version;
        }
        if (server != null) {
            NewProductCoin.GameCoinBalancePush push = new NewProductCoin.GameCoinBalancePush();
            push.coinBalance = balance(type, balance, version);
            server.push(userId, "Push.Game.Coin.Balance", MessageNano.toByteArray(push));
        }
        return balance;
    }

    static NewProductCoin.GameCoinBalance balance(int type, long amount, long version) {
        NewProductCoin.GameCoinBalance b = new NewProductCoin.GameCoinBalance();
        b.coinType = type;
        b.amount = amount;
        b.version = version;
        return b;
    }

    static NewProductCoin.GameCoinExchangeTicket ticket(Object[] row) {
        NewProductCoin.GameCoinExchangeTicket t = new NewProductCoin.GameCoinExchangeTicket();
        t.ticketNo = (String) row[0];
        t.subCoinAmount = (Long) row[1];
        t.addMoneyAmount = (Long) row[2];
        t.ticketImg = "";
        return t;
    }

    static NewProductCoinLottery.LotteryItem lotteryItem(Room room, long userId) {
        NewProductCoinLottery.LotteryItem item = new NewProductCoinLottery.LotteryItem();
        item.lotteryId = room.lotteryId;
        item.lotteryRoomId = room.roomId();
        item.bonus = room.bonus;
        item.title = room.title;
        item.lotteryTimeMs = room.lotteryTimeMs;
        item.betNumber = room.bets.size();
        item.leftQuota = room.quota - room.bets.size();
        item.singleBetCoin = room.singleBetCoin;
        item.tips = "";
        int mine = 0;
        for (Long uid : room.bets) {
            if (uid == userId) {
                mine++;
            }
        }
        item.iBetNumber = mine;
        return item;
    }

    /**
     * Called with the room locked once its quota is full: one bet wins the pot, every bettor gets
     * the result as a push and a history row, and the room opens its next round.
     */
    static void draw(LinkServer server, Room room) {
        long winner = room.bets.get(RANDOM.nextInt(room.bets.size()));
        Map<Long, Integer> betsByUser = new ConcurrentHashMap<>();
        for (Long uid : room.bets) {
            betsByUser.merge(uid, 1, Integer::sum);
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, Integer> e : betsByUser.entrySet()) {
            long uid = e.getKey();
            NewProductCoinLottery.LotteryResult result = new NewProductCoinLottery.LotteryResult();
            result.lotteryId = room.lotteryId;
            result.lotteryRoomId = room.roomId();
            result.winnerUid = winner;
            result.winnerHeadUrl = "";
            result.winnerBetNumber = betsByUser.get(winner);
            result.iWin = uid == winner;
            result.tipsMode = result.iWin ? 1 : 2;
            result.lotteryTimeMs = now;
            result.bonus = room.bonus;

            NewProductCoinLottery.LotteryHistoryItem history = new NewProductCoinLottery.LotteryHistoryItem();
            history.lotteryId = room.lotteryId;
            history.lotteryRoomId = room.roomId();
            history.bonus = room.bonus;
            history.title = room.title;
            history.iWin = result.iWin;
            history.lotteryTimeMs = now;
            Wallet w = wallet(uid);
            synchronized (w) {
                w.lotteryHistory.add(0, history);
                w.newestResult = result;
            }
            NewProductCoinLottery.CoinLotteryResultPush push = new NewProductCoinLottery.CoinLotteryResultPush();
            push.lotteryResult = result;
            server.push(uid, "Push.Coin.Lottery.Result", MessageNano.toByteArray(push));
        }
        addCoins(server, winner, room.bonus, "Lottery win");
        room.bets.clear();
        room.round++;
        room.lotteryTimeMs = now + 3600_000L;
    }

    public static void register(HandlerRegistry registry) {
        registry.register("Game.Coin.Balance", request -> {
            NewProductCoin.GameCoinBalanceRequest in = NewProductCoin.GameCoinBalanceRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            Wallet w = wallet(userId);
            boolean sendRedPacket = false;
            NewProductCoin.GameCoinBalanceResponse out = new NewProductCoin.GameCoinBalanceResponse();
            synchronized (w) {
                if (!request.user.visitor && !w.redPacketSent) {
                    w.redPacketSent = true;
                    sendRedPacket = true;
                }
                List<NewProductCoin.GameCoinBalance> list = new ArrayList<>();
                for (int type : new int[]{COIN, MONEY}) {
                    boolean wanted = in.coinType == null || in.coinType.length == 0;
                    for (int t : in.coinType != null ? in.coinType : new int[0]) {
                        wanted |= t == type;
                    }
                    if (wanted) {
                        list.add(balance(type, type == COIN ? w.coins : w.money, w.version));
                    }
                }
                out.coinBalance = list.toArray(new NewProductCoin.GameCoinBalance[0]);
            }
            if (sendRedPacket) {
                addMoney(request.server, userId, NOVICE_RED_PACKET, "Novice red packet");
                NewProductCoin.GameMoneyReadPacketPush push = new NewProductCoin.GameMoneyReadPacketPush();
                push.amount = NOVICE_RED_PACKET;
                request.server.push(userId, "Push.Game.Money.Red.Packet", MessageNano.toByteArray(push));
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Exchange.Info.Get", request -> {
            Wallet w = wallet(request.user.userId);
            NewProductCoin.GameCoinExchangeInfoGetResponse out = new NewProductCoin.GameCoinExchangeInfoGetResponse();
            synchronized (w) {
                out.coinBalance = w.coins;
                out.moneyBalance = w.money;
            }
            // 100 coins are worth one fen, the rate of the cheapest ticket.
            out.coinEquivalentMoney = out.coinBalance / 100;
            out.exchangeTicket = new NewProductCoin.GameCoinExchangeTicket[TICKETS.length];
            for (int i = 0; i < TICKETS.length; i++) {
                out.exchangeTicket[i] = ticket(TICKETS[i]);
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Exchange.Apply", request -> {
            NewProductCoin.GameCoinExchangeApplyRequest in = NewProductCoin.GameCoinExchangeApplyRequest.parseFrom(request.payload);
            Object[] row = null;
            for (Object[] t : TICKETS) {
                if (t[0].equals(in.ticketNo)) {
                    row = t;
                }
            }
            if (row == null) {
                throw new HandlerRegistry.Failure(30001, "unknown ticket");
            }
            long userId = request.user.userId;
            long sub = (Long) row[1];
            long add = (Long) row[2];
            Wallet w = wallet(userId);
            synchronized (w) {
                if (w.coins < sub) {
                    throw new HandlerRegistry.Failure(30002, "not enough coins");
                }
                addCoins(request.server, userId, -sub, "Exchange for cash");
                addMoney(request.server, userId, add, "Exchange for cash");
            }
            NewProductCoin.GameCoinExchangeApplyResponse out = new NewProductCoin.GameCoinExchangeApplyResponse();
            out.exchangeNo = "E" + BIZ_NO.getAndIncrement();
            out.subCoinAmount = sub;
            out.addMoneyAmount = add;
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Exchange.Tips", request -> {
            NewProductCoin.GameCoinExchangeTipsResponse out = new NewProductCoin.GameCoinExchangeTipsResponse();
            out.tips = "Exchange coins for cash";
            out.subCoinAmount = (Long) TICKETS[0][1];
            out.addMoneyAmount = (Long) TICKETS[0][2];
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Banner.List", request -> {
            NewProductCoin.GameCoinBannerListResponse out = new NewProductCoin.GameCoinBannerListResponse();
            out.tips = "";
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Flow.List", request -> {
            NewProductCoin.GameCoinFlowListRequest in = NewProductCoin.GameCoinFlowListRequest.parseFrom(request.payload);
            int start = 0;
            try {
                start = in.offset == null || in.offset.isEmpty() ? 0 : Integer.parseInt(in.offset);
            } catch (NumberFormatException e) {
                throw new HandlerRegistry.Failure(30003, "bad offset");
            }
            Wallet w = wallet(request.user.userId);
            NewProductCoin.GameCoinFlowListResponse out = new NewProductCoin.GameCoinFlowListResponse();
            synchronized (w) {
                int end = Math.min(w.flows.size(), start + FLOW_PAGE);
                List<NewProductCoin.GameCoinFlowItem> items = new ArrayList<>();
                for (int i = start; i < end; i++) {
                    Flow f = w.flows.get(i);
                    NewProductCoin.GameCoinFlowItem item = new NewProductCoin.GameCoinFlowItem();
                    item.bizNo = f.bizNo;
                    item.subject = f.subject;
                    item.coinDelta = f.delta;
                    item.createTime = f.time;
                    item.status = 2;
                    items.add(item);
                }
                out.flowItem = items.toArray(new NewProductCoin.GameCoinFlowItem[0]);
                out.nextOffset = end >= w.flows.size() ? "-1" : String.valueOf(end);
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Withdraw.Info.Get", request -> {
            Wallet w = wallet(request.user.userId);
            NewProductCoin.GameCoinWithdrawInfoGetResponse out = new NewProductCoin.GameCoinWithdrawInfoGetResponse();
            out.accountGroupKey = "SIXGAME_CASH";
            synchronized (w) {
                out.availableAmount = w.money;
            }
            out.processingAmount = 0;
            out.provider = new int[]{1, 2};
            out.withdrawItem = new NewProductCoin.GameCoinWithdrawItem[WITHDRAW_AMOUNTS.length];
            for (int i = 0; i < WITHDRAW_AMOUNTS.length; i++) {
                out.withdrawItem[i] = new NewProductCoin.GameCoinWithdrawItem();
                out.withdrawItem[i].amount = WITHDRAW_AMOUNTS[i];
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Rollback.Notify", request -> {
            Wallet w = wallet(request.user.userId);
            NewProductCoin.GameCoinRollbackNotifyResponse out = new NewProductCoin.GameCoinRollbackNotifyResponse();
            synchronized (w) {
                out.notifyEnable = w.rollbackPending;
                w.rollbackPending = false;
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Today.Award", request -> {
            Wallet w = wallet(request.user.userId);
            long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % 86400_000L;
            NewProductCoin.GameCoinTodayAwardResponse out = new NewProductCoin.GameCoinTodayAwardResponse();
            synchronized (w) {
                for (Flow f : w.flows) {
                    if (f.time >= dayStart && f.delta > 0) {
                        out.amount += f.delta;
                    }
                }
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.Today.Friend.Award", request ->
                MessageNano.toByteArray(new NewProductCoin.GameCoinTodayFriendAwardResponse()));

        registry.register("Game.Coin.Friend.Award.List", request -> {
            NewProductCoin.GameCoinFriendAwardListResponse out = new NewProductCoin.GameCoinFriendAwardListResponse();
            out.nextOffset = "-1";
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Coin.My.Award", request -> {
            NewProductCoin.GameCoinMyAwardResponse out = new NewProductCoin.GameCoinMyAwardResponse();
            out.awardImg = "";
            return MessageNano.toByteArray(out);
        });

        registry.register("Coin.Lottery.List", request -> {
            NewProductCoinLottery.CoinLotteryListResponse out = new NewProductCoinLottery.CoinLotteryListResponse();
            synchronized (ROOMS) {
                out.lotteryItem = new NewProductCoinLottery.LotteryItem[ROOMS.size()];
                for (int i = 0; i < ROOMS.size(); i++) {
                    out.lotteryItem[i] = lotteryItem(ROOMS.get(i), request.user.userId);
                }
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Coin.Lottery.Bet", request -> {
            NewProductCoinLottery.CoinLotteryBetRequest in = NewProductCoinLottery.CoinLotteryBetRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            NewProductCoinLottery.CoinLotteryBetResponse out = new NewProductCoinLottery.CoinLotteryBetResponse();
            synchronized (ROOMS) {
                Room room = null;
                for (Room r : ROOMS) {
                    if (r.lotteryId.equals(in.lotteryId)) {
                        room = r;
                    }
                }
                if (room == null) {
                    throw new HandlerRegistry.Failure(30101, "unknown lottery");
                }
                if (coins(userId) < room.singleBetCoin) {
                    throw new HandlerRegistry.Failure(30102, "not enough coins");
                }
                // A bet for a round that has been drawn meanwhile goes into the current round.
                out.betInNewRoom = !room.roomId().equals(in.lotteryRoomId);
                addCoins(request.server, userId, -room.singleBetCoin, "Lottery bet");
                room.bets.add(userId);
                if (room.bets.size() >= room.quota) {
                    draw(request.server, room);
                }
                out.lotteryItem = lotteryItem(room, userId);
                out.tips = "";
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Coin.My.Lottery.History", request -> {
            NewProductCoinLottery.CoinMyLotteryHistoryRequest in = NewProductCoinLottery.CoinMyLotteryHistoryRequest.parseFrom(request.payload);
            int start = 0;
            try {
                start = in.offset == null || in.offset.isEmpty() ? 0 : Integer.parseInt(in.offset);
            } catch (NumberFormatException e) {
                throw new HandlerRegistry.Failure(30103, "bad offset");
            }
            Wallet w = wallet(request.user.userId);
            NewProductCoinLottery.CoinMyLotteryHistoryResponse out = new NewProductCoinLottery.CoinMyLotteryHistoryResponse();
            synchronized (w) {
                int end = Math.min(w.lotteryHistory.size(), start + FLOW_PAGE);
                out.lotteryHistoryItem = w.lotteryHistory.subList(Math.min(start, end), end)
                        .toArray(new NewProductCoinLottery.LotteryHistoryItem[0]);
                out.nextOffset = end >= w.lotteryHistory.size() ? "-1" : String.valueOf(end);
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Coin.My.Newest.Lottery.Result", request -> {
            Wallet w = wallet(request.user.userId);
            NewProductCoinLottery.CoinMyNewestLotteryResultResponse out = new NewProductCoinLottery.CoinMyNewestLotteryResultResponse();
            synchronized (w) {
                out.hasNewest = w.newestResult != null;
                out.newestResult = w.newestResult;
                w.newestResult = null;
            }
            return MessageNano.toByteArray(out);
        });
    }
}
