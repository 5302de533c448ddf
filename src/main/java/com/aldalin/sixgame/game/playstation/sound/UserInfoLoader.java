/*
 * Eager singleton that answers a user info request from the profile cache. A positive numeric user
 * id is looked up on an urgent background task. When a profile is found, its id, name, sized
 * avatar url and gender are posted as a sticky PSGameUserInfoResponseEvent; invalid ids and cache
 * misses produce no event.
 */
package com.aldalin.sixgame.game.playstation.sound;

import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.game.playstation.data.UserInfoRequestParams;
import com.aldalin.sixgame.game.playstation.data.UserInfoResponseParams;
import com.aldalin.sixgame.game.playstation.event.PSGameUserInfoResponseEvent;
import com.aldalin.sixgame.profile.ProfileCache;

public class UserInfoLoader {
    private static UserInfoLoader instance = new UserInfoLoader();

    private UserInfoLoader() {
    }

    public static UserInfoLoader getInstance() {
        return instance;
    }

    public void loadUserInfo(UserInfoRequestParams params) {
        if (params != null) {
            // The fallback is 0, so ids that fail to parse or that parse to 0 or less, such as
            // "-5", are dropped by the check below.
            long userId = CommonUtils.parseLongOr(params.getUserId(), 0L);
            if (userId > 0) {
                AsyncTaskManager.postUrgentTask(() -> {
                    ProfileCore profileCore = ProfileCache.getInstance().getProfile(userId);
                    if (profileCore != null) {
                        String url = ResourceConfig.getSizedUrl(profileCore.getAvatar(), 1);
                        UserInfoResponseParams result = new PSGameUserInfoResponseEvent();
                        result.add(String.valueOf(profileCore.getUserId()), profileCore.getName(), url, profileCore.getGender());
                        // Posted sticky, so a subscriber that registers after the lookup still
                        // receives it.
                        EventBusHelper.postSticky2(result);
                    }
                });
            }
        }
    }
}
