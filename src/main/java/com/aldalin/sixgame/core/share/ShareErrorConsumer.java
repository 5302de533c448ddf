/*
 * On a failed load, calls onShareInfoLoaded with null info so the dialog falls back to default
 * share content; the view must be a ShareInfoDialog for the cast.
 */
package com.aldalin.sixgame.core.share;

import io.reactivex.functions.Consumer;

class ShareErrorConsumer implements Consumer<Throwable> {

    final ShareDialogPresenter presenter;

    final int platform;

    ShareErrorConsumer(ShareDialogPresenter presenter, int platform) {
        this.presenter = presenter;
        this.platform = platform;
    }

    @Override
    public void accept(Throwable throwable) {
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            ((ShareInfoDialog) presenter.viewRef.get()).onShareInfoLoaded(null, platform);
        }
    }
}
