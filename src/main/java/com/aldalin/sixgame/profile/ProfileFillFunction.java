/*
 * Second stage of the async profile load: fetches the remaining pending ids into the shared result
 * map, which shrinks that list to the ids the server did not return. It passes the already-loading
 * ids on unchanged.
 */
package com.aldalin.sixgame.profile;

import android.util.LongSparseArray;

import io.reactivex.functions.Function;

import java.util.List;

class ProfileFillFunction implements Function {
    final ProfileCache owner;
    final LongSparseArray profiles;
    final List ids;

    ProfileFillFunction(ProfileCache owner, List ids, LongSparseArray profiles) {
        this.owner = owner;
        this.ids = ids;
        this.profiles = profiles;
    }

    @Override
    public Object apply(Object input) {
        List loadedIds = (List) input;
        if (this.ids.size() != 0) {
            this.owner.fetchProfilesFromNetwork(this.profiles, this.ids);
        }
        return loadedIds;
    }
}
