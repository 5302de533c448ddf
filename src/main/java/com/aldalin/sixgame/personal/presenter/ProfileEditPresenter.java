/*
 * Supports the profile edit screen for a SettingsView that is held weakly. An EventBus handler
 * records the image path chosen for this screen's preview. hasChanges compares an edited
 * BasicProfile against AccountManager's stored profile and records which fields differ in
 * bindTypes. saveProfile runs ProfileCheckSource off the main thread and hands its result to
 * ProfileStateConsumer. bindTypes stays null until hasChanges has run with two non-null profiles.
 */
package com.aldalin.sixgame.personal.presenter;

import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.profile.data.BasicProfile;
import com.aldalin.sixgame.personal.view2.SettingsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileEditPresenter {
    WeakReference<SettingsView> view;
    /**
     * Set only by onEvent. A non-empty value makes hasChanges count the avatar as changed.
     */
    String avatarPath;
    /**
     * Rebuilt on each hasChanges call that has both profiles. It holds 1 for name, 2 for gender, 3
     * for avatar and 4 for birthday.
     */
    Set<Integer> bindTypes;

    public ProfileEditPresenter(SettingsView view) {
        this.view = new WeakReference<SettingsView>(view);
    }

    /**
     * Runs on an EventBus background thread, so the call to the view is posted to the app handler
     * instead of being made here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ImagePreviewOkEvent event) {
        if (event == null || !isViewAlive()) {
            return;
        }
        // Only events whose uniqueKey equals this view's hashCode as a decimal string are handled,
        // so previews opened by other screens are ignored.
        if (String.valueOf(view.get().hashCode()).equals(event.uniqueKey)) {
            // Stored in the field for hasChanges, and copied to a local so the posted callback can
            // use it.
            final String avatarPath = this.avatarPath = event.filePath;
            AppContext.getHandler().post(() -> {
                // Checked again inside the runnable because the view may go away between posting
                // and running.
                if (isViewAlive()) {
                    view.get().showError(avatarPath);
                }
            });
        }
    }

    public boolean hasChanges(BasicProfile newProfile) {
        BasicProfile oldProfile = AccountManager.getInstance().getBasicProfile();
        boolean isChanged = false;
        // If either profile is null, bindTypes keeps its previous value and false is returned.
        if (newProfile != null && oldProfile != null) {
            bindTypes = new HashSet<Integer>();
            if (!TextUtils.isEmpty(avatarPath)) {
                isChanged = true;
                // avatar changed
                bindTypes.add(3);
            }

            String oldName = oldProfile.getName();
            String newName = newProfile.getName();
            // Examples: old "Ann" with new "" matches the second clause. Old "Ann" with new "Bo"
            // matches the third. Two empty names match none of the clauses.
            if (((TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(newName)) || (!TextUtils.isEmpty(oldName) && TextUtils.isEmpty(newName)) ||
                    ((!TextUtils.isEmpty(oldName) || !TextUtils.isEmpty(newName)) && !oldName.equals(newName)))) {
                isChanged = true;
                // name changed
                bindTypes.add(1);
            }

            // Each field check is independent, so one call can add several codes, for example 1
            // and 4 when both name and birthday differ.
            if (oldProfile.getBirthday() != newProfile.getBirthday()) {
                isChanged = true;
                // birthday changed
                bindTypes.add(4);
            }

            if (oldProfile.getGender() != newProfile.getGender()) {
                isChanged = true;
                // gender changed
                bindTypes.add(2);
            }

            return isChanged;
        } else {
            Logger.logDebug("ProfileEditPresenter", "myProfile=" + oldProfile);
            return isChanged;
        }
    }

    public void saveProfile(BasicProfile profile) {
        if (!isViewAlive()) {
            return;
        }

        // Bound until the activity's DESTROY event, whereas the other presenters in this package
        // use getLifecycleProvider.
        Observable.create(new ProfileCheckSource(this, profile))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ProfileStateConsumer(this));
    }

    final boolean isViewAlive() {
        return view != null && view.get() != null;
    }
}
