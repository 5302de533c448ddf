/*
 * Lazily created singleton that wires push callbacks into the component hub and keeps one push
 * token per type. init sets the token and message listeners on the hub before initializing it.
 * Tokens flow from PushTokenListener through postToken onto the shared executor into saveToken,
 * which uploads the whole list and posts GetPushTokenEvent. Messages flow from PushActionListener
 * to dispatchMessage and on to the notification helper.
 */
package com.aldalin.sixgame.core.thirdpush;

import android.app.Application;
import android.content.Context;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.event.ActionListener;
import app.event.ComponentHub;
import app.event.StatListener;

import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.components.mypush.mi.MiPushConfig;
import com.aldalin.sixgame.common2.ExecutorHolder;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.thirdpush.notification.NotificationHelper;

import java.util.ArrayList;

public class ThirdPushManager {

  private static volatile ThirdPushManager instance;

  /**
   * Holds at most one entry per type, and every save uploads the full list.
   */
  private ArrayList<PushTokenInfo> tokenInfos = new ArrayList<>();

  private ActionListener messageListener;

  private StatListener tokenListener;

  private ThirdPushManager() {
    messageListener = new PushActionListener(this);
    tokenListener = new PushTokenListener(this);
  }

  /**
   * Moves the save and upload off the calling thread onto the shared executor.
   */
  final void postToken(final int type, final String token, final boolean isPass) {
    ExecutorHolder.getExecutor()
        .enqueue(() -> saveToken(type, token, isPass), true);
  }

  public void init() {
    ComponentHub.getInstance().setStatListener(tokenListener);
    ComponentHub.getInstance().setActionListener(messageListener);
    Application application = AppContext.getApplication();
    ComponentHub.getInstance().register(new MiPushConfig("", ""));
    ComponentHub.getInstance().init(application);
  }

  public static ThirdPushManager getInstance() {
    // Double-checked locking; the volatile field makes sure other threads see a fully built
    // instance.
    if (instance == null) {
      synchronized (ThirdPushManager.class) {
        if (instance == null) {
          instance = new ThirdPushManager();
        }
      }
    }
    return instance;
  }

  /**
   * Synchronized so concurrent saves cannot interleave their edits of tokenInfos.
   */
  private synchronized void saveToken(int type, String token, boolean isPass) {
    PushTokenInfo pushTokenInfo = new PushTokenInfo(type);
    pushTokenInfo.token = token;
    pushTokenInfo.isPassthrough = isPass;

    if (tokenInfos != null && !tokenInfos.isEmpty()) {
      for (PushTokenInfo info : tokenInfos) {
        if (info.type == pushTokenInfo.type) {
          // Removing inside the for-each works only because the loop breaks right after.
          // Continuing to iterate would throw ConcurrentModificationException.
          tokenInfos.remove(info);

          break;
        }
      }
    }

    // Example: saving type 2 twice leaves one type-2 entry that holds the newer token.
    tokenInfos.add(pushTokenInfo);
    KwaiLinkClientManager.getInstance().uploadPushTokens(tokenInfos);
    EventBusHelper.post2(new GetPushTokenEvent());
  }


  final void dispatchMessage(Context context, String content) {
    // A null parse result is still passed on; handlePush returns early for null.
    PushMessage pushMessage = PushMessage.parse(context, content);
    NotificationHelper.getInstance().handlePush(pushMessage);

  }
}
