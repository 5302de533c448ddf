/*
 * Success callback for submitInviteCode. It passes true to showUserState only when the emitted
 * code is 0, so accepted codes such as 70100 give false. The second argument is true either way.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.functions.Consumer;

class SubmitInviteCodeConsumer implements Consumer {
    final InviteCodePresenter presenter;

    SubmitInviteCodeConsumer(InviteCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object code) {
        Integer icode = (Integer) code;
        if (this.presenter.view != null && this.presenter.view.get() != null) {
            this.presenter.view.get().showUserState(icode == 0, true);
        }

    }
}
