/*
 * Loads share info off the main thread and hands the result, or null on error, back to the weakly
 * held view on the main thread through the two consumer classes.
 */
package com.aldalin.sixgame.core.share;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.aldalin.sixgame.common.ApiUtils;

import java.lang.ref.WeakReference;

public class ShareDialogPresenter {

    public interface ShareDialogView {

    }

    WeakReference<ShareDialogView> viewRef;

    public ShareDialogPresenter(ShareDialogView view) {
        viewRef = new WeakReference<ShareDialogView>(view);
    }

    public void loadShareInfo(final int type, final String id, final int platform) {
        // Once the view has been garbage-collected, no request is made at all.
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Observable.create(new ShareInfoSource(this, type, id, platform))
          .subscribeOn(ApiUtils.getRequestScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ShareSuccessConsumer(this, platform), new ShareErrorConsumer(this, platform));
    }
}
