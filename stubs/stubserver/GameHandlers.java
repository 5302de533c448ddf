// Plain stand-in for the game's server (not the real one): the game hall. Game list and downloads,
// matching with a stand-in opponent, arenas, single-game tickets, results and coin pick-up, the
// in-game data channel and the money tree.
package stubserver;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.newproduct.six.game.activity.nano.SixGameActivity;
import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameAd;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kuaishou.newproduct.six.game.ticket.nano.SixGameTicket;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Games come from stubs/stubserver/games.txt. Each game and each engine (1 Cocos, 3 H5) is a small
 * zip served over HTTP on 127.0.0.1; a game zip holds an index.html and a config.json with its version. A match is answered at once
 * and followed by Push.Game.Launch with a stand-in opponent. Every game ends in a win for the user:
 * Game.Result gives 20 coins to pick (40 after an ad); an arena win gives the arena's reward.
 */
public final class GameHandlers {

    static final String GAMES_FILE = "stubs/stubserver/games.txt";
    static final String IMAGES_DIR = "stubs/stubserver/images";
    static final long OPPONENT_ID = 900001L;
    static final int[] ENGINES = {1, 3};
    static final long RESULT_COINS = 20;
    static final int TICKETS_A_DAY = 3;
    static final long MONEY_TREE_AWARD = 30;

    /** One line of games.txt. */
    static final class Game {
        String id;
        String name;
        int engineType;
        int matchType;
        int launchType;
        String version;
        int rank;
        int color;
        boolean horizontal;
        int bonus;
    }

    /** A room made by a match or a direct start; the user's result is fixed when asked first. */
    static final class Room {
        String gameId;
        String arenaId = "";
        long bet;
        long userId;
        String flowId;
        boolean picked;
        boolean rewarded;
    }

    static final List<Game> GAMES = new ArrayList<>();
    static final Map<String, Room> ROOMS = new ConcurrentHashMap<>();
    static final Map<String, Boolean> CANCELLED = new ConcurrentHashMap<>();
    static final Map<Long, Integer> TICKETS_USED = new ConcurrentHashMap<>();
    static final Map<Long, Boolean> SUBSCRIBED = new ConcurrentHashMap<>();
    static final Map<Long, Boolean> MONEY_TREE_PICKED = new ConcurrentHashMap<>();
    static final AtomicLong ROOM_NO = new AtomicLong(1000);
    static final Map<String, byte[]> ZIPS = new ConcurrentHashMap<>();
    static volatile HttpServer files;

    private GameHandlers() {
    }

    static synchronized List<Game> games() {
        if (GAMES.isEmpty()) {
            Path path = Paths.get(GAMES_FILE);
            try {
                for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\\|");
                    Game g = new Game();
                    g.id = f[0];
                    g.name = f[1];
                    g.engineType = Integer.parseInt(f[2]);
                    g.matchType = Integer.parseInt(f[3]);
                    g.launchType = Integer.parseInt(f[4]);
                    g.version = f[5];
                    g.rank = Integer.parseInt(f[6]);
                    g.color = Integer.parseInt(f[7]);
                    g.horizontal = Boolean.parseBoolean(f[8]);
                    g.bonus = Integer.parseInt(f[9]);
                    GAMES.add(g);
                }
            } catch (IOException e) {
                System.out.println("[stubserver] no game list at " + path.toAbsolutePath());
            }
        }
        return GAMES;
    }

    static Game game(String gameId) {
        for (Game g : games()) {
            if (g.id.equals(gameId)) {
                return g;
            }
        }
        return null;
    }

    /** The zip a game or an engine downloads: an index.html naming the game and its config.json. */
    static byte[] zip(String name) throws IOException {
        byte[] cached = ZIPS.get(name);
        if (cached != null) {
            return cached;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><script>if (window.KSNative) { KSNative.notifyApp('Ready\\u0001{}'); }</script>"
                    + name + "</body></html>";
            zip.write(page.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // The app reads the unpacked version from config.json (NAME ends in -VERSION).
            zip.putNextEntry(new ZipEntry("config.json"));
            String version = name.substring(name.lastIndexOf('-') + 1);
            zip.write(("{\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ZIPS.put(name, bytes.toByteArray());
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /** Serves /games/NAME.zip from 127.0.0.1 on a free port; returns the base url. */
    static synchronized String fileServer() throws IOException {
        if (files == null) {
            files = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            files.createContext("/games/", exchange -> {
                String file = exchange.getRequestURI().getPath().substring("/games/".length());
                byte[] body = zip(file.replace(".zip", ""));
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            // Banner and background pictures: the plain PNG of that name in stubs/stubserver/images,
            // else one plain 1x1 grey PNG.
            files.createContext("/images/", exchange -> {
                Path image = Paths.get(IMAGES_DIR, exchange.getRequestURI().getPath().substring("/images/".length()));
                byte[] body = Files.isRegularFile(image) ? Files.readAllBytes(image) : java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            files.start();
        }
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/games/";
    }

    /** A picture the file server serves, e.g. for a banner's background. */
    static String imageUrl(String name) throws IOException {
        return fileServer().replace("/games/", "/images/") + name + ".png";
    }

    static SixGameInfo.GameInfo gameInfo(Game g) throws IOException {
        SixGameInfo.GameInfo info = new SixGameInfo.GameInfo();
        String zipName = "game" + g.id + "-" + g.version;
        info.gameId = g.id;
        info.gameName = g.name;
        info.backgroundImage = "";
        info.backgroundColor = g.color;
        info.gameVersion = g.version;
        info.upgradeUrl = fileServer() + zipName + ".zip";
        info.md5 = md5(zip(zipName));
        info.rank = g.rank;
        info.autoDownload = false;
        info.crossScreen = g.horizontal;
        info.engineType = g.engineType;
        info.matchType = g.matchType;
        info.launchType = g.launchType;
        info.matchPageBackgroundImg = "";
        info.bonus = g.bonus;
        return info;
    }

    static SixGameInfo.GameEngineInfo engineInfo(int type) throws IOException {
        SixGameInfo.GameEngineInfo engine = new SixGameInfo.GameEngineInfo();
        String zipName = "engine" + type + "-1.0.0";
        engine.engineType = type;
        engine.version = "1.0.0";
        engine.upgradeUrl = fileServer() + zipName + ".zip";
        engine.md5 = md5(zip(zipName));
        return engine;
    }

    static SixGameInfo.GameBrief brief(Game g) {
        SixGameInfo.GameBrief brief = new SixGameInfo.GameBrief();
        brief.gameId = g.id;
        brief.gameName = g.name;
        brief.gameIcon = "";
        brief.playerCount = 2;
        brief.description = "Play " + g.name + " for coins";
        brief.minBet = 10;
        return brief;
    }

    static SixGameBase.Team team(String teamId, long userId) {
        SixGameBase.Team team = new SixGameBase.Team();
        team.teamId = teamId;
        ImBasic.User user = new ImBasic.User();
        user.uid = userId;
        team.user = new ImBasic.User[]{user};
        return team;
    }

    static String newRoom(long userId, String gameId, String arenaId, long bet) {
        Room room = new Room();
        room.userId = userId;
        room.gameId = gameId;
        room.arenaId = arenaId == null ? "" : arenaId;
        room.bet = bet;
        room.flowId = "flow-" + ROOM_NO.get();
        String roomId = "room" + ROOM_NO.incrementAndGet();
        ROOMS.put(roomId, room);
        return roomId;
    }

    static SixGameArena.GameArena arena(Game g, int bet) {
        SixGameArena.GameArena arena = new SixGameArena.GameArena();
        arena.arenaId = "arena-" + g.id + "-" + bet;
        arena.name = bet + " coins";
        arena.bet = bet;
        arena.reward = bet * 2;
        arena.backgroundImage = "";
        arena.arenaEntrance = 1;
        return arena;
    }

    static SixGameArena.GameArenaInfo arenaInfo(Game g) {
        SixGameArena.GameArenaInfo info = new SixGameArena.GameArenaInfo();
        info.game = brief(g);
        info.arena = new SixGameArena.GameArena[]{arena(g, 10), arena(g, 50)};
        return info;
    }

    static long arenaBet(String arenaId) {
        int at = arenaId.lastIndexOf('-');
        return at < 0 ? 0 : Long.parseLong(arenaId.substring(at + 1));
    }

    public static void register(HandlerRegistry registry) {
        registry.register("Game.List", request -> {
            SixGameInfo.GameListResponse out = new SixGameInfo.GameListResponse();
            List<SixGameInfo.GameInfo> list = new ArrayList<>();
            List<SixGameInfo.GameBrief> matchGames = new ArrayList<>();
            Game single = null;
            for (Game g : games()) {
                list.add(gameInfo(g));
                if (g.matchType == 1) {
                    matchGames.add(brief(g));
                } else if (single == null && g.matchType == 5) {
                    single = g;
                }
            }
            out.game = list.toArray(new SixGameInfo.GameInfo[0]);
            out.engine = new SixGameInfo.GameEngineInfo[ENGINES.length];
            for (int i = 0; i < ENGINES.length; i++) {
                out.engine[i] = engineInfo(ENGINES[i]);
            }
            // Banner 0 opens the arenas, banner 1 the day's single game (match type 5).
            SixGameInfo.GameListBannerItem arenas = new SixGameInfo.GameListBannerItem();
            arenas.backgroundImage = imageUrl("arenas");
            arenas.dynamicBackgroundImage = "";
            arenas.redirectPage = "sixgame://gotopage/gamearena";
            arenas.game = matchGames.toArray(new SixGameInfo.GameBrief[0]);
            arenas.bannerType = 1;
            SixGameInfo.GameListBannerItem activity = new SixGameInfo.GameListBannerItem();
            activity.backgroundImage = imageUrl("activity");
            activity.dynamicBackgroundImage = "";
            activity.redirectPage = "";
            activity.bannerType = 2;
            if (single != null) {
                activity.singletonGame = new SixGameInfo.SingletonGameBannerInfo();
                activity.singletonGame.gameId = single.id;
                activity.singletonGame.backgroundImage = imageUrl("single" + single.id);
            }
            out.banner = new SixGameInfo.GameListBannerItem[]{arenas, activity};
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Match", request -> {
            SixGameMatch.GameMatchRequest in = SixGameMatch.GameMatchRequest.parseFrom(request.payload);
            Game g = game(in.gameId);
            if (g == null) {
                throw new HandlerRegistry.Failure(404, "No such game");
            }
            long userId = request.user.userId;
            long bet = in.arenaId == null || in.arenaId.isEmpty() ? 0 : arenaBet(in.arenaId);
            if (bet > 0 && CoinHandlers.coins(userId) < bet) {
                throw new HandlerRegistry.Failure(1001, "Not enough coins");
            }
            String clientSeq = in.clientSeq;
            CANCELLED.remove(clientSeq);
            SixGameMatch.GameLaunchPush push = new SixGameMatch.GameLaunchPush();
            push.clientSeq = clientSeq;
            push.gameId = g.id;
            push.arenaId = in.arenaId == null ? "" : in.arenaId;
            push.gameInfo = gameInfo(g);
            push.engineInfo = engineInfo(g.engineType);
            push.myTeam = team("1", userId);
            push.enemy = new SixGameBase.Team[]{team("2", OPPONENT_ID)};
            LinkServer server = request.server;
            // The opponent is found a moment after the request is answered.
            Thread t = new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                if (CANCELLED.remove(clientSeq) == null) {
                    if (bet > 0) {
                        CoinHandlers.addCoins(server, userId, -bet, "Arena entry");
                    }
                    push.roomId = newRoom(userId, g.id, push.arenaId, bet);
                    server.push(userId, "Push.Game.Launch", MessageNano.toByteArray(push));
                }
            }, "stub-game-match");
            t.setDaemon(true);
            t.start();
            return MessageNano.toByteArray(new SixGameMatch.GameMatchResponse());
        });

        registry.register("Game.CancelMatch", request -> {
            SixGameMatch.GameMatchCancelRequest in = SixGameMatch.GameMatchCancelRequest.parseFrom(request.payload);
            CANCELLED.put(in.clientSeq, Boolean.TRUE);
            return MessageNano.toByteArray(new SixGameMatch.GameMatchCancelResponse());
        });

        registry.register("GameArena.List", request -> {
            SixGameArena.GameArenaListResponse out = new SixGameArena.GameArenaListResponse();
            long now = System.currentTimeMillis();
            SixGameArena.GameArenaWraper cur = new SixGameArena.GameArenaWraper();
            cur.season = new SixGameArena.GameArenaSeason();
            cur.season.seasonId = "season-1";
            cur.season.seasonName = "Season 1";
            cur.season.startTime = now - 86400_000L;
            cur.season.endTime = now + 6 * 86400_000L;
            cur.season.subscribe = SUBSCRIBED.containsKey(request.user.userId);
            List<SixGameArena.GameArenaInfo> infos = new ArrayList<>();
            for (Game g : games()) {
                if (g.matchType == 1) {
                    infos.add(arenaInfo(g));
                }
            }
            cur.arenaInfo = infos.toArray(new SixGameArena.GameArenaInfo[0]);
            out.curSeason = cur;
            SixGameArena.GameArenaWraper next = new SixGameArena.GameArenaWraper();
            next.season = new SixGameArena.GameArenaSeason();
            next.season.seasonId = "season-2";
            next.season.seasonName = "Season 2";
            next.season.startTime = cur.season.endTime;
            next.season.endTime = cur.season.endTime + 7 * 86400_000L;
            next.arenaInfo = cur.arenaInfo;
            out.nextSeason = next;
            return MessageNano.toByteArray(out);
        });

        registry.register("GameArena.Subscribe", request -> {
            SUBSCRIBED.put(request.user.userId, Boolean.TRUE);
            return MessageNano.toByteArray(new SixGameArena.SubscribeGameArenaResponse());
        });

        registry.register("GameArena.Info", request -> {
            SixGameArena.GameArenaInfoRequest in = SixGameArena.GameArenaInfoRequest.parseFrom(request.payload);
            Game g = game(in.gameId);
            if (g == null) {
                throw new HandlerRegistry.Failure(404, "No such game");
            }
            SixGameArena.GameArenaInfoResponse out = new SixGameArena.GameArenaInfoResponse();
            out.arena = arenaInfo(g);
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Ticket.Query", request -> {
            SixGameTicket.QueryGameTicketRequest in = SixGameTicket.QueryGameTicketRequest.parseFrom(request.payload);
            int used = TICKETS_USED.getOrDefault(request.user.userId, 0);
            SixGameTicket.QueryGameTicketResponse out = new SixGameTicket.QueryGameTicketResponse();
            out.availableTicketNum = Math.max(0, TICKETS_A_DAY - used);
            out.availableAdTimes = used >= TICKETS_A_DAY ? 1 : 0;
            out.ticketId = "ticket-" + in.gameId + "-" + used;
            out.adCdEndTime = 0;
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Ticket.Consume", request -> {
            SixGameTicket.ConsumeGameTicketRequest in = SixGameTicket.ConsumeGameTicketRequest.parseFrom(request.payload);
            long userId = request.user.userId;
            int used = TICKETS_USED.getOrDefault(userId, 0);
            if (!in.viewAd && used >= TICKETS_A_DAY) {
                throw new HandlerRegistry.Failure(1002, "No tickets left today");
            }
            TICKETS_USED.put(userId, used + 1);
            newRoom(userId, in.gameId, "", 0);
            return MessageNano.toByteArray(new SixGameTicket.ConsumeGameTicketResponse());
        });

        registry.register("Game.Result", request -> {
            SixGameResult.GameResultRequest in = SixGameResult.GameResultRequest.parseFrom(request.payload);
            Room room = ROOMS.get(in.roomId);
            if (room == null) {
                room = new Room();
                room.gameId = in.gameId;
                room.userId = request.user.userId;
                room.flowId = "flow-" + in.roomId;
                ROOMS.put(in.roomId, room);
            }
            synchronized (GameHandlers.class) {
                if (!room.arenaId.isEmpty() && !room.rewarded) {
                    room.rewarded = true;
                    CoinHandlers.addCoins(request.server, room.userId, room.bet * 2, "Arena award");
                }
            }
            return MessageNano.toByteArray(result(in.roomId, room));
        });

        registry.register("Game.Result.Pick.Coin", request -> {
            SixGameResult.GameResultPickCoinRequest in = SixGameResult.GameResultPickCoinRequest.parseFrom(request.payload);
            Room room = ROOMS.get(in.roomId);
            SixGameResult.GameResultPickCoinResponse out = new SixGameResult.GameResultPickCoinResponse();
            out.coinIncentiveFlowId = in.coinIncentiveFlowId;
            synchronized (GameHandlers.class) {
                if (room == null || room.picked || !room.flowId.equals(in.coinIncentiveFlowId)) {
                    out.success = false;
                    return MessageNano.toByteArray(out);
                }
                room.picked = true;
            }
            out.success = true;
            out.coin = in.finishViewedAd ? RESULT_COINS * 2 : RESULT_COINS;
            CoinHandlers.addCoins(request.server, request.user.userId, out.coin, "Game award");
            return MessageNano.toByteArray(out);
        });

        registry.register("Game.Result.Page.Share", request ->
                MessageNano.toByteArray(new SixGameResult.GameResultPageShareResponse()));

        // The in-game data channel: the stand-in has no game logic behind it and accepts it all.
        registry.register("Game.Data", request -> new byte[0]);

        registry.register("Activity.MoneyTree.Award.Get", request -> {
            long userId = request.user.userId;
            SixGameActivity.GetMoneyTreeAwardResponse out = new SixGameActivity.GetMoneyTreeAwardResponse();
            boolean first = MONEY_TREE_PICKED.putIfAbsent(userId, Boolean.TRUE) == null;
            out.amount = first ? MONEY_TREE_AWARD : 0;
            out.disabled = !first;
            out.badge = false;
            if (first) {
                CoinHandlers.addCoins(request.server, userId, MONEY_TREE_AWARD, "Money tree");
                SixGameActivity.MoneyTreeAwardUpdatePush push = new SixGameActivity.MoneyTreeAwardUpdatePush();
                push.amount = 0;
                push.badge = false;
                request.server.push(userId, "Push.Activity.MoneyTree.Award.Update", MessageNano.toByteArray(push));
            }
            return MessageNano.toByteArray(out);
        });
    }

    /** The user wins every game; an arena win also pays the arena's reward once. */
    static SixGameResult.GameResultResponse result(String roomId, Room room) {
        SixGameResult.GameResultResponse out = new SixGameResult.GameResultResponse();
        out.gameId = room.gameId;
        out.roomId = roomId;
        SixGameBase.UserGameResult mine = new SixGameBase.UserGameResult();
        mine.user = new ImBasic.User();
        mine.user.uid = room.userId;
        mine.result = 1;
        mine.score = 100;
        SixGameBase.UserGameResult other = new SixGameBase.UserGameResult();
        other.user = new ImBasic.User();
        other.user.uid = OPPONENT_ID;
        other.result = 3;
        other.score = 60;
        out.userGameResult = new SixGameBase.UserGameResult[]{mine, other};
        out.score = 100;
        out.scoreStr = "100";
        out.unit = "pt";
        out.showScore = true;
        out.gameAd = new SixGameAd.GameAdInfo();
        out.gameAd.showAdEntry = false;
        out.gameAd.gameAdTip = "";
        out.incentiveCoin = RESULT_COINS;
        out.incentiveCoinIfViewedAd = RESULT_COINS * 2;
        out.coinIncentiveFlowId = room.flowId;
        if (!room.arenaId.isEmpty()) {
            SixGameResult.ArenaGameResult arena = new SixGameResult.ArenaGameResult();
            arena.arenaId = room.arenaId;
            arena.arenaCoin = room.bet;
            arena.awardCoin = room.bet * 2;
            arena.adGameAgain = false;
            arena.adFlowId = "";
            arena.arenaEntrance = 1;
            out.arenaGameResult = arena;
        }
        return out;
    }
}
