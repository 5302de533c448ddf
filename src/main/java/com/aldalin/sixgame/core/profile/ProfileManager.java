/*
 * Keeps profile cores by user id in a 50-entry LRU cache and fetches misses through
 * ProfileBiz.getProfileCoreBatch. Each lookup splits ids into cached ones and the rest, then
 * checks the rest against requiringIds, the shared set of ids already being fetched, so only ids
 * not in flight go to the server. Fetched cores enter the cache and leave requiringIds, and ids
 * the server skipped are released too. Results come back as a LongSparseArray from the blocking
 * methods or as a ProfileCoreAsyncRequireCompleteEvent tagged with the caller's from string.
 */
package com.aldalin.sixgame.core.profile;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.LongSparseArray;
import android.util.LruCache;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import app.eventbus.EventBusHelper;
import com.kwai.components.MyAssert;
import app.log.Logger;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.core.profile.data.ProfileCore;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.profile.event.ProfileCoreAsyncRequireCompleteEvent;
import com.aldalin.sixgame.core.rx.RxHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AnnotationSingleton
public class ProfileManager {
    private static final String TAG = "ProfileManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ProfileManager sInstance = null;
    /**
     * Ids whose fetch has started and not finished; every access locks on this set, since lookups
     * run on caller threads and on the network scheduler.
     */
    private final Set<Long> requiringIds = new HashSet<Long>();

    /**
     * LruCache.get marks an entry as recently used, so even the checks in
     * filterCachedProfileCoreIds affect which entries are evicted.
     */
    private LruCache<Long, ProfileCore> cachedProfileCores = new LruCache<>(50);

    private ProfileManager() {
        EventBusHelper.register(this);
    }

    /**
     * Moves ids already in flight out of the given list, which is mutated, and returns them.
     * Example: ids [1, 2, 3] with requiringIds {2} returns [2] and leaves ids as [1, 3].
     */
    private List<Long> filterPendingIds(List<Long> ids) {
        List<Long> result = new ArrayList<Long>();
        Iterator<Long> iterator = ids.iterator();
        synchronized (requiringIds) {
            while (iterator.hasNext()) {
                long id = iterator.next();
                if (requiringIds.contains(id)) {
                    iterator.remove();
                    result.add(id);
                }
            }
        }

        return result;
    }

    public static ProfileManager getInstance() {
        if (sInstance == null) {
            synchronized (ProfileManager.class) {
                if (sInstance == null) {
                    sInstance = new ProfileManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each valid core goes into out and the cache, leaves requiringIds and is dropped from
     * restList, so restList ends holding only ids the server did not return; null or invalid
     * entries keep their ids there.
     */
    private void processFetchedProfiles(List<ProfileCore> fetchedProfileCores, LongSparseArray<ProfileCore> out, List<Long> restList) {
        if (fetchedProfileCores != null) {
            for (ProfileCore profileCore : fetchedProfileCores) {
                if (profileCore != null && profileCore.isValid()) {
                    out.put(profileCore.getUserId(), profileCore);
                    cachedProfileCores.put(profileCore.getUserId(), profileCore);

                    // 从正在请求的ID列表中删除
                    synchronized (requiringIds) {
                        requiringIds.remove(profileCore.getUserId());
                    }

                    // 从未获取到的列表中删除
                    restList.remove(profileCore.getUserId());
                }
            }
        }
    }

    /**
     * Returns a new list of cache misses in input order, so later filtering never changes the
     * caller's list.
     */
    private List<Long> queryProfileCoreFromMemory(@NonNull List<Long> ids, @NonNull LongSparseArray<ProfileCore> out) {
        List<Long> restList = new ArrayList<Long>();
        for (Long id :
                ids) {
            ProfileCore profileCore = cachedProfileCores.get(id);
            if (profileCore != null) {
                out.put(profileCore.getUserId(), profileCore);
            } else {
                restList.add(id);
            }
        }

        return restList;
    }

    /**
     * A null, failed or data-less response skips processing and leaves every id in restList.
     */
    private void queryProfileCoreFromServer(LongSparseArray<ProfileCore> out, List<Long> restList) {
        GlobalPBParseResponse<ProfileCore> profileCoreResponse = ProfileBiz.getProfileCoreBatch(restList);
        if (profileCoreResponse != null && profileCoreResponse.isSuccess() && profileCoreResponse.getDataList() != null) {
            processFetchedProfiles(profileCoreResponse.getDataList(), out, restList);
        }
        // 无论请求成败，都要释放仍处于请求中的ID
        removePendingsFromRestList(restList);
    }

    /**
     * Releases the ids that were not fetched so a later request can try them again; fetched ids
     * were already released in processFetchedProfiles.
     */
    private void removePendingsFromRestList(List<Long> restList) {
        for (Long userId :
                restList) {
            if (userId != null) {
                synchronized (requiringIds) {
                    requiringIds.remove(userId);
                }
            }
        }
    }

    /**
     * 过滤出本地无缓存的ID
     *
     * @param userIdList 欲过滤的ID列表
     * @return 本地无缓存的ID列表
     */
    public List<Long> filterCachedProfileCoreIds(List<Long> userIdList) {
        if (userIdList == null) {
            return null;
        } else {
            List<Long> result = new ArrayList<>(userIdList.size());
            for (int i = 0; i < userIdList.size(); i++) {
                long userId = userIdList.get(i);
                if (cachedProfileCores.get(userId) == null) {
                    result.add(userId);
                }
            }

            return result;
        }
    }

    /**
     * Dropping the current account's entry makes the next lookup fetch the changed profile from
     * the server.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MyProfileChangeEvent myProfileChangeEvent) {
        if (myProfileChangeEvent != null) {
            cachedProfileCores.remove(AccountManager.getInstance().getUserId());
        }
    }

    /**
     * 直接从内存缓存中读取用户特征
     *
     * @param uidList 需要读取的用户ID
     * @return 用户ID对应的用户特征列表，如果内存缓存中没有，列表对应的项为null
     */
    public List<ProfileCore> queryCachedProfileCore(List<Long> uidList) {
        if (uidList == null) {
            return null;
        } else {
            List<ProfileCore> result = new ArrayList<>(uidList.size());
            for (int i = 0; i < uidList.size(); i++) {
                long uid = uidList.get(i);
                // Adding at index i appends, so result stays aligned with uidList, with null where
                // the cache misses.
                result.add(i, cachedProfileCores.get(uid));
            }

            return result;
        }
    }

    public ProfileCore queryCachedProfileCore(long userId) {
        return cachedProfileCores.get(userId);
    }

    /**
     * On a miss this returns null and starts requireProfileCoreAsync, whose result arrives later
     * as an event carrying from.
     */
    public ProfileCore queryCachedProfileCore(long id, String from) {
        ProfileCore profileCore = cachedProfileCores.get(id);
        if (profileCore == null) {
            requireProfileCoreAsync(Arrays.asList(id), from);
        }

        return profileCore;
    }

    @SuppressLint("CheckResult")
    public void requireProfileCoreAsync(final List<Long> uidList, final String from) {
        if (uidList == null || uidList.size() == 0) {
            return;
        }

        final LongSparseArray<ProfileCore> outProfileCores = new LongSparseArray<ProfileCore>(uidList.size());
        List<Long> inMemoryList = queryProfileCoreFromMemory(uidList, outProfileCores);
        // When every id is cached, the event is posted at once on the calling thread with no
        // network work.
        if (inMemoryList.size() == 0) {
            EventBusHelper.post(new ProfileCoreAsyncRequireCompleteEvent(outProfileCores, from));
            return;
        }

        final List<Long> restList = inMemoryList;
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Long>> emitter) {
                // Runs on the network scheduler: in-flight ids go to pendingList and the remaining
                // ones are marked in flight before this request fetches them.
                List<Long> pendingList = filterPendingIds(restList);
                synchronized (requiringIds) {
                    requiringIds.addAll(restList);
                }

                if (!emitter.isDisposed()) {
                    emitter.onNext(pendingList);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(RxHelper.getNetworkScheduler())
                /*网络请求*/.map(new Function<List<Long>, List<Long>>() {
            @Override
            public List<Long> apply(List<Long> pendingList) {
                // If every missing id was already in flight, no server call is made and the
                // consumer reads them from the cache.
                if (restList.size() == 0) {
                    return pendingList;
                }

                queryProfileCoreFromServer(outProfileCores, restList);

                return pendingList;
            }
        }).subscribe(/*订阅结果，分发消息*/new Consumer<List<Long>>() {
            // With no observeOn this runs on the network scheduler thread. A pending id reads null
            // if the other fetch has not cached it yet, and unreturned ids are put as null, so
            // each requested id is a key in the posted array.
            @Override
            public void accept(List<Long> pendingList) {
                for (Long id : pendingList) {
                    ProfileCore profileCore = cachedProfileCores.get(id);
                    outProfileCores.put(id, profileCore);
                }
                if (restList.size() != 0) {
                    Logger.logError(TAG, "restList is not empty");
                    for (Long id : restList) {
                        outProfileCores.put(id, null);
                    }
                }

                EventBusHelper.post(new ProfileCoreAsyncRequireCompleteEvent(outProfileCores, from));
            }
        });
    }

    /**
     * 注意：此方法不可以在主线程上被调用。
     */
    @WorkerThread
    public LongSparseArray<ProfileCore> requireProfileCoreSync(List<Long> uidList) {
        // The call below blocks on the server, hence the main-thread assert.
        MyAssert.forceAssert(Looper.myLooper() != Looper.getMainLooper(), "You should never call this method in main thread.");

        if (uidList == null || uidList.size() == 0) {
            return null;
        }

        LongSparseArray<ProfileCore> outProfileCores = new LongSparseArray<ProfileCore>(uidList.size());
        List<Long> inMemoryList = queryProfileCoreFromMemory(uidList, outProfileCores);
        if (inMemoryList.size() == 0) {
            return outProfileCores;
        }

        List<Long> restList = inMemoryList;
        // Same split as the async path, on the calling thread: ids already in flight are not
        // fetched again here.
        List<Long> pendingList = filterPendingIds(restList);
        synchronized (requiringIds) {
            requiringIds.addAll(restList);
        }

        if (restList.size() != 0) {
            queryProfileCoreFromServer(outProfileCores, restList);
        }

        for (Long id : pendingList) {
            ProfileCore profileCore = cachedProfileCores.get(id);
            outProfileCores.put(id, profileCore);
        }

        // Ids the server did not return map to null, so the array has a key for each requested id;
        // duplicate ids share one key.
        if (restList.size() != 0) {
            Logger.logError(TAG, "restList is not empty");
            for (Long id : restList) {
                outProfileCores.put(id, null);
            }
        }

        return outProfileCores;
    }

    /**
     * 注意：此方法不可以在主线程上被调用。
     */
    @WorkerThread
    public ProfileCore requireProfileCoreSync(long uid) {
        MyAssert.forceAssert(Looper.myLooper() != Looper.getMainLooper(), "You should never call this method in main thread.");

        // A cache hit returns without network work; otherwise the list overload fetches and the
        // result may still be null.
        ProfileCore profileCore = cachedProfileCores.get(uid);
        if (profileCore == null) {
            List<Long> processList = new ArrayList<>();
            processList.add(uid);
            LongSparseArray<ProfileCore> profileCores = requireProfileCoreSync(processList);
            if (profileCores != null) {
                profileCore = profileCores.get(uid);
            }
        }

        return profileCore;
    }

}
