/*
 * Names the coin provider and its actions as strings. The annotation carries the package, the
 * provider class name and a comma-separated list of eight action class names. The constants here
 * repeat the provider name and six of those action names verbatim, so renaming an action means
 * changing both places.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.annotation.AnnotationAutoGenerateInit;

@AnnotationAutoGenerateInit(
        providerInitUseReflection = true,
        packageName = "com.aldalin.sixgame.coin",
        providerClassName = "CoinActionProvider",
        actionClassNames = "getCoinLotteryResultAction,LaunchCoinLotteryAction,GetMoneyBalanceAction,LaunchWithdrawAction,GetCoinBalanceAction,LaunchWalletAction,StartCoinRollBackCheckAction,getWithdrawInfoAction"
)
public interface CoinActionProviderConst {
    String PROVIDE = "CoinActionProvider";
    String ACTION_LaunchWalletAction = "LaunchWalletAction"; //跳转钱包
    String ACTION_LaunchWithdrawAction = "LaunchWithdrawAction"; //跳转提现
    String ACTION_LaunchCoinLotteryAction = "LaunchCoinLotteryAction"; //跳转金币摇奖
    String ACTION_GetCoinBalanceAction = "GetCoinBalanceAction"; //获取金币余额
    String ACTION_GetMoneyBalanceAction = "GetMoneyBalanceAction"; //获取现金余额
    String ACTION_getCoinLotteryResultAction="getCoinLotteryResultAction";//获取金币摇奖结果
}
