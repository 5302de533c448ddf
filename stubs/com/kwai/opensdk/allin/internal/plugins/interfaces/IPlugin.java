// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): a plug-in the SDK starts.
package com.kwai.opensdk.allin.internal.plugins.interfaces;

import android.app.Application;

public interface IPlugin {
    boolean isRuning();

    void onAppCreate(Application application);

    void onInitWithActivity();
}
