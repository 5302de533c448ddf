/*
 * Wraps the default greenrobot EventBus: configure installs it with a subscriber index and
 * executor, then registers a subscriber that logs exceptions thrown by other subscribers. The
 * other methods forward to the default bus, drop null arguments, and skip register or unregister
 * when the subscriber is already in or out, so repeated calls do nothing. configure has to run
 * before anything touches EventBus.getDefault, because getDefault creates a plain default bus that
 * installDefaultEventBus then refuses to replace.
 */
package app.eventbus;

import app.log.Logger;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusHelper {

  public static void configure(SubscriberInfoIndex eventBusConfig, ExecutorService executorService, boolean ignoreGenIndex) {
    try {
      EventBusBuilder eventBusBuilder = EventBus.builder();
      eventBusBuilder.addIndex(eventBusConfig);
      eventBusBuilder.ignoreGeneratedIndex(ignoreGenIndex);
      eventBusBuilder.executorService(executorService);
      // Throws EventBusException if a default bus already exists; it is caught below and only
      // logged, so the index and executor go unused and ExceptionSubscriber is never registered.
      eventBusBuilder.installDefaultEventBus();

      EventBusHelper.register2(new ExceptionSubscriber());

    } catch (EventBusException e) {
      Logger.logWarn(e.getMessage());
    }
  }


  public static void postSticky2(Object event) {
    if (event != null) {
      EventBus.getDefault().postSticky(event);
    }
  }


  public static void register2(Object subscriber) {
    // The isRegistered check avoids EventBus's exception for registering an object twice; register
    // can still throw, for example for a class with no @Subscribe methods, and that is only
    // logged.
    if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
      try {
        EventBus.getDefault().register(subscriber);
      } catch (EventBusException e) {
        Logger.logError(e.getMessage());
      }
    }
  }


  public static void removeSticky(Object event) {
    if (event != null) {
      EventBus.getDefault().removeStickyEvent(event);
    }
  }


  public static void unregister2(Object subscriber) {
    if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
      EventBus.getDefault().unregister(subscriber);
    }
  }


  public static void post2(Object event) {
    if (event != null) {
      EventBus.getDefault().post(event);
    }
  }


  /**
   * Same as post2, as register and unregister below are the same as register2 and unregister2.
   */
  public static void post(Object event) {
    post2(event);
  }

  public static void register(Object subscriber) {
    register2(subscriber);
  }

  public static void unregister(Object subscriber) {
    unregister2(subscriber);
  }

  // Logs exceptions thrown by other subscribers.
  public static class ExceptionSubscriber {

    @Subscribe
    public void onEvent(SubscriberExceptionEvent event) {
      // The empty-string prefix turns a null message into the text "null" rather than passing null
      // to the logger.
      Logger.logError("" + event.throwable.getMessage());
    }

  }

}
