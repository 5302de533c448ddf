package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModAction;

import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;

import com.aldalin.sixgame.coin.biz.CoinBiz;
import com.aldalin.sixgame.coin.data.CoinMyNewestLotteryResultData;
import com.aldalin.sixgame.coin.events.CoinLotteryResultPushEvent;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;

import java.util.HashMap;

/**
 * Posts the fetch of the user's newest lottery result as a long task and returns at once. A result
 * is handed on as the result push is, in a sticky CoinLotteryResultPushEvent; none, or a failure,
 * posts nothing.
 */
public class getCoinLotteryResultAction implements ModAction {
    @Override
    public ModActionResult execute(HashMap<String, String> args, String callbackId, Object object) {

        AsyncTaskManager.postLongTask(() -> {
            GlobalPBParseResponse<CoinMyNewestLotteryResultData> re = CoinBiz.getCoinMyNewestLotteryResult();
            if (re != null && re.isSuccess() && re.getData() != null
                    && re.getData().hasNewest && re.getData().newestResult != null) {
                EventBusHelper.postSticky2(new CoinLotteryResultPushEvent(re.getData().newestResult));
            }
        });

        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        return "getCoinLotteryResultAction";
    }
}
