// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): the tracker of the last shown
// activity. Nothing starts the open SDK here, so none is tracked.
package com.kwai.opensdk.allin.internal.manager;

import android.app.Activity;

public class ActivityLifeCycleManager {
    private static final ActivityLifeCycleManager INSTANCE = new ActivityLifeCycleManager();

    public static ActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    public Activity getLastActivity() {
        return null;
    }
}
