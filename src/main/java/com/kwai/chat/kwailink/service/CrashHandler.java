/*
 * Records each uncaught exception as a crash count, then hands the exception to the default
 * handler that was installed before this one. It loads the stored crash record, or starts a fresh
 * one, increments it and serialises it to JSON. It writes that JSON under a fixed key in a
 * multi-process shared-preferences file, logs the count, and delegates.
 */
package com.kwai.chat.kwailink.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.CrashRecord;
import com.kwai.chat.kwailink.debug.DebugLogger;

import app.ui.resids.CommonUtils;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "KwaiLinkService";

    final Thread.UncaughtExceptionHandler previousHandler;

    CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        super();
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CrashRecord record = CommonUtils.getCrashRecord();
        if (record == null) {
            record = new CrashRecord();
            record.reset();
        }
        record.increment();
        String recordStr = record.toJson().toString();

        // Persisting needs an application context; without one the count is only logged. Any
        // failure while writing is caught so the exception still reaches the previous handler.
        if (AppContextHolder.getContext() != null) {
            try {
                SharedPreferences preferences = AppContextHolder.getContext()
                        .getSharedPreferences("kwailink_crash_record", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("pref_key_crash_count", recordStr);
                // commit() writes synchronously, so the count reaches storage before the process
                // goes down, unlike apply().
                editor.commit();
            } catch (Throwable error) {
                CommonUtils.logError("CrashCUtils", error);
            }
        }

        DebugLogger.warn(TAG, "KwaiLinkService crash " + record.getCount()
                + e.toString());

        // Delegating last lets the earlier handler still act on the exception; without this call
        // it would stop here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
