/*
 * Logging contract for push components: one method per severity, plus an overload that logs a
 * throwable.
 */
package com.kwai.chat.components.mypush.base;

public interface IPushLog {
    void d(String tag, String log);

    void e(String tag, String log);

    void e(Throwable e);

    void i(String tag, String log);

    void v(String tag, String log);

    void w(String tag, String log);
}
