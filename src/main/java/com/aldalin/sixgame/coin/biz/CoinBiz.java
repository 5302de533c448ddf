/*
 * Wraps each coin and coin-lottery server call in its own static method. Each method fills a nano
 * protobuf request, creates a packet under a fixed command string and sends it through
 * PacketHelper. It then passes the returned packet to GlobalPBParseResponse.processPacket together
 * with a data class and the protobuf response class, and returns the parsed result. The methods
 * keep no state and do not call each other, so callers may use them in any order.
 */
package com.aldalin.sixgame.coin.biz;

import app.util.PacketHelper;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;
import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.coin.data.CoinBalance;
import com.aldalin.sixgame.coin.data.CoinExchangeResponseData;
import com.aldalin.sixgame.coin.data.CoinFlowResponseData;
import com.aldalin.sixgame.coin.data.CoinLotteryBetData;
import com.aldalin.sixgame.coin.data.CoinLotteryListData;
import com.aldalin.sixgame.coin.data.CoinMyLotteryHistoryData;
import com.aldalin.sixgame.coin.data.CoinMyNewestLotteryResultData;
import com.aldalin.sixgame.coin.data.CoinWithdrawInfoResponseData;
import com.aldalin.sixgame.coin.data.GameCoinBannerListData;
import com.aldalin.sixgame.coin.data.GameCoinExchangeTipsData;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

public class CoinBiz {
    private static final String TAG = "CoinBiz";

    /**
     * 获取金钱的bizResult对象
     */
    public static GlobalPBParseResponse<CoinBalance> getCoinBalance(int... coinTypes) {
        // An empty or null coinTypes leaves coinType at the request's default instead of assigning
        // an empty array.
        NewProductCoin.GameCoinBalanceRequest req = new NewProductCoin.GameCoinBalanceRequest();
        if (coinTypes != null && coinTypes.length > 0) {
            req.coinType = coinTypes;
        }

        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Balance");
        // The buffer length comes from getSerializedSize, so every request field has to be set
        // before this line; a field set afterwards would not be counted in the size.
        byte[] reqData = new byte[req.getSerializedSize()];
        // The packet that sendPacket returns replaces the locally created one, and that returned
        // packet is what gets parsed.
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        // Balance is the only call parsed with TYPE_LIST and the only one that leaves out the
        // trailing boolean argument of processPacket.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_LIST, requestPacket,
                CoinBalance.class, NewProductCoin.GameCoinBalanceResponse.class);
    }

    /**
     * 申请兑换金钱
     */
    public static GlobalPBParseResponse<CoinExchangeResponseData> applyExchange() {

        // The apply request goes out with no fields set.
        NewProductCoin.GameCoinExchangeApplyRequest req = new NewProductCoin.GameCoinExchangeApplyRequest();

        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Exchange.Apply");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinExchangeResponseData.class, NewProductCoin.GameCoinExchangeApplyResponse.class, true);
    }

    /**
     * 兑换tips
     */
    public static GlobalPBParseResponse<GameCoinExchangeTipsData> getCoinExchangeTips() {

        // The tips, banner list, withdraw info and lottery list requests are also sent with no
        // fields set; they differ only in command string and parse classes.
        NewProductCoin.GameCoinExchangeTipsRequest req = new NewProductCoin.GameCoinExchangeTipsRequest();

        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Exchange.Tips");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                GameCoinExchangeTipsData.class, NewProductCoin.GameCoinExchangeTipsResponse.class, true);
    }

    /**
     * 获取金币流水列表
     */
    public static GlobalPBParseResponse<CoinFlowResponseData> getCoinFlow(int coinType, String offset) {
        NewProductCoin.GameCoinFlowListRequest req = new NewProductCoin.GameCoinFlowListRequest();
        // offset is assigned as given, null included, whereas getCoinMyLotteryHistory skips a null
        // offset.
        req.coinType = coinType;
        req.offset = offset;

        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Flow.List");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinFlowResponseData.class, NewProductCoin.GameCoinFlowListResponse.class, true);
    }

    /**
     * 获取金币banner列表
     */
    public static GlobalPBParseResponse<GameCoinBannerListData> getCoinBannerList() {
        NewProductCoin.GameCoinBannerListRequest req = new NewProductCoin.GameCoinBannerListRequest();

        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Banner.List");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                GameCoinBannerListData.class, NewProductCoin.GameCoinBannerListResponse.class, true);
    }


    /**
     * 提现信息
     */
    public static GlobalPBParseResponse<CoinWithdrawInfoResponseData> getWithdrawInfo() {

        NewProductCoin.GameCoinWithdrawInfoGetRequest req = new NewProductCoin.GameCoinWithdrawInfoGetRequest();

        // Between these methods only the command string, the request class and the two classes
        // passed to processPacket change; adding a call by copying one means changing all four
        // together.
        PacketData requestPacket = PacketHelper.createPacket("Game.Coin.Withdraw.Info.Get");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinWithdrawInfoResponseData.class, NewProductCoin.GameCoinWithdrawInfoGetResponse.class, true);
    }

    //金币游戏
    /**
     * 金币游戏 - 获取游戏列表
     */
    public static GlobalPBParseResponse<CoinLotteryListData> getCoinLotteryList() {

        // Lottery calls use NewProductCoinLottery messages rather than NewProductCoin, and their
        // command strings have no Game. prefix.
        NewProductCoinLottery.CoinLotteryListRequest req = new NewProductCoinLottery.CoinLotteryListRequest();

        PacketData requestPacket = PacketHelper.createPacket("Coin.Lottery.List");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinLotteryListData.class, NewProductCoinLottery.CoinLotteryListResponse.class, true);
    }

    /**
     * 金币游戏 - 投注
     */
    public static GlobalPBParseResponse<CoinLotteryBetData> getCoinLotteryBetData(String lotteryId,String lotteryRoomId) {

        NewProductCoinLottery.CoinLotteryBetRequest req = new NewProductCoinLottery.CoinLotteryBetRequest();
        // Both ids are copied into the request without any check.
        req.lotteryId = lotteryId;
        req.lotteryRoomId = lotteryRoomId;

        PacketData requestPacket = PacketHelper.createPacket("Coin.Lottery.Bet");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinLotteryBetData.class, NewProductCoinLottery.CoinLotteryBetResponse.class, true);
    }



    /**
     * 金币游戏 - 我最新的开奖结果
     */
    public static GlobalPBParseResponse<CoinMyNewestLotteryResultData> getCoinMyNewestLotteryResult() {

        NewProductCoinLottery.CoinMyNewestLotteryResultRequest req = new NewProductCoinLottery.CoinMyNewestLotteryResultRequest();

        PacketData requestPacket = PacketHelper.createPacket("Coin.My.Newest.Lottery.Result");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        // This is the only call that passes false as the last processPacket argument; every other
        // call that passes one uses true.
        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinMyNewestLotteryResultData.class, NewProductCoinLottery.CoinMyNewestLotteryResultResponse.class, false);
    }

    /**
     * 金币游戏 - 我的开奖历史
     */
    public static GlobalPBParseResponse<CoinMyLotteryHistoryData> getCoinMyLotteryHistory(String offset) {

        NewProductCoinLottery.CoinMyLotteryHistoryRequest req = new NewProductCoinLottery.CoinMyLotteryHistoryRequest();
        // A null offset keeps the request's default offset instead of assigning null.
        if (offset != null)
            req.offset = offset;

        PacketData requestPacket = PacketHelper.createPacket("Coin.My.Lottery.History");
        byte[] reqData = new byte[req.getSerializedSize()];
        requestPacket = PacketHelper.sendPacket(req, reqData, 0,
                reqData.length, requestPacket, reqData, requestPacket, 10000);

        return GlobalPBParseResponse.processPacket(GlobalPBParseResponse.TYPE_SINGLE, requestPacket,
                CoinMyLotteryHistoryData.class, NewProductCoinLottery.CoinMyLotteryHistoryResponse.class, true);
    }

}
