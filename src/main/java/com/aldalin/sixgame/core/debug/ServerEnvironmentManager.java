/*
 * Chooses between the production and testing servers and caches the choice in static fields backed
 * by preferences. The type loads lazily from a preference, defaulting to 0 (production). The IP
 * also loads lazily and falls back to the first built-in test address.
 * getKwaiLinkDefaultServerInfo and getMonitorUrl build their endpoints from these values.
 * switchServerEnvironment saves new values on a background task, posts change events, then kills
 * the app's processes, so the next start reads the new preferences.
 */
package com.aldalin.sixgame.core.debug;

import app.ui.resids.CommonUtils;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.FinishActivityEvent;

public class ServerEnvironmentManager {

    static final String PREF_KEY_SERVER_ENVIRONMENT_IP = "pref_key_server_environment_ip";
    static final String PREF_KEY_SERVER_ENVIRONMENT_TYPE = "pref_key_server_environment_type";

    /**
     * The first entry is the fallback IP when the testing environment has no saved address.
     */
    private static CharSequence[] sTestEnvironmentIpArray = {
            "10.50.2.16",
            "10.50.2.17",
    };

    /**
     * -1 means not yet loaded; it is outside the valid range 0..1.
     */
    private static int sServerEnvironmentType = -1;
    /**
     * Empty means not loaded, or nothing saved.
     */
    private static String sServerEnvironmentIp = "";

    public static KwaiLinkDefaultServerInfo getKwaiLinkDefaultServerInfo() {
        KwaiLinkDefaultServerInfo info = new KwaiLinkDefaultServerInfo();
        // Testing uses the single current environment IP with ports 6443, 6080 and 13322.
        // Production uses fixed backup IPs plus a host.
        if (isTestingEnvironment()) {
            info.addDefaultBackupIp(ServerEnvironmentManager.getServerEnvironmentIp()).setPortArray(new int[]{6443, 6080,
                    13322});
        } else {
            info.addDefaultBackupIp("203.0.113.1").addDefaultBackupIp("203.0.113.2").addDefaultBackupIp("203.0.113.3")
                    .addDefaultBackupIp("203.0.113.4").setDefaultBackupHost("link.server.example").setPortArray(new int[]{443, 80, 14000});
        }
        return info;
    }

    /**
     * 根据环境返回 monitor 地址
     *
     * @return monitor 地址
     */
    public static String getMonitorUrl() {
        if (isProductionEnvironment()) {
            return "https://im.server.example/report/monitor";
        } else {
            return "http://" + getServerEnvironmentIp() + ":8080/report/monitor";
        }
    }


    /**
     * 返回当前集成的环境
     *
     * @return 服务器环境
     * @see ServerEnvironmentTypeEnum
     */

    public static int getServerEnvironmentType() {
        if (sServerEnvironmentType == -1) {
            // Read once, then cached. With no saved value the default 0 means production.
            sServerEnvironmentType = CommonUtils.getIntPreference(AppContext.getContext(), PREF_KEY_SERVER_ENVIRONMENT_TYPE, 0);
        }
        return sServerEnvironmentType;
    }

    /**
     * @see ServerEnvironmentTypeEnum#ENVIRONMENT_TYPE_TESTING
     */
    public static CharSequence[] getTestEnvironmentIpArray() {
        return sTestEnvironmentIpArray;
    }

    /**
     * Same result as isTestingEnvironment.
     */
    public static boolean isGeneralizedStaging() {
        return isTestingEnvironment();
    }

    public static boolean isProductionEnvironment() {
        return ServerEnvironmentTypeEnum.isProductionEnvironment(getServerEnvironmentType());
    }

    public static boolean isTestingEnvironment() {
        return ServerEnvironmentTypeEnum.isTestingEnvironment(getServerEnvironmentType());
    }

    private static void setServerEnvironmentIp(@ServerEnvironmentTypeEnum.SET int
                                                       serverEnvironmentType, String serverEnvironmentIp) {
        // An out-of-range type leaves both the field and the preference untouched.
        if (isValidServerEnvironmentType(serverEnvironmentType)) {
            ServerEnvironmentManager.sServerEnvironmentIp = serverEnvironmentIp;
            CommonUtils.putStringPreference(AppContext.getContext(), PREF_KEY_SERVER_ENVIRONMENT_IP, serverEnvironmentIp);
        }
    }

    private static void setServerEnvironmentType(@ServerEnvironmentTypeEnum.SET int newServerEnvironmentType) {
        if (isValidServerEnvironmentType(newServerEnvironmentType)) {
            ServerEnvironmentManager.sServerEnvironmentType = newServerEnvironmentType;
            CommonUtils.putIntPreference(AppContext.getContext(), PREF_KEY_SERVER_ENVIRONMENT_TYPE, newServerEnvironmentType);
        }
    }

    public static String getServerEnvironmentIp() {
        // Loads the type first so the environment checks below use the saved value.
        if (sServerEnvironmentType == -1) {
            getServerEnvironmentType();
        }
        // In production the saved IP is never read. With an empty field, production returns the
        // empty string.
        if ((TextUtils.isEmpty(sServerEnvironmentIp)) && !isProductionEnvironment()) {
            sServerEnvironmentIp = CommonUtils.getStringPreference(AppContext.getContext(), PREF_KEY_SERVER_ENVIRONMENT_IP, "");

        }
        // Testing with no saved IP falls back to 10.50.2.16. This fallback is cached in memory
        // only and never written to preferences.
        if ((TextUtils.isEmpty(sServerEnvironmentIp)) && isTestingEnvironment()) {
            sServerEnvironmentIp = sTestEnvironmentIpArray[0].toString();
        }
        return sServerEnvironmentIp;
    }

    public static void switchServerEnvironment(@ServerEnvironmentTypeEnum.SET final int newServerEnvironmentType, final
    String serverEnvironmentIp) {
        // An invalid type makes this a no-op: no toast, no save, no restart.
        if (isValidServerEnvironmentType(newServerEnvironmentType)) {
            // Runs in order: a toast in onPreExecute, then the saves, events and a 2000 ms wait in
            // the background, then the process kills in onPostExecute.
            AsyncTaskManager.executeLongTask(new AsyncTask<Object, Object, Object>() {
                @Override
                protected void onPostExecute(Object o) {
                    // Other processes are killed first and the current one last.
                    AppBizUtils.killAllProcessExcludeCurrentProcess();
                    AppBizUtils.killCurrentProcess();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    AppBizUtils.showToastShort("switching ...");
                }

                @Override
                protected Object doInBackground(Object... params) {
                    // The type is saved before the IP. Both setters check validity again.
                    setServerEnvironmentType(newServerEnvironmentType);
                    setServerEnvironmentIp(newServerEnvironmentType, serverEnvironmentIp);
                    EventBusHelper.post(new ServerEnvironmentChangeEvent());
                    EventBusHelper.post(new FinishActivityEvent());
                    try {
                        // Delays the kill by 2000 ms after the events are posted. An interruption
                        // just ends the wait early.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                    return null;
                }
            });
        }
    }

    private static boolean isValidServerEnvironmentType(int newServerEnvironmentType) {
        // Accepts only 0 (production) through 1 (testing), inclusive.
        return newServerEnvironmentType >= ServerEnvironmentTypeEnum.ENVIRONMENT_TYPE_PRODUCTION && newServerEnvironmentType <= ServerEnvironmentTypeEnum.ENVIRONMENT_TYPE_TESTING;
    }
}
