package com.kwai.chat.components.modularization.generatedinit;

import com.kwai.chat.components.modularization.ModProvider;
import com.kwai.chat.components.modularization.ModRouter;

/**
 * Registers the providers and actions named by the modules' @AnnotationAutoGenerateInit
 * (coin, game, personal, task; all with providerInitUseReflection = true).
 */
public class ModularizationInit {
    static final String[][] MODULES = {
            {"com.aldalin.sixgame.coin", "CoinActionProvider",
                    "getCoinLotteryResultAction,LaunchCoinLotteryAction,GetMoneyBalanceAction,LaunchWithdrawAction,GetCoinBalanceAction,LaunchWalletAction,"
                            + "StartCoinRollBackCheckAction,getWithdrawInfoAction"},
            {"com.aldalin.sixgame.game", "GameActionProvider", "IsInGameAction,LaunchGameArenaAction,launchMoneyTree,LaunchStandAloneGame"},
            {"com.aldalin.sixgame.personal", "PersonalActionProvider",
                    "SubmitInviteCodeAction,StartUserRewardCheckAction,LaunchInvitationAction,LaunchCaptureAction,LaunchFaceToFaceAction"},
            {"com.aldalin.sixgame.task", "TaskActionProvider", "RemindFriendAction,LaunchTaskInviteCodeAction"},
    };

    /**
     * No module registers its provider without reflection.
     */
    public static void init() {
    }

    public static void initUseReflection() {
        for (String[] module : MODULES) {
            ModProvider provider = ModRouter.getProvider(module[0] + "." + module[1]);
            if (provider != null) {
                for (String action : module[2].split(",")) {
                    provider.registerActionByName(module[0] + "." + action);
                }
            }
        }
    }
}
