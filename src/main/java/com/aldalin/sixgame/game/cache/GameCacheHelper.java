/*
 * Builds the on-disk paths for game and engine packages and reads an installed package's version,
 * and also sends three request-response calls for arenas and game tickets. Downloads live under
 * SixGameUtils' downloading directory, each as a file plus a sibling with an "_ing" suffix.
 * Installed content lives in per-id-and-version directories under separate game and engine roots.
 * A version is read only from a directory that carries the marker file that createMarkFile writes,
 * so the marker must be created in a directory before its version can be read. Each network helper
 * serializes a nano request, sends it with a command name and hands the reply to a response
 * parser.
 */
package com.aldalin.sixgame.game.cache;

import android.text.TextUtils;

import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.kuaishou.newproduct.six.game.ticket.nano.SixGameTicket;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.game.data.ArenaSeasonListInfo;
import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.GameTicket;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

import app.util.PacketHelper;

public class GameCacheHelper {

    /**
     * For a game with id "5" and version "3" this is "g_5_3" in the downloading directory; a null
     * game gives null.
     */
    public static File gameCacheFile(GameInfoData game) {
        if (game != null) {
            return new File(SixGameUtils.getDownloadingDir(),
                    "g_" + game.getGameId() + "_" + game.getGameVersion());
        }
        return null;
    }

    /**
     * Same name as gameCacheFile with "_ing" appended, such as "g_5_3_ing".
     */
    public static File gameCacheIngFile(GameInfoData game) {
        if (game != null) {
            return new File(SixGameUtils.getDownloadingDir(),
                    "g_" + game.getGameId() + "_" + game.getGameVersion() + "_ing");
        }
        return null;
    }

    /**
     * Returns null for a null game, and otherwise whatever readVersion gives for the game's
     * directory.
     */
    public static String readGameVersion(GameInfoData game) {
        if (game != null) {
            File dir = gameDir(game);
            if (dir != null) {
                return readVersion(dir);
            }
        }
        return null;
    }

    /**
     * Unlike the download file, the directory name has no "g_" prefix: id "5" and version "3" give
     * "5_3" under the game root.
     */
    public static File gameDir(GameInfoData game) {
        if (game != null) {
            return new File(SixGameUtils.getGrDir(), game.getGameId() + "_" + game.getGameVersion());
        }
        return null;
    }

    public static String gameDirPath(GameInfoData game) {
        File dir = gameDir(game);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return null;
    }

    /**
     * Engine files use a "ge_" prefix with engine type and version, so type "cocos" and version
     * "2" give "ge_cocos_2".
     */
    public static File genCacheFile(GameEngine engine) {
        if (engine != null) {
            return new File(SixGameUtils.getDownloadingDir(),
                    "ge_" + engine.getEngineType() + "_" + engine.getEngineVersion());
        }
        return null;
    }

    public static File genIngFile(GameEngine engine) {
        if (engine != null) {
            return new File(SixGameUtils.getDownloadingDir(),
                    "ge_" + engine.getEngineType() + "_" + engine.getEngineVersion() + "_ing");
        }
        return null;
    }

    /**
     * Does nothing unless the directory already exists, and leaves an existing marker untouched; a
     * failure to create the file is logged and not thrown.
     */
    public static void createMarkFile(File tmpDir) {
        if (tmpDir != null && tmpDir.exists()) {
            final File markFile = new File(tmpDir.getAbsolutePath(), "AutoGenMark.txt");
            if (!markFile.exists()) {
                Logger.logVerbose("mark file gen not exist dir=" + tmpDir.getAbsolutePath());
                try {
                    markFile.createNewFile();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * Returns a version only when both AutoGenMark.txt and config.json exist in the directory.
     */
    private static String readVersion(final File dir) {
        if (dir != null) {
            boolean haveAutoGenMark = false;
            File markFile = new File(dir, "AutoGenMark.txt");
            if (markFile.exists()) {
                haveAutoGenMark = true;
                Logger.logVerbose("mark file check exist dir=" + dir.getAbsolutePath());
            }

            if (haveAutoGenMark) {
                File configTxt = new File(dir, "config.json");
                if (configTxt.exists()) {
                    FileReader reader = null;
                    BufferedReader br = null;
                    try {
                        reader = new FileReader(configTxt);
                        br = new BufferedReader(reader);
                        StringBuffer sb = new StringBuffer();
                        String temp = null;
                        // Lines are joined without separators, which keeps the text valid for JSON
                        // parsing.
                        while ((temp = br.readLine()) != null) {
                            sb.append(temp);
                        }
                        // An empty config file skips parsing and the method returns null.
                        if (!TextUtils.isEmpty(sb)) {
                            JSONObject json = new JSONObject(sb.toString());
                            // optString returns its default rather than null when the "version"
                            // key is absent, so callers can get a non-null value with no version
                            // in it.
                            return json.optString("version");
                        }
                    } catch (Exception e) {
                    } finally {
                        // Any read or JSON error is swallowed by the empty catch, both readers are
                        // closed here, and execution falls through to return null.
                        CommonUtils.flushAndCloseQuietly(reader);
                        CommonUtils.flushAndCloseQuietly(br);
                    }
                }
            }
        }
        return null;
    }

    public static String readGenVersion(GameEngine engine) {
        if (engine != null) {
            File dir = genDir(engine);
            if (dir != null) {
                return readVersion(dir);
            }
        }
        return null;
    }

    /**
     * Engine directories carry no "ge_" prefix: type and version joined by "_" under the engine
     * root.
     */
    public static File genDir(GameEngine engine) {
        if (engine != null) {
            return new File(SixGameUtils.getGeDir(),
                    engine.getEngineType() + "_" + engine.getEngineVersion());
        }
        return null;
    }

    /**
     * Sends an arena-list request with no fields set under command "GameArena.List". The buffer is
     * sized to the request's serialized size, and GlobalPBParseResponse converts the reply into
     * ArenaSeasonListInfo.
     */
    public static GlobalPBParseResponse<ArenaSeasonListInfo> fetchGameArenaList() {
        MessageNano request = new SixGameArena.GameArenaListRequest();

        int serviceId = 1;
        PacketData packetData = new PacketData();
        packetData.setCommand("GameArena.List");
        byte[] bytes = new byte[request.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(serviceId,
                PacketHelper.serializeAndSend(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10000),
                ArenaSeasonListInfo.class, SixGameArena.GameArenaListResponse.class);
    }

    /**
     * Queries the ticket for one game under "Game.Ticket.Query", converting the reply into
     * GameTicket; unlike the arena call it passes an extra true flag to processPacket.
     */
    public static GlobalPBParseResponse<GameTicket> queryGameTicket(String gameId) {
        SixGameTicket.QueryGameTicketRequest requestProto = new SixGameTicket.QueryGameTicketRequest();
        requestProto.gameId = gameId;

        int serviceId = 1;
        PacketData packetData = new PacketData();
        packetData.setCommand("Game.Ticket.Query");
        byte[] bytes = new byte[requestProto.getSerializedSize()];
        return GlobalPBParseResponse.processPacket(serviceId,
                PacketHelper.serializeAndSend(requestProto, bytes, 0, bytes.length, packetData, bytes, packetData, 10000),
                GameTicket.class, SixGameTicket.QueryGameTicketResponse.class, true);
    }

    /**
     * viewedAdSeconds is sent as the request's viewAdDuration. The reply is returned as a
     * GlobalRawResponse rather than converted, and a serviceId of -1 is passed instead of the 1
     * used by the other two calls.
     */
    public static GlobalRawResponse consumeGameTicket(String gameId, boolean hasViewAd, String ticketId,
                                                int advertiserId, int viewedAdSeconds) {
        SixGameTicket.ConsumeGameTicketRequest requestProto = new SixGameTicket.ConsumeGameTicketRequest();
        requestProto.gameId = gameId;
        requestProto.viewAd = hasViewAd;
        requestProto.ticketId = ticketId;
        requestProto.advertiserId = advertiserId;
        requestProto.viewAdDuration = viewedAdSeconds;

        int serviceId = -1;
        PacketData packetData = new PacketData();
        packetData.setCommand("Game.Ticket.Consume");
        byte[] bytes = new byte[requestProto.getSerializedSize()];
        return GlobalRawResponse.processPacket(
                PacketHelper.serializeAndSend(requestProto, bytes, 0, bytes.length, packetData, bytes, packetData, 10000),
                SixGameTicket.ConsumeGameTicketResponse.class, serviceId, true);
    }
}
