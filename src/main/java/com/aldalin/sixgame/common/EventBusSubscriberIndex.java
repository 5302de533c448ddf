/*
 * Supplies EventBus with a precompiled subscriber index, so registration can read each listed
 * class's onEvent methods, event types, thread modes and priorities from a table instead of
 * scanning methods by reflection. The static block fills the map once when the class loads. After
 * that, the map is only read, through getSubscriberInfo. Where an entry omits a thread mode,
 * priority or sticky flag, the SubscriberMethodInfo defaults apply. The index takes effect only
 * once it is added to the EventBus builder.
 */
package com.aldalin.sixgame.common;

import com.kwai.chat.components.appbiz.media.event.AllLocalMediaBucketItemListChangedEvent;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.azeroth.AzerothManager;
import com.aldalin.sixgame.appinit.AppInitManager;
import com.aldalin.sixgame.profile.ProfileCache;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.advertisement.AdsShowActivity;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.event.ImageChooseOkEvent;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.event.ImageSelectedEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.event.LocalMediaBucketItemSelectedEvent;
import com.aldalin.sixgame.core.ipc.event.NotFoundIBinderEvent;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.aldalin.sixgame.core.login.PhoneNumEvent;
import com.aldalin.sixgame.core.login.ServiceTokenChangeEvent;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.photopicker.PhotoAlbumActivity;
import com.aldalin.sixgame.core.ui.photopicker.PhotoPickerActivity;
import com.aldalin.sixgame.core.webview.BaseWebViewActivity;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps subscriber classes to their EventBus subscriber method info.
 */
public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. A second put for the same class would replace the first
     * entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {

        // The true argument is the shouldCheckSuperclass flag, so EventBus also looks up entries
        // for the superclass. An activity extending BaseActivity therefore picks up the
        // FinishActivityEvent and KickOffEvent handlers listed for BaseActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(ProfileCache.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MyProfileChangeEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(WebViewServerBinder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", NotFoundIBinderEvent.class),
        }));

        // MAIN delivers on the Android main thread. The handler is called inline if the event is
        // posted from that thread, and queued otherwise.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseWebViewActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", WebViewGetCookieEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PhotoAlbumActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AllLocalMediaBucketItemListChangedEvent.class, ThreadMode.MAIN),
        }));

        // Priority orders delivery among subscribers of the same event on the same delivery
        // thread. Integer.MAX_VALUE with POSTING puts this handler at the front and runs it inline
        // in post().
        putSubscriberInfo(new SimpleSubscriberInfo(AccountManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", ServerEnvironmentChangeEvent.class, ThreadMode.POSTING, Integer.MAX_VALUE, false),
        }));

        // BaseFragmentActivity and BaseActivity share this pair of main-thread handlers, so
        // screens built on either base receive both events.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseFragmentActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", KickOffEvent.class, ThreadMode.MAIN),
        }));

        // AppInitManager receives MyAccountStatusChangedEvent first and synchronously. Its
        // ServiceTokenChangeEvent and KwaiLinkStateChangeEvent handlers run ASYNC, off both the
        // posting and main threads. The ServerEnvironmentChangeEvent entry uses the defaults of
        // POSTING and priority 0, so AccountManager handles that event first.
        putSubscriberInfo(new SimpleSubscriberInfo(AppInitManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MyAccountStatusChangedEvent.class, ThreadMode.POSTING, Integer.MAX_VALUE, false),
            new SubscriberMethodInfo("onEvent", ServiceTokenChangeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onEvent", ServerEnvironmentChangeEvent.class),
            new SubscriberMethodInfo("onEvent", KwaiLinkStateChangeEvent.class, ThreadMode.ASYNC),
        }));

        // PhoneBindActivity and LoginActivity register the same two events on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(PhoneBindActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", PhoneNumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", KickOffEvent.class, ThreadMode.MAIN),
        }));

        // AppInitManager's entry for this event has top priority and runs inline. Its handler
        // therefore returns before this ASYNC handler is queued on EventBus's background pool, as
        // long as both are registered when the event is posted.
        putSubscriberInfo(new SimpleSubscriberInfo(AzerothManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", MyAccountStatusChangedEvent.class, ThreadMode.ASYNC),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", PhoneNumEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
        }));

        // All four handlers use MAIN, so they may update views even when the event is posted from
        // a worker thread.
        putSubscriberInfo(new SimpleSubscriberInfo(PhotoPickerActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", LocalMediaBucketItemSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ImageSelectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ImageChooseOkEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ImagePreviewOkEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(AdsShowActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AdsFinishEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this once for each class as it walks a subscriber's class hierarchy. A null
     * result means this index has no entry for that class, and EventBus then tries other indexes
     * or falls back to reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
