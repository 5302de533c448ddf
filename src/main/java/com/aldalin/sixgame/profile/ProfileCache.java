/*
 * Caches user profiles and loads missing ones from the server. getProfile and getProfiles block on
 * a worker thread; loadProfiles works asynchronously. Both paths check the LRU cache first and
 * take out ids another caller is already fetching. They then mark the remaining ids in the shared
 * loadingIds set, fetch them in one batch and cache the valid results, and map any id the server
 * did not return to null. The async path splits these steps over ProfileFetchSubscriber,
 * ProfileFillFunction and ProfileLoadCallback. Those stages share the pending list and the result
 * map, and the last one posts a ProfileCoreAsyncRequireCompleteEvent with the caller's tag.
 */
package com.aldalin.sixgame.profile;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.LongSparseArray;
import android.util.LruCache;

import app.log.Assertions;
import app.log.Logger;
import app.eventbus.EventBusHelper;
import app.util.PacketHelper;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameProfile;
import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.profile.event.ProfileCoreAsyncRequireCompleteEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AnnotationSingleton
public class ProfileCache {
    private static volatile ProfileCache instance;
    /**
     * Holds the ids with a fetch in flight. Every access synchronizes on the set itself, including
     * the accesses from the helper classes.
     */
    final Set<Long> loadingIds;
    /**
     * Package-visible so ProfileLoadCallback can read it. It is an android.util.LruCache with the
     * default size of one per entry, so it holds up to 50 profiles.
     */
    LruCache<Long, ProfileCore> cache;

    private ProfileCache() {
        this.loadingIds = new HashSet();
        this.cache = new LruCache<>(50);
        // Registering here is what lets onEvent drop the signed-in user's entry when their profile
        // changes.
        EventBusHelper.register2(this);
    }

    private void removeLoadingIds(List<Long> ids) {
        // Null elements are skipped.
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id != null) {
                synchronized (this.loadingIds) {
                    this.loadingIds.remove(id);
                }
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.POSTING
    )
    public void onEvent(MyProfileChangeEvent event) {
        if (event != null) {
            this.cache.remove(AccountManager.getInstance().getUserId());
        }
    }

    /**
     * A cache miss goes through getProfiles with a one-element list, so this can still return null
     * when the server sends nothing valid for the id.
     */
    @WorkerThread
    public ProfileCore getProfile(long userId) {
        Assertions.require(Looper.myLooper() != Looper.getMainLooper(), "You should never call this method in main thread.");
        ProfileCore profile = (ProfileCore) this.cache.get(userId);
        if (profile == null) {
            ArrayList ids = new ArrayList();
            ids.add(userId);
            LongSparseArray profiles = this.getProfiles(ids);
            if (profiles != null) {
                profile = (ProfileCore) profiles.get(userId);
            }
        }

        return profile;
    }

    /**
     * Package-visible entry point used by ProfileFetchSubscriber.
     */
    List takeLoadedIds(List<Long> ids) {
        return this.takeLoadedIdsInternal(ids);
    }

    /**
     * Mutates ids: cacheProfiles removes each id the server returned, so afterwards ids holds only
     * the still-missing ids, which callers map to null. A null or empty list is only logged.
     */
    void fetchProfilesFromNetwork(LongSparseArray<ProfileCore> profiles, List<Long> ids) {
        GlobalPBParseResponse result;
        if (ids != null && ids.size() != 0) {
            SixGameProfile.ProfileCoreGetRequest request = new SixGameProfile.ProfileCoreGetRequest();
            int size = ids.size();
            long[] uids = new long[size];
            for (int i = 0; i < size; i++) {
                uids[i] = ids.get(i);
            }
            request.uid = uids;
            PacketData requestPacket = PacketHelper.createPacket("Profile.Core.Get");
            byte[] bytes = new byte[request.getSerializedSize()];
            result = GlobalPBParseResponse.processPacket(2, PacketHelper.serializeAndSend(request, bytes, 0, bytes.length, requestPacket, bytes, requestPacket, 10000),
                    ProfileCore.class, SixGameProfile.ProfileCoreGetResponse.class);
        } else {
            Logger.logError("ProfileBiz", "getProfileCoreBatch error! idList empty!");
            result = null;
        }

        if (result != null && result.isSuccess() && result.getDataList() != null) {
            this.cacheProfiles(result.getDataList(), profiles, ids);
        }
        // Runs after any cacheProfiles call took returned ids out of ids, so this releases the ids
        // the server did not return, or all of them if the fetch failed.
        if (ids != null) {
            this.removeLoadingIds(ids);
        }

    }

    // Moves the ids that are already being loaded out of the given list and returns them.
    private List<Long> takeLoadedIdsInternal(List<Long> ids) {
        ArrayList taken = new ArrayList();
        Iterator iterator = ids.iterator();
        // The whole scan runs under the lock, so no id can be added or released between the check
        // and the removal. Example: ids [1, 2, 3] with 2 loading leaves ids as [1, 3] and returns
        // [2].
        synchronized (this.loadingIds) {
            while (iterator.hasNext()) {
                long id = (Long) iterator.next();
                if (this.loadingIds.contains(id)) {
                    iterator.remove();
                    taken.add(id);
                }
            }

            return taken;
        }
    }

    public static ProfileCache getInstance() {
        if (instance == null) {
            synchronized (ProfileCache.class) {
                if (instance == null) {
                    instance = new ProfileCache();
                }
            }
        }

        return instance;
    }

    public ProfileCore getCachedProfile(long userId) {
        return (ProfileCore) this.cache.get(userId);
    }

    @SuppressLint({"CheckResult"})
    public void loadProfiles(List<Long> ids, String requestTag) {
        // A null or empty list does nothing and posts no event.
        if (ids != null && ids.size() != 0) {
            LongSparseArray profiles = new LongSparseArray(ids.size());
            List pendingIds = this.filterCached(ids, profiles);
            // When everything is cached, the event is posted at once on the calling thread.
            if (pendingIds.size() == 0) {
                EventBusHelper.post2(new ProfileCoreAsyncRequireCompleteEvent(profiles, requestTag));
            } else {
                // The chain runs on the scheduler from ApiUtils.observeServiceInfo(). Its three
                // stages share pendingIds and profiles, and the fetch stage shrinks pendingIds to
                // the unreturned ids before the callback reads them.
                Observable.create(new ProfileFetchSubscriber(this, pendingIds)).subscribeOn(ApiUtils.observeServiceInfo())
                        .map(new ProfileFillFunction(this, pendingIds, profiles)).subscribe(new ProfileLoadCallback(this, profiles, pendingIds, requestTag));
            }
        }

    }

    @WorkerThread
    public LongSparseArray<ProfileCore> getProfiles(List<Long> ids) {
        Assertions.require(Looper.myLooper() != Looper.getMainLooper(), "You should never call this method in main thread.");
        if (ids != null && ids.size() != 0) {
            LongSparseArray profiles = new LongSparseArray(ids.size());
            List pendingIds = this.filterCached(ids, profiles);
            if (pendingIds.size() == 0) {
                return profiles;
            } else {
                // Ids another caller is fetching are not requested again; they are read from the
                // cache after this call's own fetch.
                List alreadyLoading = this.takeLoadedIds(pendingIds);
                synchronized (this.loadingIds) {
                    this.loadingIds.addAll(pendingIds);
                }

                if (pendingIds.size() != 0) {
                    this.fetchProfilesFromNetwork(profiles, pendingIds);
                }

                Iterator iterator = alreadyLoading.iterator();
                while (iterator.hasNext()) {
                    long id = (Long) iterator.next();
                    // Takes whatever the cache holds now, which is null if the other fetch has not
                    // stored that profile yet.
                    profiles.put(id, this.cache.get(id));
                }

                // Only ids the server did not return remain, and they get explicit null entries so
                // every requested id is a key. Example: request [1, 2, 3] with 1 cached and the
                // server returning only 3 gives {1: cached, 2: null, 3: fetched}.
                if (pendingIds.size() != 0) {
                    Logger.logError("ProfileManager", "restList is not empty");
                    iterator = pendingIds.iterator();
                    while (iterator.hasNext()) {
                        Long restId = (Long) iterator.next();
                        profiles.put(restId, (Object) null);
                    }
                }
                return profiles;
            }
        } else {
            // A null or empty list returns null rather than an empty map.
            return null;
        }
    }

    private void cacheProfiles(List<ProfileCore> list, LongSparseArray<ProfileCore> diffOutput, List<Long> destinationArrayList) {
        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                ProfileCore profileCore = (ProfileCore) it.next();
                // Null or invalid entries are skipped, so their ids stay in the list and in
                // loadingIds until the caller runs removeLoadingIds.
                if (profileCore != null && profileCore.isValid()) {
                    diffOutput.put(profileCore.getUserId(), (ProfileCore) profileCore);
                    this.cache.put(profileCore.getUserId(), (ProfileCore) profileCore);
                    synchronized (this.loadingIds) {
                        this.loadingIds.remove(profileCore.getUserId());
                    }

                    destinationArrayList.remove(Long.valueOf(profileCore.getUserId()));
                }
            }
        }

    }

    /**
     * Cache hits go into profiles keyed by the profile's own user id. Misses are returned in input
     * order, and the input list is left unchanged.
     */
    private List<Long> filterCached(@NonNull List<Long> ids, @NonNull LongSparseArray<ProfileCore> profiles) {
        ArrayList missingIds = new ArrayList();
        Iterator iterator = ids.iterator();

        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            ProfileCore profile = (ProfileCore) this.cache.get(id);
            if (profile != null) {
                profiles.put(profile.getUserId(), profile);
            } else {
                missingIds.add(id);
            }
        }

        return missingIds;
    }
}
