/*
 * Final stage of the async profile load: completes the shared result map and posts it together
 * with the request tag.
 */
package com.aldalin.sixgame.profile;

import android.util.LongSparseArray;

import app.log.Logger;
import app.eventbus.EventBusHelper;

import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.core.profile.event.ProfileCoreAsyncRequireCompleteEvent;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * restIds is the same pending list the fetch stage shrank, so by now it holds only ids the server
 * did not return.
 */
class ProfileLoadCallback implements Consumer {
    final ProfileCache owner;
    final String requestTag;
    final LongSparseArray profiles;
    final List restIds;

    ProfileLoadCallback(ProfileCache owner, LongSparseArray profiles, List restIds, String requestTag) {
        this.owner = owner;
        this.profiles = profiles;
        this.restIds = restIds;
        this.requestTag = requestTag;
    }

    @Override
    public void accept(Object result) {
        List loadedIds = (List) result;
        Iterator iterator = loadedIds.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            // Ids fetched by another caller are read from the cache at this point, which gives
            // null if that fetch has not stored its profile yet.
            ProfileCore profile = this.owner.cache.get(id);
            this.profiles.put(id, profile);
        }

        if (this.restIds.size() != 0) {
            Logger.logError("ProfileManager", "restList is not empty");
            Iterator restIterator = this.restIds.iterator();
            while (restIterator.hasNext()) {
                Long restId = (Long) restIterator.next();
                // Null entries make every requested id a key in the posted map.
                this.profiles.put(restId, null);
            }
        }
        EventBusHelper.post2(new ProfileCoreAsyncRequireCompleteEvent(this.profiles, this.requestTag));
    }
}
