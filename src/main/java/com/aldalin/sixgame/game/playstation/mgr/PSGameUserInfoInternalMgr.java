/*
 * Fetches a user's profile on a background task and publishes the name, avatar and gender as a
 * sticky response event. The request must carry a positive numeric user id; otherwise the call
 * returns with no event. Nothing is posted when the profile lookup returns null.
 */
package com.aldalin.sixgame.game.playstation.mgr;

import app.task.AsyncTaskManager;
import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.profile.ProfileManager;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.game.playstation.data.UserInfoRequestParams;
import com.aldalin.sixgame.game.playstation.data.UserInfoResponseParams;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;

public class PSGameUserInfoInternalMgr {

    private static final String TAG = "PSGameUserInfoInternalMgr";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PSGameUserInfoInternalMgr sInstance = new PSGameUserInfoInternalMgr();

    public static PSGameUserInfoInternalMgr getInstance() {
        return sInstance;
    }

    private PSGameUserInfoInternalMgr() {}

    public void get(UserInfoRequestParams params) {
        if (params == null) {
            return;
        }
        // The id text is parsed with a default of 0, and any value of 0 or below ends the call
        // with no task and no event.
        final long userId = CommonUtils.parseLongOr(params.getUserId(), 0L);
        if (userId <= 0) {
            return;
        }
        AsyncTaskManager.postUrgentTask(() -> {
            // The synchronous profile fetch runs inside the urgent task, not on the caller's
            // thread.
            ProfileCore profileCore =  ProfileManager.getInstance().requireProfileCoreSync(userId);
            if (profileCore != null) {
                String avatarUrl = ResourceConfig.getScaledUrl(profileCore.getAvatar(), 1);
                // The response object is itself a PSGameUserInfoResponseEvent, so the filled
                // params can be posted as the event directly.
                UserInfoResponseParams responseParams = new PSGameUserInfoResponseEvent();
                responseParams.add(String.valueOf(profileCore.getUserId()), profileCore.getName(), avatarUrl, profileCore.getGender());
                EventBusHelper.postSticky2(responseParams);
            }
        });
    }

}
