package app.eventbus;

import app.log.Logger;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.a.c_2;

public class EventBusHelper {

  public static void configure(c_2 eventBusConfig, ExecutorService executorService, boolean ignoreGenIndex) {
    try {
      EventBusBuilder eventBusBuilder = EventBus.builder();
      eventBusBuilder.a(eventBusConfig);
      eventBusBuilder.a(ignoreGenIndex);
      eventBusBuilder.executorService(executorService);
      eventBusBuilder.b();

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


  // Logs exceptions thrown by other subscribers.
  static class ExceptionSubscriber {

    @Subscribe
    public void onEvent(SubscriberExceptionEvent event) {
      Logger.logError("" + event.throwable.getMessage());
    }

  }

}
