// Plain stand-in for the game's server (not the real one): the task center with daily sign-in,
// timely awards, tasks, achievements, invite codes and friend reminders. Awards add coins.
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.friend.nano.SixGameFriend;
import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Task status: 1 to do, 2 done and waiting to be claimed, 3 claimed. Award type 1 is coins.
 * Categories: 1 novice, 2 daily, 3 achievements.
 */
public final class TaskHandlers {

    static final int UNDONE = 1;
    static final int DONE = 2;
    static final int PICKED = 3;
    static final int NOVICE = 1;
    static final int DAILY = 2;
    static final int ACHIEVEMENT = 3;
    static final long HOUR = 3600_000L;

    static final int[] SIGN_IN_AMOUNTS = {10, 20, 30, 40, 50, 60, 100};
    static final int[] TIMELY_AMOUNTS = {20, 30, 50, 100};

    /** A task as the server defines it; its state per user lives in {@link State}. */
    static final class TaskDef {
        final String id;
        final int category;
        final int type;
        final String title;
        final String description;
        final String actionName;
        final int amount;
        final String redirectPage;
        final int target;

        TaskDef(String id, int category, int type, String title, String description, String actionName,
                int amount, String redirectPage, int target) {
            this.id = id;
            this.category = category;
            this.type = type;
            this.title = title;
            this.description = description;
            this.actionName = actionName;
            this.amount = amount;
            this.redirectPage = redirectPage;
            this.target = target;
        }
    }

    static final Map<String, TaskDef> TASKS = new LinkedHashMap<>();

    static {
        add(new TaskDef("N1", NOVICE, 101, "First sign-in", "Sign in once", "Sign in", 50, "", 1));
        add(new TaskDef("N2", NOVICE, 102, "Invite code", "Enter a friend's invite code", "Enter",
                100, "sixgame://gotopage?pagename=acceptinvite", 1));
        add(new TaskDef("D1", DAILY, 202, "Play a game", "Play any game once today", "Play", 30,
                "sixgame://gototab?launchpage=gametab", 1));
        add(new TaskDef("D2", DAILY, 201, "Invite a friend", "A friend enters your invite code", "Invite", 100,
                "sixgame://gotopage?pagename=friendinvite", 1));
        add(new TaskDef("D3", DAILY, 204, "Remind a friend", "Remind a friend to play", "Remind", 20, "", 1));
        add(new TaskDef("A1", ACHIEVEMENT, 301, "Regular", "Sign in on 3 days", "Go", 200, "", 3));
        add(new TaskDef("A2", ACHIEVEMENT, 302, "Player", "Play 5 games", "Play", 300,
                "sixgame://gototab?launchpage=gametab", 5));
    }

    static void add(TaskDef def) {
        TASKS.put(def.id, def);
    }

    static final class State {
        final Map<String, Integer> status = new ConcurrentHashMap<>();
        final Map<String, Integer> progress = new ConcurrentHashMap<>();
        int signedDays;
        long lastSignDay = -1;
        boolean todayAdPicked;
        final long[] timelyAvailable = new long[TIMELY_AMOUNTS.length];
        final long[] timelyPickedAt = new long[TIMELY_AMOUNTS.length];
        long dailyDay = -1;

        State() {
            long now = System.currentTimeMillis();
            for (int i = 0; i < timelyAvailable.length; i++) {
                timelyAvailable[i] = now + i * HOUR;
            }
        }
    }

    private static final Map<Long, State> STATES = new ConcurrentHashMap<>();

    private TaskHandlers() {
    }

    static long today() {
        return System.currentTimeMillis() / (24 * HOUR);
    }

    static State state(long userId) {
        State s = STATES.computeIfAbsent(userId, id -> new State());
        synchronized (s) {
            // Daily tasks start again every day.
            if (s.dailyDay != today()) {
                s.dailyDay = today();
                for (TaskDef def : TASKS.values()) {
                    if (def.category == DAILY) {
                        s.status.remove(def.id);
                        s.progress.remove(def.id);
                    }
                }
            }
        }
        return s;
    }

    static int status(State s, TaskDef def) {
        Integer st = s.status.get(def.id);
        return st != null ? st : UNDONE;
    }

    /** The invite code the server gives a user. */
    public static String inviteCode(long userId) {
        return "SG" + userId;
    }

    /** Counts one game played towards the task and the achievement about games. */
    public static void onGamePlayed(LinkServer server, long userId) {
        progress(server, userId, "D1", 1);
        progress(server, userId, "A2", 1);
    }

    /**
     * Moves a task forward; once it reaches its target it is done, and the user gets the
     * completed, update and badge pushes.
     */
    static void progress(LinkServer server, long userId, String taskId, int step) {
        TaskDef def = TASKS.get(taskId);
        State s = state(userId);
        boolean completed = false;
        synchronized (s) {
            if (status(s, def) != UNDONE) {
                return;
            }
            int now = s.progress.getOrDefault(taskId, 0) + step;
            s.progress.put(taskId, now);
            if (now >= def.target) {
                s.status.put(taskId, DONE);
                completed = true;
            }
        }
        if (server == null) {
            return;
        }
        if (completed) {
            NewProductTask.GameTaskCompletedPush done = new NewProductTask.GameTaskCompletedPush();
            done.icon = "";
            done.awardTips = def.title + ": " + def.amount + " coins to claim";
            server.push(userId, "Push.Game.Task.Completed", MessageNano.toByteArray(done));
            NewProductTask.GameTaskBadgePush badge = new NewProductTask.GameTaskBadgePush();
            badge.badgeType = 2;
            badge.opType = 1;
            server.push(userId, "Push.Game.Task.Badge", MessageNano.toByteArray(badge));
        }
        NewProductTask.GameTaskUpdatePush update = new NewProductTask.GameTaskUpdatePush();
        update.taskCategory = def.category;
        server.push(userId, "Push.Game.Task.Update", MessageNano.toByteArray(update));
    }

    static NewProductTask.GameTaskAwardInfo coinAward(String awardId, int amount, boolean picked) {
        NewProductTask.GameTaskAwardInfo award = new NewProductTask.GameTaskAwardInfo();
        award.awardType = 1;
        award.awardId = awardId;
        award.amount = amount;
        award.picked = picked;
        award.image = "";
        award.description = "+" + amount;
        return award;
    }

    static NewProductTask.GameTaskInfo taskInfo(State s, TaskDef def) {
        NewProductTask.GameTaskInfo info = new NewProductTask.GameTaskInfo();
        info.taskId = def.id;
        info.taskCategory = def.category;
        info.taskType = def.type;
        info.image = "";
        info.title = def.title;
        info.description = def.description;
        info.actionName = def.actionName;
        info.taskStatus = status(s, def);
        info.redirectPage = def.redirectPage;
        info.maxCompleteTimes = 1;
        info.currentCompleteTimes = info.taskStatus == UNDONE ? 0 : 1;
        info.progressInfo = new NewProductTask.GameTaskProgressInfo();
        info.progressInfo.showProgress = def.target > 1;
        info.progressInfo.currentProgress = Math.min(def.target, s.progress.getOrDefault(def.id, 0));
        info.progressInfo.targeProgress = def.target;
        info.awardInfo = new NewProductTask.GameTaskAwardInfo[]{coinAward(def.id, def.amount, info.taskStatus == PICKED)};
        return info;
    }

    static NewProductTask.GameTaskCategoryInfo category(State s, int category, String name) {
        NewProductTask.GameTaskCategoryInfo info = new NewProductTask.GameTaskCategoryInfo();
        info.categoryType = category;
        info.categoryName = name;
        List<NewProductTask.GameTaskInfo> items = new ArrayList<>();
        synchronized (s) {
            for (TaskDef def : TASKS.values()) {
                if (def.category == category) {
                    items.add(taskInfo(s, def));
                }
            }
        }
        info.taskItem = items.toArray(new NewProductTask.GameTaskInfo[0]);
        return info;
    }

    static String categoryName(int category) {
        return category == NOVICE ? "Novice tasks" : category == DAILY ? "Daily tasks" : "Achievements";
    }

    /** Id of the sign-in day that today stands for. */
    static String targetSignIn(State s) {
        int day = s.lastSignDay == today() ? s.signedDays - 1 : s.signedDays;
        return "S" + (day % SIGN_IN_AMOUNTS.length + 1);
    }

    public static void register(HandlerRegistry registry) {
        registry.register("Game.Task.SignIn.Award.List", request -> {
            State s = state(request.user.userId);
            NewProductTask.GameTaskSignInAwardListResponse out = new NewProductTask.GameTaskSignInAwardListResponse();
            synchronized (s) {
                boolean signedToday = s.lastSignDay == today();
                int week = (signedToday ? s.signedDays - 1 : s.signedDays) / SIGN_IN_AMOUNTS.length;
                int pickedInWeek = s.signedDays - week * SIGN_IN_AMOUNTS.length;
                out.awardInfo = new NewProductTask.GameTaskSignInAwardInfo[SIGN_IN_AMOUNTS.length];
                for (int i = 0; i < SIGN_IN_AMOUNTS.length; i++) {
                    NewProductTask.GameTaskSignInAwardInfo info = new NewProductTask.GameTaskSignInAwardInfo();
                    info.signInAwardId = "S" + (i + 1);
                    info.awardInfo = coinAward(info.signInAwardId, SIGN_IN_AMOUNTS[i], i < pickedInWeek);
                    info.awardInfo.adAmount = SIGN_IN_AMOUNTS[i];
                    // Earlier days count their ad part as taken; only today's can still be watched.
                    boolean isToday = signedToday && i == pickedInWeek - 1;
                    info.awardInfo.adPicked = i < pickedInWeek && (!isToday || s.todayAdPicked);
                    out.awardInfo[i] = info;
                }
                out.targetSignInAwardId = targetSignIn(s);
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.SignIn.Award.Pick", request -> {
            NewProductTask.GameTaskSignInAwardPickRequest in = NewProductTask.GameTaskSignInAwardPickRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            State s = state(userId);
            int amount;
            synchronized (s) {
                if (!targetSignIn(s).equals(in.signInAwardId)) {
                    throw new HandlerRegistry.Failure(40101, "not today's sign-in");
                }
                int base = SIGN_IN_AMOUNTS[Integer.parseInt(in.signInAwardId.substring(1)) - 1];
                if (s.lastSignDay != today()) {
                    s.lastSignDay = today();
                    s.signedDays++;
                    s.todayAdPicked = in.finishViewedAd;
                    amount = in.finishViewedAd ? base * 2 : base;
                } else if (in.finishViewedAd && !s.todayAdPicked) {
                    s.todayAdPicked = true;
                    amount = base;
                } else {
                    throw new HandlerRegistry.Failure(40102, "already signed in today");
                }
            }
            CoinHandlers.addCoins(request.server, userId, amount, "Daily sign-in");
            progress(request.server, userId, "N1", 1);
            progress(request.server, userId, "A1", 1);
            NewProductTask.GameTaskBadgePush badge = new NewProductTask.GameTaskBadgePush();
            badge.badgeType = 1;
            badge.opType = 2;
            request.server.push(userId, "Push.Game.Task.Badge", MessageNano.toByteArray(badge));
            return MessageNano.toByteArray(new NewProductTask.GameTaskSignInAwardPickResponse());
        });

        registry.register("Game.Task.Timely.Award.List", request -> {
            State s = state(request.user.userId);
            long now = System.currentTimeMillis();
            NewProductTask.GameTaskTimelyAwardListResponse out = new NewProductTask.GameTaskTimelyAwardListResponse();
            synchronized (s) {
                out.awardInfo = new NewProductTask.GameTaskTimelyAwardInfo[TIMELY_AMOUNTS.length];
                for (int i = 0; i < TIMELY_AMOUNTS.length; i++) {
                    // A picked award comes back an hour after it was picked.
                    if (s.timelyPickedAt[i] != 0 && now >= s.timelyPickedAt[i] + HOUR) {
                        s.timelyPickedAt[i] = 0;
                        s.timelyAvailable[i] = now;
                    }
                    NewProductTask.GameTaskTimelyAwardInfo info = new NewProductTask.GameTaskTimelyAwardInfo();
                    info.timelyAwardId = "H" + (i + 1);
                    info.availableTime = s.timelyAvailable[i];
                    info.awardInfo = coinAward(info.timelyAwardId, TIMELY_AMOUNTS[i], s.timelyPickedAt[i] != 0);
                    out.awardInfo[i] = info;
                }
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Timely.Award.Pick", request -> {
            NewProductTask.GameTaskTimelyAwardPickRequest in = NewProductTask.GameTaskTimelyAwardPickRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            State s = state(userId);
            long now = System.currentTimeMillis();
            int amount;
            synchronized (s) {
                int i;
                try {
                    i = Integer.parseInt(in.timelyAwardId.substring(1)) - 1;
                } catch (RuntimeException e) {
                    throw new HandlerRegistry.Failure(40201, "unknown award");
                }
                if (i < 0 || i >= TIMELY_AMOUNTS.length) {
                    throw new HandlerRegistry.Failure(40201, "unknown award");
                }
                if (s.timelyPickedAt[i] != 0) {
                    throw new HandlerRegistry.Failure(40202, "already picked");
                }
                if (now < s.timelyAvailable[i]) {
                    throw new HandlerRegistry.Failure(40203, "not yet available");
                }
                s.timelyPickedAt[i] = now;
                amount = TIMELY_AMOUNTS[i];
            }
            CoinHandlers.addCoins(request.server, userId, amount, "Timely award");
            return MessageNano.toByteArray(new NewProductTask.GameTaskTimelyAwardPickResponse());
        });

        registry.register("Game.Task.List", request -> {
            NewProductTask.GameTaskListRequest in = NewProductTask.GameTaskListRequest.parseFrom(request.payload);
            State s = state(request.user.userId);
            int[] categories = in.taskCategory != null && in.taskCategory.length > 0 ? in.taskCategory : new int[]{NOVICE, DAILY};
            NewProductTask.GameTaskListResponse out = new NewProductTask.GameTaskListResponse();
            out.taskCategoryInfo = new NewProductTask.GameTaskCategoryInfo[categories.length];
            for (int i = 0; i < categories.length; i++) {
                out.taskCategoryInfo[i] = category(s, categories[i], categoryName(categories[i]));
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Award.Pick", request -> {
            NewProductTask.GameTaskAwardPickRequest in = NewProductTask.GameTaskAwardPickRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            TaskDef def = TASKS.get(in.taskId);
            if (def == null) {
                throw new HandlerRegistry.Failure(40301, "unknown task");
            }
            State s = state(userId);
            synchronized (s) {
                int st = status(s, def);
                if (st == PICKED) {
                    throw new HandlerRegistry.Failure(40302, "award already claimed");
                }
                if (st != DONE) {
                    throw new HandlerRegistry.Failure(40303, "task not done");
                }
                s.status.put(def.id, PICKED);
            }
            CoinHandlers.addCoins(request.server, userId, def.amount, def.title);
            NewProductTask.GameTaskAwardPickResponse out = new NewProductTask.GameTaskAwardPickResponse();
            out.taskId = def.id;
            out.taskCategory = def.category;
            out.pickedAward = new NewProductTask.GameTaskAwardInfo[]{coinAward(def.id, def.amount, true)};
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Carousel.List", request -> {
            NewProductTask.GameTaskCarouselListResponse out = new NewProductTask.GameTaskCarouselListResponse();
            out.item = TaskBanners.items();
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Badge.Get", request -> {
            State s = state(request.user.userId);
            List<Integer> types = new ArrayList<>();
            synchronized (s) {
                if (s.lastSignDay != today()) {
                    types.add(1);
                }
                for (TaskDef def : TASKS.values()) {
                    if (status(s, def) == DONE) {
                        types.add(2);
                        break;
                    }
                }
            }
            NewProductTask.GameTaskBadgeGetResponse out = new NewProductTask.GameTaskBadgeGetResponse();
            out.badgeType = new int[types.size()];
            for (int i = 0; i < types.size(); i++) {
                out.badgeType[i] = types.get(i);
            }
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Achievement.Preview", request -> {
            NewProductTask.GameTaskAchievementPreviewResponse out = new NewProductTask.GameTaskAchievementPreviewResponse();
            out.taskCategoryInfo = category(state(request.user.userId), ACHIEVEMENT, categoryName(ACHIEVEMENT));
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Achievement.List", request -> {
            NewProductTask.GameTaskAchievementListResponse out = new NewProductTask.GameTaskAchievementListResponse();
            out.taskCategoryInfo = category(state(request.user.userId), ACHIEVEMENT, categoryName(ACHIEVEMENT));
            out.nextOffset = "-1";
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Task.Remind.Friend", request -> {
            NewProductTask.GameTaskRemindFriendRequest in = NewProductTask.GameTaskRemindFriendRequest.parseFrom(request.payload);
            if (in.friendUid <= 0) {
                throw new HandlerRegistry.Failure(40401, "no friend given");
            }
            progress(request.server, request.user.userId, "D3", 1);
            return MessageNano.toByteArray(new NewProductTask.GameTaskRemindFriendResponse());
        });

        registry.register("Accept.Invite", request -> {
            SixGameFriend.AcceptInviteRequest in = SixGameFriend.AcceptInviteRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            String code = in.inviteCode == null ? "" : in.inviteCode.trim().toUpperCase();
            long inviter;
            try {
                inviter = Long.parseLong(code.startsWith("SG") ? code.substring(2) : code);
            } catch (NumberFormatException e) {
                throw new HandlerRegistry.Failure(PersonalHandlers.ERR_UNKNOWN_CODE, "invalid invite code");
            }
            if (inviter == userId) {
                throw new HandlerRegistry.Failure(PersonalHandlers.ERR_OWN_CODE, "that is your own code");
            }
            if (!STATES.containsKey(inviter) && !CoinHandlers.known(inviter)) {
                throw new HandlerRegistry.Failure(PersonalHandlers.ERR_UNKNOWN_CODE, "invalid invite code");
            }
            PersonalHandlers.Person p = PersonalHandlers.person(userId);
            synchronized (PersonalHandlers.class) {
                if (p.invitedBy != null) {
                    throw new HandlerRegistry.Failure(PersonalHandlers.ERR_ALREADY_INVITED, "invite code already entered");
                }
                p.invitedBy = inviter;
            }
            progress(request.server, userId, "N2", 1);
            progress(request.server, inviter, "D2", 1);
            return MessageNano.toByteArray(new SixGameFriend.AcceptInviteResponse());
        });
    }
}
