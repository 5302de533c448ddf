/*
 * Groups string constants for the coin feature: names for a remote event channel, identifiers for
 * coin, lottery, banner and exchange requests and pushes, and the pieces used to build a withdraw
 * page address.
 */
package com.aldalin.sixgame.coin.consts;

public class CoinConst {

    public interface RemoteEvent {
        String PROVIDER = "CoinActionProvider";
        String BALANCE_CHANGE = "BalanceChangeEvent";
    }

    /**
     * Every value is an opaque identifier string; renaming a constant is harmless, but changing
     * its value changes the identifier itself.
     */
    public interface Cmd {
        String COIN_BALANCE = "Game.Coin.Balance"; //游戏币余额获取
        String PUSH_COIN_BALANCE = "Push.Game.Coin.Balance"; //游戏币余额变化Push
        String COIN_FLOW_LIST = "Game.Coin.Flow.List"; //游戏币流水
        String COIN_EXCHANGE = "Game.Coin.Exchange.Apply"; //游戏币兑换请求
        String COIN_WITHDRAW_INFO = "Game.Coin.Withdraw.Info.Get"; //提取游戏币
        String COIN_LOTTERY_LIST = "Coin.Lottery.List"; //金币彩票list
        String COIN_LOTTERY_BET = "Coin.Lottery.Bet"; //金币彩票下注
        String PUSH_MONEY_REDPACKET = "Push.Game.Money.Red.Packet"; //现金红包Push
        String COIN_BANNER_LIST = "Game.Coin.Banner.List"; //金币页面Banner
        String COIN_LOTTERY_HISTORY = "Coin.My.Lottery.History"; //Coin获取中奖纪录
        String PUSH_COIN_LOTTERY_RESULT = "Push.Coin.Lottery.Result"; //游戏币开奖结果Push
        String COIN_MY_NEWEST_LOTTERY_RESULT = "Coin.My.Newest.Lottery.Result"; //获取我的最新彩票开奖结果
        String COIN_EXCHANGE_TIPS = "Game.Coin.Exchange.Tips"; //Coin->Money 兑换提示
    }

    /**
     * WITHDRAW_PATH ends with '?' and each other key ends with '=', so an address is formed by
     * putting a host before the path and appending key=value parameters after it; the two host
     * constants choose between release and test.
     */
    public interface Withdraw {
        String WITHDRAW_PATH = "/kspay/account/withdraw/index.html#/index?";
        String AMOUNT_PREFIX = "withdrawAmount=";
        String ACCOUNT_GROUP_KEY = "accountGroupKey=";
        String PROVIDERS = "providers=";
        String PRODUCTION = "https://www.paygate.example"; // for release
        String TEST = "https://paygw-web.test.paygate.example"; // for test

    }
}
