/*
 * Plugin that connects the ADApi ad layer to the host SDK. At app creation it starts ADApi and
 * registers a config listener that turns the SDK's AdConfig into a ConfigChannel. At activity init
 * it configures ADApi with the last activity and a scene listener backed by AB config. It then
 * routes ADApi's Log reports and log levels into SDKReport and Flog. onAppCreate is expected to
 * run before onInitWithActivity.
 */
package com.kwai.allin.sdk.ad;

import android.app.Application;
import android.text.TextUtils;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.AdConfigManager;
import com.kwai.allin.ad.ConfigChannel;
import com.kwai.allin.ad.SceneListener;
import com.kwai.allin.ad.base.Log;
import com.kwai.opensdk.allin.client.ABConfigClient;
import com.kwai.opensdk.allin.client.model.AdConfig;
import com.kwai.opensdk.allin.internal.GlobalData;
import com.kwai.opensdk.allin.internal.log.Flog;
import com.kwai.opensdk.allin.internal.log.SDKReport;
import com.kwai.opensdk.allin.internal.manager.ActivityLifeCycleManager;
import com.kwai.opensdk.allin.internal.manager.ConfigManager;
import com.kwai.opensdk.allin.internal.plugins.interfaces.IPlugin;
import com.kwai.opensdk.allin.internal.utils.Constant;

import java.util.ArrayList;
import java.util.Map;

public class AdImpl implements IPlugin {

    /**
     * Always reports false, whatever state the plugin is in.
     */
    public boolean isRuning() {
        return false;
    }

    public void onAppCreate(Application application) {
        // Passes the SDK's global context instead of the Application argument, which this method
        // never uses.
        ADApi.getApi().onAppCreate(GlobalData.getContext());
        AdConfigManager.getInstance().registerListener(new AdConfigManager.ConfigChangeListener() {
            @Override
            public ConfigChannel updateConfig() {
                AdConfig config = ConfigManager.getAdConfig();
                if (config != null) {
                    ConfigChannel configChannel = new ConfigChannel();
                    configChannel.defChannel = parseChannel(config.type);
                    // defaultList is set only when types has entries. Each entry is mapped in
                    // order through parseChannel, so an unknown code becomes an empty string in
                    // the list.
                    if (config.types != null && config.types.size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < config.types.size(); i++)
                            list.add(parseChannel(config.types.get(i)));
                        configChannel.defaultList = list;
                    }
                    return configChannel;
                }
                return null;
            }
        });
    }

    public void onInitWithActivity() {
        // Debug mode is set before init, and init receives whichever activity
        // ActivityLifeCycleManager last recorded.
        ADApi.getApi().setDebug(Constant.DEBUG);
        ADApi.getApi().init(ActivityLifeCycleManager.getInstance().getLastActivity());
        ADApi.getApi().setSceneListener(new SceneListener() {
            @Override
            public Info getInfo(String scene) {
                Object object = ABConfigClient.getInstance().getValue(scene);
                String value = String.valueOf(object);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        String[] array = value.split("_");
                        if (array.length == 2) {
                            Info info = new Info();
                            info.channel = array[0];
                            info.adType = Integer.valueOf(array[1]);
                            return info;
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
                return null;
            }
        });

        addReportAndLog();
    }

    /**
     * Installs the report sink first and then the logger, so every Log event and every log level
     * from the ad layer goes to the SDK's own reporting and Flog output.
     */
    private void addReportAndLog() {
        //add report
        Log.setReport(new Log.Report() {
            @Override
            public void report(String event, Map<String, String> map) {
                SDKReport.report(event, map);
            }
        });
        //add logger
        Log.setLogger(new Log.Logger() {
            @Override
            public void d(String tag, String msg) {
                Flog.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Flog.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Flog.i(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                Flog.v(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Flog.w(tag, msg);
            }
        });
    }

    /**
     * Maps numeric channel codes to names: 2 is kwai, 3 is bytedance, 4 is gdt and 5 is sigmob.
     * Any other code, such as 0 or 6, returns an empty string.
     */
    private String parseChannel(int type) {
        String channel = "";
        try {
            if (2 == type) {
                channel = "kwai";
            } else if (3 == type) {
                channel = "bytedance";
            } else if (4 == type) {
                channel = "gdt";
            } else if (5 == type) {
                channel = "sigmob";
            }
        } catch (Exception E) {
        }
        return channel;
    }
}
