package com.aldalin.sixgame.core.share;

import com.aldalin.sixgame.core.share.data.ShareInfoData;

import io.reactivex.functions.Consumer;

/**
 * Passes loaded info to the dialog on the main thread. Dropped once the weakly held view is gone.
 * The view must be a ShareInfoDialog.
 */
class ShareSuccessConsumer implements Consumer<ShareInfoData> {

    final ShareDialogPresenter presenter;

    final int platform;

    ShareSuccessConsumer(ShareDialogPresenter presenter, int platform) {
        this.presenter = presenter;
        this.platform = platform;
    }

    @Override
    public void accept(ShareInfoData shareInfo) {
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            ((ShareInfoDialog) presenter.viewRef.get()).onShareInfoLoaded(shareInfo, platform);
        }
    }
}
