/*
 * Negative button of the not-enough-coins alert: posts a FinishActivityEvent on the event bus,
 * then uses BizUtils to open the app's game-tab deep link from the result page's activity.
 */
package com.aldalin.sixgame.game.fragment;

import app.eventbus.EventBusHelper;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;
import com.aldalin.sixgame.core.utils.BizUtils;

/**
 * 去获取狗币
 */

 class GameResultFragment$8$2 implements SixGameCommonAlertDialog.OnDialogButtonClickListener {
    final GameResultFragment$8 parent;

    GameResultFragment$8$2(GameResultFragment$8 parent) {
        this.parent = parent;
    }

    @Override
    public void onClickButton(SixGameCommonAlertDialog dialog) {
        EventBusHelper.post2(new FinishActivityEvent());
        BizUtils.jump(parent.fragment.getBaseFragmentActivity(), "sixgame://gototab?launchpage=gametab");
    }
}
