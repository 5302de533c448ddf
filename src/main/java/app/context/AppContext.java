package app.context;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.log.Assertions;

public class AppContext {

  private static boolean debug;

  private static Context     context;
  private static Application application;

  private static volatile Handler handler;

  public static void init(Context appContext, Application application) {
    Assertions.require(appContext != null, "Ary you kidding me ? context is null");
    context = appContext;
    AppContext.application = application;
    if (handler == null) {
      handler = new Handler();
    }

  }

  public static boolean isDebug() {
    return debug;
  }

  public static void setDebug(boolean debug) {
    AppContext.debug = debug;
  }

  /**
   * The flag that setDebug sets: the start code passes whether this is the main process.
   */
  public static boolean isMainProcess() {
    return debug;
  }

  /**
   * True once the start code has marked this as the main process, the one where account work may
   * start.
   */
  public static boolean isReady() {
    return context != null && debug;
  }

  public static Context getContext() {
    return context;
  }

  public static Application getApplication() {
    return application;
  }

  public static Handler getHandler() {
    return handler;
  }


}
