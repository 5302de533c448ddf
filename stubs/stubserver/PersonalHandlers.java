// Plain stand-in for the game's server (not the real one): invite codes, invited friends and their
// awards, the new-user reward (paid once a registered user reports), the message center and its
// badge.
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.badge.nano.NewProductBadage;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kuaishou.newproduct.six.game.notification.nano.SixGameNotification;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each user gets an invite code on request. Accepting a code makes the acceptor a friend of the
 * code's owner: the owner earns INVITE_COINS at once (up to MAX_AWARD fen of friend award) and a
 * message with the message-center badge (type 1) pushed.
 */
public final class PersonalHandlers {

    /** Badge type of the message center. */
    static final int BADGE_MSG_CENTER = 1;
    static final long INVITE_COINS = 100;
    /** Friend award in fen: earned at once and the most a friend can bring. */
    static final long FIRST_AWARD = 50;
    static final long MAX_AWARD = 500;
    static final String NEW_USER_MONEY = "1.00";
    /** The same reward in fen, paid into the wallet once a registered user reports. */
    static final long NEW_USER_FEN = 100;
    static final int PAGE = 10;
    /** Error codes that the app's scanner shows as an invalid code. */
    static final int ERR_ALREADY_INVITED = 70100;
    static final int ERR_UNKNOWN_CODE = 70301;
    static final int ERR_OWN_CODE = 70302;

    static final class Friend {
        final long uid;
        long current;

        Friend(long uid) {
            this.uid = uid;
        }
    }

    static final class Message {
        final String id;
        final String title;
        final String content;
        boolean read;

        Message(String id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }
    }

    static final class Person {
        String inviteCode;
        Long invitedBy;
        boolean rewarded;
        long todayCoins;
        final List<Friend> friends = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    private static final Map<Long, Person> PEOPLE = new ConcurrentHashMap<>();
    private static final Map<String, Long> CODES = new ConcurrentHashMap<>();

    private PersonalHandlers() {
    }

    static Person person(long userId) {
        return PEOPLE.computeIfAbsent(userId, id -> {
            Person p = new Person();
            p.messages.add(new Message(id + "-0", "Welcome", "Invite friends to earn coins."));
            return p;
        });
    }

    /** The same code TaskHandlers accepts: "SG" and the user id. */
    /** Whether the user's register report has paid the new-user reward. */
    public static synchronized boolean rewarded(long userId) {
        return person(userId).rewarded;
    }

    public static synchronized String inviteCode(long userId) {
        Person p = person(userId);
        if (p.inviteCode == null) {
            p.inviteCode = "SG" + userId;
            CODES.put(p.inviteCode, userId);
        }
        return p.inviteCode;
    }

    /** The user who was given this code, or null. */
    static Long owner(String code) {
        return code == null ? null : CODES.get(code.trim().toUpperCase());
    }

    /**
     * Makes the user a friend of the code's owner; throws a Failure with the app's codes.
     */
    static synchronized void acceptInvite(LinkServer server, long userId, String code) throws HandlerRegistry.Failure {
        Long owner = owner(code);
        if (owner == null) {
            throw new HandlerRegistry.Failure(ERR_UNKNOWN_CODE, "unknown invite code");
        }
        if (owner == userId) {
            throw new HandlerRegistry.Failure(ERR_OWN_CODE, "own invite code");
        }
        Person me = person(userId);
        if (me.invitedBy != null) {
            throw new HandlerRegistry.Failure(ERR_ALREADY_INVITED, "already invited");
        }
        me.invitedBy = owner;
        person(owner).todayCoins += INVITE_COINS;
        CoinHandlers.addCoins(server, owner, INVITE_COINS, "Invite friend");
        addFriend(server, owner, userId);
    }

    /**
     * The new friend in the inviter's award list, a message about it and the message-center badge.
     */
    static synchronized void addFriend(LinkServer server, long owner, long userId) {
        Person inviter = person(owner);
        Friend friend = new Friend(userId);
        friend.current = FIRST_AWARD;
        inviter.friends.add(friend);
        inviter.messages.add(0, new Message(owner + "-" + inviter.messages.size(), "New friend",
                "User " + userId + " accepted your invite."));
        NewProductBadage.ClientBadgePush push = new NewProductBadage.ClientBadgePush();
        push.badgeType = BADGE_MSG_CENTER;
        push.serverTs = System.currentTimeMillis();
        if (server != null) {
            server.push(owner, "Push.ClientBadge", MessageNano.toByteArray(push));
        }
    }

    public static void register(HandlerRegistry registry) {
        registry.register("Invite.Code", request -> {
            SixGameFriend.InviteCodeResponse out = new SixGameFriend.InviteCodeResponse();
            out.inviteCode = inviteCode(request.user.userId);
            return MessageNano.toByteArray(out);
        });
        // Shared with the task part: when its file registered the command first, its handler
        // decides (and awards); an accepted code then also makes the friend here.
        HandlerRegistry.Handler taskAccept = registry.get("Accept.Invite");
        registry.register("Accept.Invite", request -> {
            SixGameFriend.AcceptInviteRequest in = SixGameFriend.AcceptInviteRequest.parseFrom(request.payload);
            if (taskAccept == null) {
                acceptInvite(request.server, request.user.userId, in.inviteCode);
                return MessageNano.toByteArray(new SixGameFriend.AcceptInviteResponse());
            }
            byte[] out = taskAccept.handle(request);
            // Accepted by the task part, so the code is the inviter's id, with or without "SG".
            String code = in.inviteCode.trim().toUpperCase();
            long owner = Long.parseLong(code.startsWith("SG") ? code.substring(2) : code);
            addFriend(request.server, owner, request.user.userId);
            return out;
        });
        registry.register("Game.Coin.My.Award", request -> {
            Person p = person(request.user.userId);
            NewProductCoin.GameCoinMyAwardResponse out = new NewProductCoin.GameCoinMyAwardResponse();
            synchronized (PersonalHandlers.class) {
                out.invitedFriendNum = p.friends.size();
                for (Friend f : p.friends) {
                    out.currentAwardAmount += f.current;
                    out.futureAwardAmount += MAX_AWARD - f.current;
                }
            }
            out.awardImg = "";
            return MessageNano.toByteArray(out);
        });
        registry.register("Game.Coin.Today.Award", request -> {
            NewProductCoin.GameCoinTodayAwardResponse out = new NewProductCoin.GameCoinTodayAwardResponse();
            out.amount = person(request.user.userId).todayCoins;
            return MessageNano.toByteArray(out);
        });
        registry.register("Game.Coin.Today.Friend.Award", request -> {
            Person p = person(request.user.userId);
            NewProductCoin.GameCoinTodayFriendAwardResponse out = new NewProductCoin.GameCoinTodayFriendAwardResponse();
            synchronized (PersonalHandlers.class) {
                out.activeFriendNum = p.friends.size();
                out.friendAwardAmount = p.todayCoins;
            }
            return MessageNano.toByteArray(out);
        });
        registry.register("Game.Coin.Friend.Award.List", request -> {
            NewProductCoin.GameCoinFriendAwardListRequest in = NewProductCoin.GameCoinFriendAwardListRequest.parseFrom(request.payload);
            Person p = person(request.user.userId);
            int from = in.offset == null || in.offset.isEmpty() ? 0 : Integer.parseInt(in.offset);
            List<NewProductCoin.GameCoinFriendAwardItem> items = new ArrayList<>();
            NewProductCoin.GameCoinFriendAwardListResponse out = new NewProductCoin.GameCoinFriendAwardListResponse();
            synchronized (PersonalHandlers.class) {
                for (int i = from; i < p.friends.size() && i < from + PAGE; i++) {
                    Friend f = p.friends.get(i);
                    NewProductCoin.GameCoinFriendAwardItem item = new NewProductCoin.GameCoinFriendAwardItem();
                    item.friendUid = f.uid;
                    item.currentAwardAmount = f.current;
                    item.maxAwardAmount = MAX_AWARD;
                    item.awardStatus = 1;
                    item.awardTips = "Playing";
                    items.add(item);
                }
                out.nextOffset = from + PAGE < p.friends.size() ? String.valueOf(from + PAGE) : "-1";
            }
            out.awardItem = items.toArray(new NewProductCoin.GameCoinFriendAwardItem[0]);
            return MessageNano.toByteArray(out);
        });
        registry.register("Notification.List", request -> {
            SixGameNotification.NotificationListRequest in = SixGameNotification.NotificationListRequest.parseFrom(request.payload);
            Person p = person(request.user.userId);
            int from = (int) Math.max(0, in.offset);
            List<SixGameNotification.Notification> list = new ArrayList<>();
            SixGameNotification.NotificationListResponse out = new SixGameNotification.NotificationListResponse();
            synchronized (PersonalHandlers.class) {
                for (int i = from; i < p.messages.size() && i < from + PAGE; i++) {
                    Message m = p.messages.get(i);
                    SixGameNotification.Notification n = new SixGameNotification.Notification();
                    n.id = m.id;
                    n.title = m.title;
                    n.content = m.content;
                    n.icon = "";
                    n.hasRead = m.read;
                    list.add(n);
                }
                out.nextOffset = from + PAGE < p.messages.size() ? from + PAGE : -1;
            }
            out.notification = list.toArray(new SixGameNotification.Notification[0]);
            return MessageNano.toByteArray(out);
        });
        registry.register("ClientBadge.Get", request -> {
            Person p = person(request.user.userId);
            boolean unread = false;
            synchronized (PersonalHandlers.class) {
                for (Message m : p.messages) {
                    unread |= !m.read;
                }
            }
            NewProductBadage.ClientBadgeGetResponse out = new NewProductBadage.ClientBadgeGetResponse();
            out.badgeTypes = unread ? new int[]{BADGE_MSG_CENTER} : new int[0];
            out.serverTs = System.currentTimeMillis();
            return MessageNano.toByteArray(out);
        });
        registry.register("ClientBadge.Clear", request -> {
            NewProductBadage.ClientBadgeClearRequest in = NewProductBadage.ClientBadgeClearRequest.parseFrom(request.payload);
            if (in.badgeType == BADGE_MSG_CENTER) {
                synchronized (PersonalHandlers.class) {
                    for (Message m : person(request.user.userId).messages) {
                        m.read = true;
                    }
                }
            }
            NewProductBadage.ClientBadgeClearResponse out = new NewProductBadage.ClientBadgeClearResponse();
            out.serverTs = System.currentTimeMillis();
            return MessageNano.toByteArray(out);
        });
        registry.register("Register.Reward.Tips", request -> {
            SixGameAppConfig.RegisterRewardTipsRequest in = SixGameAppConfig.RegisterRewardTipsRequest.parseFrom(request.payload);
            SixGameAppConfig.RegisterRewardTipsResponse out = new SixGameAppConfig.RegisterRewardTipsResponse();
            out.money = NEW_USER_MONEY;
            out.invalidInviteCode = in.inviteCode == null || !CODES.containsKey(in.inviteCode.trim().toUpperCase());
            return MessageNano.toByteArray(out);
        });
        registry.register("Register.Report", request -> {
            SixGameAppConfig.RegisterReportRequest in = SixGameAppConfig.RegisterReportRequest.parseFrom(request.payload);
            SixGameAppConfig.RegisterReportResponse out = new SixGameAppConfig.RegisterReportResponse();
            out.money = NEW_USER_MONEY;
            out.invalidInviteCode = false;
            boolean pay;
            synchronized (PersonalHandlers.class) {
                Person p = person(request.user.userId);
                pay = !request.user.visitor && !p.rewarded;
                p.rewarded |= pay;
            }
            if (pay) {
                CoinHandlers.addMoney(request.server, request.user.userId, NEW_USER_FEN, "New user reward");
            }
            if (in.inviteCode != null && !in.inviteCode.isEmpty()) {
                try {
                    acceptInvite(request.server, request.user.userId, in.inviteCode);
                } catch (HandlerRegistry.Failure e) {
                    out.invalidInviteCode = true;
                }
            }
            return MessageNano.toByteArray(out);
        });
    }
}
