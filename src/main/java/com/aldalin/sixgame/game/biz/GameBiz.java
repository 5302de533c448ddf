/*
 * Wraps the game hall's network calls and a local cache of game, engine and banner data. Each
 * network method checks its key argument, fills a protobuf nano request, serializes it into a
 * packet tagged with a command name such as "Game.Match", and sends it with a blocking call and a
 * 10 * 1000 timeout argument. The reply is decoded by GlobalRawResponse or GlobalPBParseResponse.
 * The cache keeps each object as a JSON string in a KvtBiz row grouped by a GameKvtTypeConst type:
 * the save methods write rows, the FromDB methods read a whole type group back, and the delete
 * methods clear one group.
 */
package com.aldalin.sixgame.game.biz;

import android.text.TextUtils;

import app.util.PacketHelper;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.arena.nano.SixGameArena;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;
import com.kwai.chat.components.appbiz.kvt.KvtBiz;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import app.json.JsonUtil;
import app.log.Logger;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.game.consts.GameKvtTypeConst;
import com.aldalin.sixgame.game.data.GameArenaData;
import com.aldalin.sixgame.game.data.GameEngineInfo;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GameListBannerItem;
import com.aldalin.sixgame.game.data.GameListResult;
import com.aldalin.sixgame.game.data.GamePickCoinResult;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.data.ViewAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no field holds data, so calls share nothing except the KvtBiz store
 * and the link client singleton.
 */
public class GameBiz {

    /**
     * log tag
     */
    public static final String TAG = "GameBiz";

    /**
     * 取消游戏匹配
     */
    public static GlobalRawResponse cancelGameMatch(String gameId, String clientSeq) {
        // An empty or null gameId returns null before any packet is built, so callers must handle
        // null as well as a failed response; clientSeq is not checked and is sent as given.
        if (TextUtils.isEmpty(gameId)) {
            Logger.logError("GameBizcancelGameMatch id is null");
            return null;
        }
        SixGameMatch.GameMatchCancelRequest request = new SixGameMatch.GameMatchCancelRequest();
        request.gameId = gameId;
        request.clientSeq = clientSeq;

        PacketData packetData = PacketHelper.createPacket("Game.CancelMatch");
        // The buffer is sized to exactly getSerializedSize() after every field is set, so
        // toByteArray fills it from offset 0 to its end with no spare bytes.
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);
        packetData.setData(bytes);

        //发送数据，等待返回
        PacketData result = KwaiLinkClientManager.getInstance().sendSync(packetData, 10 * 1000);
        // The reply packet from the blocking send is decoded as a GameMatchCancelResponse.
        return GlobalRawResponse.processPacket(result, SixGameMatch.GameMatchCancelResponse.class);
    }

    /**
     * Each of the three delete methods clears one whole type group, the same type its save and
     * FromDB methods use, and returns KvtBiz's result unchanged.
     */
    public static boolean deleteAllGameEngineFromDB() {
        return KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST, false);
    }

    public static boolean deleteAllGameInfoFromDB() {
        return KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST, false);
    }

    public static boolean deleteAllGameListBannerItemFromDB() {
        return KvtBiz.deleteKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST, false);
    }

    /**
     * 匹配游戏
     */
    public static GlobalRawResponse gameMatch(String gameId, String arenaId, ViewAd viewAd, String clientSeq) {
        if (TextUtils.isEmpty(gameId)) {
            Logger.logError("GameBizgameMatch id is null");
            return null;
        }
        SixGameMatch.GameMatchRequest request = new SixGameMatch.GameMatchRequest();
        request.gameId = gameId;
        // A null arenaId is sent as an empty string rather than left unset, while a null viewAd
        // leaves the request's viewAd field at its default.
        request.arenaId = StringUtils.nullToEmpty(arenaId);
        if (null != viewAd) {
            request.viewAd = viewAd.toPb();
        }
        request.clientSeq = clientSeq;

        PacketData packetData = PacketHelper.createPacket("Game.Match");
        byte[] bytes = new byte[request.getSerializedSize()];
        MessageNano.toByteArray(request, bytes, 0, bytes.length);
        packetData.setData(bytes);

        //发送数据，等待返回
        PacketData result = KwaiLinkClientManager.getInstance().sendSync(packetData, 10 * 1000);
        // Same blocking send and timeout as cancelGameMatch, decoded as GameMatchResponse.
        return GlobalRawResponse.processPacket(result, SixGameMatch.GameMatchResponse.class);
    }

    /**
     * 获取游戏竞技信息接口
     */
    public static GlobalPBParseResponse<GameArenaData> getGameArenaList() {
        MessageNano request = new SixGameArena.GameArenaListRequest();

        PacketData packetData = PacketHelper.createPacket("GameArena.List");
        // Unlike the match methods, serializing and sending both happen inside
        // PacketHelper.sendPacket, which gets the request, this buffer sized to it, and the
        // packet.
        byte[] bytes = new byte[request.getSerializedSize()];

        PacketData result = PacketHelper.sendPacket(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10 * 1000);
        // The parsed reply is wrapped as GameArenaData.
        return GlobalPBParseResponse.processPacket(1, result, GameArenaData.class,
                SixGameArena.GameArenaListResponse.class);
    }

    /**
     * 从数据库中读取游戏引擎信息
     */
    public static List<GameEngineInfo> getGameEngineListFromDB() {
        // A missing or empty group returns null rather than an empty list, so callers must check
        // for null. Null rows are skipped, so the list can be shorter than the row count, and each
        // value is parsed from JSON written by a saveGameEngineToDB overload.
        List<KvtDataObj> dataObj = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST);
        if (null != dataObj && !dataObj.isEmpty()) {
            final List<GameEngineInfo> info = new ArrayList<>(dataObj.size());
            for (KvtDataObj kvtDataObj : dataObj) {
                if (kvtDataObj != null) {
                    info.add(JsonUtil.fromJson(kvtDataObj.getValue(), GameEngineInfo.class));
                }
            }
            return info;
        }
        return null;
    }

    /**
     * 获取游戏列表
     */
    public static GlobalPBParseResponse<GameListResult> getGameList() {
        MessageNano request = new SixGameInfo.GameListRequest();

        PacketData packetData = PacketHelper.createPacket("Game.List");
        byte[] bytes = new byte[request.getSerializedSize()];

        PacketData result = PacketHelper.sendPacket(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10 * 1000);
        return GlobalPBParseResponse.processPacket(1, result, GameListResult.class,
                SixGameInfo.GameListResponse.class);
    }

    /**
     * 从数据库中读取游戏上banner信息
     */
    public static List<GameListBannerItem> getGameListBannerItemListFromDB() {
        // Same read pattern as the engine list; rows are kept in the order KvtBiz returns them,
        // with no sorting by the index keys that saveGameListBannerItemToDB writes.
        List<KvtDataObj> dataObj = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST);
        if (null != dataObj && !dataObj.isEmpty()) {
            final List<GameListBannerItem> info = new ArrayList<>(dataObj.size());
            for (KvtDataObj kvtDataObj : dataObj) {
                if (kvtDataObj != null) {
                    info.add(JsonUtil.fromJson(kvtDataObj.getValue(), GameListBannerItem.class));
                }
            }
            return info;
        }
        return null;
    }

    /**
     * 从数据库中读取游戏资源信息
     */
    public static List<GameInfo> getGameListFromDB() {
        // Same read pattern; values come from either saveGameInfoToDB overload.
        List<KvtDataObj> dataObj = KvtBiz.getKvtByType(GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST);
        if (null != dataObj && !dataObj.isEmpty()) {
            final List<GameInfo> info = new ArrayList<>(dataObj.size());
            for (KvtDataObj kvtDataObj : dataObj) {
                if (kvtDataObj != null) {
                    info.add(JsonUtil.fromJson(kvtDataObj.getValue(), GameInfo.class));
                }
            }
            return info;
        }
        return null;
    }

    /**
     * 确认游戏结算
     */
    public static GlobalPBParseResponse<GameResult> getGameResult(String gameId, String roomId) {
        // Only gameId is checked; a null roomId is assigned to the request as is.
        if (TextUtils.isEmpty(gameId)) {
            Logger.logError("GameBizgameResult id is null");
            return null;
        }
        SixGameResult.GameResultRequest request = new SixGameResult.GameResultRequest();
        request.gameId = gameId;
        request.roomId = roomId;

        PacketData packetData = PacketHelper.createPacket("Game.Result");
        byte[] bytes = new byte[request.getSerializedSize()];

        PacketData result = PacketHelper.sendPacket(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10 * 1000);
        return GlobalPBParseResponse.processPacket(1, result, GameResult.class,
                SixGameResult.GameResultResponse.class);
    }

    /**
     * 领取游戏奖励
     */
    public static GlobalPBParseResponse<GamePickCoinResult> pickGameCoin(GameResult gameResult, boolean finishViewedAd,
                                                                         int advertiserId, String adItemId, int viewAdDuration) {
        // A null gameResult returns null without sending. The game, room and incentive flow IDs
        // all come from this earlier settlement result, so getGameResult must have succeeded
        // first.
        if (gameResult == null) {
            Logger.logError("GameBizgamePickCoin() gameResult is null");
            return null;
        }
        SixGameResult.GameResultPickCoinRequest request = new SixGameResult.GameResultPickCoinRequest();
        request.gameId = gameResult.getGameId();
        request.roomId = gameResult.getRoomId();
        request.coinIncentiveFlowId = gameResult.getCoinIncentiveFlowId();
        // The ad fields are set only when the ad was fully viewed. Otherwise advertiserId,
        // adItemId and viewAdDuration keep the new request's defaults even if the caller passed
        // values, and finishViewedAd is left unset.
        if (finishViewedAd) {
            request.advertiserId = advertiserId;
            request.adItemId = adItemId;
            request.finishViewedAd = finishViewedAd;
            request.viewAdDuration = viewAdDuration;
        }
        PacketData packetData = PacketHelper.createPacket("Game.Result.Pick.Coin");
        byte[] bytes = new byte[request.getSerializedSize()];

        PacketData result = PacketHelper.sendPacket(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10 * 1000);
        // The trailing -1 and true arguments differ from the other parse calls in this class and
        // are passed through as given.
        return GlobalPBParseResponse.processPacket(1, result, GamePickCoinResult.class,
                SixGameResult.GameResultPickCoinResponse.class, -1, true);
    }

    /**
     * 保存游戏引擎信息到数据库
     */
    public static boolean saveGameEngineToDB(GameEngineInfo info) {
        if (info != null) {
            // The row key is the engine type as a string, the same key the list overload uses, and
            // the value is the whole object as JSON. True is returned only when insertKvt reports
            // more than zero.
            return KvtBiz.insertKvt(
                    new KvtDataObj(String.valueOf(info.getEngineType()), JsonUtil.toJson(info), GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST),
                    true) > 0;
        } else {
            return false;
        }
    }

    /**
     * 保存游戏基本信息到数据库
     */
    public static boolean saveGameInfoToDB(List<GameInfo> infoList) {
        if (infoList != null && !infoList.isEmpty()) {
            // Null entries are skipped and each row is keyed by gameId. If every entry is null, an
            // empty list is still handed to bulkInsertKvt.
            final List<KvtDataObj> info = new ArrayList<>(infoList.size());
            for (GameInfo gameInfo : infoList) {
                if (gameInfo != null) {
                    info.add(new KvtDataObj(gameInfo.getGameId(),
                            JsonUtil.toJson(gameInfo), GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST));
                }
            }
            // Success means bulkInsertKvt reported more than zero rows, not that every entry was
            // written.
            return KvtBiz.bulkInsertKvt(info, true) > 0;
        } else {
            return false;
        }
    }

    /**
     * 保存游戏大厅上的banner信息到数据库
     */
    public static boolean saveGameListBannerItemToDB(List<GameListBannerItem> infoList) {
        if (infoList != null && !infoList.isEmpty()) {
            final List<KvtDataObj> info = new ArrayList<>(infoList.size());
            for (int i = 0; i < infoList.size(); i++) {
                GameListBannerItem gameListBannerItem = infoList.get(i);
                if (gameListBannerItem != null) {
                    // The key is the item's position in the input list, null slots included. For
                    // example [a, null, c] gives keys "0" and "2", so a null leaves a gap in the
                    // numbering.
                    info.add(new KvtDataObj(String.valueOf(i),
                            JsonUtil.toJson(gameListBannerItem), GameKvtTypeConst.GAME_KVT_TYPE_GAME_BANNER_ITEM_LIST));
                }
            }
            return KvtBiz.bulkInsertKvt(info, true) > 0;
        } else {
            return false;
        }
    }

    /**
     * 订阅竞技信息接口
     */
    public static GlobalRawResponse subscribeGameArena(int id, String seasonId) {
        // Only seasonId is checked and sent; id never goes into the request and is only passed on
        // to processPacket.
        if (TextUtils.isEmpty(seasonId)) {
            Logger.logError(TAG, "subscribeGameArena seasonId is empty");
            return null;
        }
        SixGameArena.SubscribeGameArenaRequest request = new SixGameArena.SubscribeGameArenaRequest();
        request.seasonId = seasonId;

        PacketData packetData = PacketHelper.createPacket("GameArena.Subscribe");
        byte[] bytes = new byte[request.getSerializedSize()];

        PacketData result = PacketHelper.sendPacket(request, bytes, 0, bytes.length, packetData, bytes, packetData, 10 * 1000);
        return GlobalRawResponse.processPacket(result, SixGameArena.SubscribeGameArenaResponse.class, id, true);
    }

    /**
     * 保存游戏引擎信息到数据库
     */
    public static boolean saveGameEngineToDB(List<GameEngineInfo> infoList) {
        // Same pattern as saveGameInfoToDB for lists: nulls are skipped and each row is keyed by
        // the engine type as a string.
        if (infoList != null && !infoList.isEmpty()) {
            final List<KvtDataObj> info = new ArrayList<>(infoList.size());
            for (GameEngineInfo engineInfo : infoList) {
                if (engineInfo != null) {
                    info.add(new KvtDataObj(String.valueOf(engineInfo.getEngineType()),
                            JsonUtil.toJson(engineInfo), GameKvtTypeConst.GAME_KVT_TYPE_GAME_ENGINE_LIST));
                }
            }
            return KvtBiz.bulkInsertKvt(info, true) > 0;
        } else {
            return false;
        }
    }

    /**
     * 保存游戏基本信息到数据库
     */
    public static boolean saveGameInfoToDB(GameInfo info) {
        // A null info short-circuits to false without touching the store; unlike the single engine
        // save, insertKvt is called here without the extra true argument.
        return info != null && KvtBiz.insertKvt(
                new KvtDataObj(info.getGameId(), JsonUtil.toJson(info),
                        GameKvtTypeConst.GAME_KVT_TYPE_GAME_LIST)) > 0;
    }
}
