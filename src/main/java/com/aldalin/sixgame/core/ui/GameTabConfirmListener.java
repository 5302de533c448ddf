/*
 * Dialog button handler that posts a FinishActivityEvent with SCOPE_ALL, launches the main screen
 * with a fixed URI through the presenter's activity, then dismisses the dialog.
 */
package com.aldalin.sixgame.core.ui;

import app.eventbus.EventBusHelper;

import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.util.SixGameUtils;

class GameTabConfirmListener implements SimpleDialog.OnDialogButtonClickListener {
    final BasePresenter host;

    GameTabConfirmListener(BasePresenter presenter) {
        host = presenter;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        EventBusHelper.post(new FinishActivityEvent(FinishActivityEvent.SCOPE_ALL));
        SixGameUtils.launchMainWithUri(host.activity, "sixgame://gototab?launchpage=gametab");
        dialog.dismiss();
    }
}
