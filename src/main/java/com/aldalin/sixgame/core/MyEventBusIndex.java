/*
 * Builds, once at class load, a static lookup from each listed subscriber class to a prebuilt list
 * of its event handlers, which the greenrobot EventBus queries through getSubscriberInfo. Each
 * entry pairs a class with a d array, one d per handler. Every handler is named onEvent and is
 * told apart only by its event class and, where one is given, its ThreadMode. The static block
 * fills the map through putIndex before any lookup can run, and after that the map is only read.
 */
package com.aldalin.sixgame.core;

import com.kwai.chat.components.appbiz.media.event.AllLocalMediaBucketItemListChangedEvent;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.azeroth.AzerothManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.event.ImageChooseOkEvent;
import com.aldalin.sixgame.core.event.ImagePreviewOkEvent;
import com.aldalin.sixgame.core.event.ImageSelectedEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.aldalin.sixgame.core.event.LocalMediaBucketItemSelectedEvent;
import com.aldalin.sixgame.core.init.AppInitManager;
import com.aldalin.sixgame.core.ipc.event.NotFoundIBinderEvent;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.login.PhoneBindActivity;
import com.aldalin.sixgame.core.login.PhoneNumEvent;
import com.aldalin.sixgame.core.login.ServiceTokenChangeEvent;
import com.aldalin.sixgame.core.profile.ProfileManager;
import com.aldalin.sixgame.core.profile.event.MyProfileChangeEvent;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.photopicker.PhotoAlbumActivity;
import com.aldalin.sixgame.core.ui.photopicker.PhotoPickerActivity;
import com.aldalin.sixgame.core.webview.BaseWebViewActivity;
import com.aldalin.sixgame.core.webview.event.WebViewGetCookieEvent;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.a.a_2;
import org.greenrobot.eventbus.a.b_2;
import org.greenrobot.eventbus.a.c_2;
import org.greenrobot.eventbus.a.d;

public class MyEventBusIndex implements c_2 {
  /**
   * Keys are exact classes, so a lookup for an unlisted subclass finds nothing. HashMap.put means
   * a later putIndex for the same key replaces the earlier entry.
   */
  private static final Map<Class<?>, b_2> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<Class<?>, b_2>();

    putIndex(
        new a_2(
            BaseWebViewActivity.class,
            true,
            new d[] {new d("onEvent", WebViewGetCookieEvent.class, ThreadMode.MAIN),}));

    // AppInitManager uses three forms of d: a five-argument form for the account status event,
    // three-argument forms with ASYNC, and a two-argument form with no ThreadMode for the server
    // environment event.
    putIndex(
        new a_2(
            AppInitManager.class,
            true,
            new d[] {
              new d(
                  "onEvent", MyAccountStatusChangedEvent.class, ThreadMode.POSTING, 2147483647, false),
              new d("onEvent", ServiceTokenChangeEvent.class, ThreadMode.ASYNC),
              new d("onEvent", ServerEnvironmentChangeEvent.class),
              new d("onEvent", KwaiLinkStateChangeEvent.class, ThreadMode.ASYNC),}));

    putIndex(
        new a_2(
            ProfileManager.class,
            true,
            new d[] {new d("onEvent", MyProfileChangeEvent.class),}));

    // MyAccountStatusChangedEvent is also listed for AppInitManager, with POSTING. When both
    // classes are registered, each gets its own handler with its own thread mode.
    putIndex(
        new a_2(
            AzerothManager.class,
            true,
            new d[] {new d("onEvent", MyAccountStatusChangedEvent.class, ThreadMode.ASYNC),}));

    // PhoneBindActivity and LoginActivity list identical handlers, but each needs its own entry
    // because lookup matches only the exact class.
    putIndex(
        new a_2(
            PhoneBindActivity.class,
            true,
            new d[] {
              new d("onEvent", PhoneNumEvent.class, ThreadMode.MAIN),
              new d("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),}));

    putIndex(
        new a_2(
            LoginActivity.class,
            true,
            new d[] {
              new d("onEvent", PhoneNumEvent.class, ThreadMode.MAIN),
              new d("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),}));

    putIndex(
        new a_2(
            WebViewServerBinder.class,
            true,
            new d[] {new d("onEvent", NotFoundIBinderEvent.class),}));

    // BaseActivity and BaseFragmentActivity list the same two MAIN handlers under separate keys,
    // for the same exact-class reason.
    putIndex(
        new a_2(
            BaseActivity.class,
            true,
            new d[] {
              new d("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
              new d("onEvent", KickOffEvent.class, ThreadMode.MAIN),}));

    // Like the first AppInitManager handler, this one passes Integer.MAX_VALUE and false to d.
    // ServerEnvironmentChangeEvent is therefore listed for both MyAccountManager and
    // AppInitManager.
    putIndex(
        new a_2(
            MyAccountManager.class,
            true,
            new d[] {
              new d(
                  "onEvent", ServerEnvironmentChangeEvent.class, ThreadMode.POSTING, 2147483647, false),}));

    putIndex(
        new a_2(
            PhotoPickerActivity.class,
            true,
            new d[] {
              new d("onEvent", LocalMediaBucketItemSelectedEvent.class, ThreadMode.MAIN),
              new d("onEvent", ImageSelectedEvent.class, ThreadMode.MAIN),
              new d("onEvent", ImageChooseOkEvent.class, ThreadMode.MAIN),
              new d("onEvent", ImagePreviewOkEvent.class, ThreadMode.MAIN),}));

    putIndex(
        new a_2(
            BaseFragmentActivity.class,
            true,
            new d[] {
              new d("onEvent", FinishActivityEvent.class, ThreadMode.MAIN),
              new d("onEvent", KickOffEvent.class, ThreadMode.MAIN),}));

    putIndex(
        new a_2(
            PhotoAlbumActivity.class,
            true,
            new d[] {
              new d("onEvent", AllLocalMediaBucketItemListChangedEvent.class, ThreadMode.MAIN),}));
  }

  /**
   * Casts to a_2 to get the key from a(), so any b_2 passed in that is not an a_2 throws
   * ClassCastException.
   */
  private static void putIndex(b_2 info) {
    SUBSCRIBER_INDEX.put(((a_2) info).a(), info);
  }

  @Override
  public b_2 getSubscriberInfo(Class<?> subscriberClass) {
    // Returns null for any class without an entry, including subclasses of listed classes; both
    // branches simply pass on the map result.
    b_2 info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
