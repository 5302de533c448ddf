/*
 * Pairs a LongSparseArray of ProfileCore values, keyed by long, with a string key; the constructor
 * stores both references as given.
 */
package com.aldalin.sixgame.core.profile.event;

import android.util.LongSparseArray;

import com.aldalin.sixgame.core.profile.data.ProfileCore;

public class ProfileCoreAsyncRequireCompleteEvent {

    public LongSparseArray<ProfileCore> array;

    public String uniqueKey;

    public ProfileCoreAsyncRequireCompleteEvent(LongSparseArray<ProfileCore> array, String uniqueKey) {
        this.array = array;
        this.uniqueKey = uniqueKey;
    }
}
