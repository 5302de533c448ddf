/*
 * Background task that applies a server environment change and then ends the app's processes.
 * onPreExecute shows a toast on the main thread. doInBackground saves the new type and IP through
 * DebugServerConfig, posts environment-change and finish-activity events, and waits two seconds.
 * onPostExecute then kills the app's other processes and finally its own.
 */
package com.aldalin.sixgame.core.debug;

import android.app.ActivityManager;
import android.os.AsyncTask;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.toast.ToastUtils;

import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.event.FinishActivityEvent;

final class EnvSwitchTask extends AsyncTask<Object, Object, Object> {
    final String envIp;
    final int envType;

    EnvSwitchTask(int envType, String envIp) {
        this.envType = envType;
        this.envIp = envIp;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ToastUtils.showShortText("switching ...");
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The type is saved before the IP. Both calls ignore an invalid type, which
        // switchEnvironment has already filtered out.
        DebugServerConfig.saveServerEnvType(this.envType);
        DebugServerConfig.saveServerIp(this.envType, this.envIp);

        EventBusHelper.post2(new ServerEnvironmentChangeEvent());
        EventBusHelper.post2(new FinishActivityEvent());

        // The pause gives handlers of the two posted events time to run before the processes are
        // killed. An interrupt just ends the wait early.
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ex) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        java.util.List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) AppContext.getContext().getSystemService("activity")).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // Matches every process whose name starts with the package name, and skips the
                // current process so it is killed last.
                if (processInfo.pid != android.os.Process.myPid() && processInfo.processName.startsWith(AppContext.getContext().getPackageName())) {
                    android.os.Process.killProcess(processInfo.pid);
                }
            }
        }

        // Ending this process discards the static caches in DebugServerConfig, so the next start
        // reads the values just saved to preferences.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
