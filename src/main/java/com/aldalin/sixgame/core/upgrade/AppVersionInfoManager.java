/*
 * Tracks whether the app was upgraded by comparing the running build's version code with the one
 * last saved in preferences. A lazily created singleton caches the current version code and name.
 * checkVersionChangedForMainProcess, which asserts it is in the main process, must run first. Only
 * then do getOldVersionCode and isVersionChanged reflect the saved value, because only
 * checkVersionInfos reads it. The saved code is only ever raised.
 */
package com.aldalin.sixgame.core.upgrade;

import app.ui.resids.CommonUtils;
import android.content.Context;

import app.util.StringBuilderHelper;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import com.kwai.components.MyAssert;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;

@AnnotationSingleton
public class AppVersionInfoManager {
    private static final String PREF_VERSION_KEY_VERSION_CODE = "pref_version_key_version_code";
    private static final String TAG = "AppVIMgr";
    private static volatile AppVersionInfoManager sInstance;
    private Context mContext;
    /**
     * -1 means not yet read; checkVersionInfos and getCurrentVersionCode each load it on first
     * need and reuse it afterwards.
     */
    private int mCurrentVersionCode = -1;
    private String mCurrentVersionName;
    /**
     * Once set, later checks skip the preference read and write, so the old code stays as first
     * seen by this instance.
     */
    private volatile boolean mHasChecked = false;
    private int mOldVersionCode;

    private AppVersionInfoManager() {
        this.mContext = AppContext.getContext();
    }

    private void checkVersionInfos() {
        if (!this.mHasChecked) {
            if (this.mCurrentVersionCode == -1) {
                this.mCurrentVersionCode = CommonUtils.getVersionCode(this.mContext);
            }
            // With nothing saved, the default 0 makes a first run look like an upgrade, e.g. old 0
            // against current 57.
            this.mOldVersionCode = CommonUtils.getIntPreference(AppContext.getContext(), PREF_VERSION_KEY_VERSION_CODE, 0);
            // Only an increase is written, so running a lower build keeps the higher saved code.
            if (this.mCurrentVersionCode > this.mOldVersionCode) {
                CommonUtils.putIntPreference(AppContext.getContext(), PREF_VERSION_KEY_VERSION_CODE, this.mCurrentVersionCode);
            }
            this.mHasChecked = true;
        }
    }

    public static AppVersionInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (AppVersionInfoManager.class) {
                if (sInstance == null) {
                    // sInstance is volatile, so other threads see a fully constructed object after
                    // this double-checked creation.
                    sInstance = new AppVersionInfoManager();
                }
            }
        }
        return sInstance;
    }

    private void onVersionChangeForCommon(int old, int current) {
        if (old >= current) {
            return;
        }
        AsyncTaskManager.postShortTask(() -> {});
    }

    private void onNewInstallationForHasAccount(long uid) {
    }

    private void onNewInstallationForCommon() {
    }

    public void checkVersionChangedForMainProcess() {
        MyAssert.forceAssert(AppContext.isMainProcess(), "WTF! checkVersionChangedForMainProcess only run in main process");
        checkVersionInfos();
        Logger.logVerbose(TAG, StringBuilderHelper.newBuilder("checkVer, oldVC=").append(this.mOldVersionCode).append(", curVC=").append(this.mCurrentVersionCode).toString());
        onVersionChangeForCommon(this.mOldVersionCode, this.mCurrentVersionCode);
    }

    public int getCurrentVersionCode() {
        if (this.mCurrentVersionCode == -1) {
            this.mCurrentVersionCode = CommonUtils.getVersionCode(this.mContext);
        }
        return this.mCurrentVersionCode;
    }

    public String getCurrentVersionName() {
        if (this.mCurrentVersionName == null) {
            this.mCurrentVersionName = SystemUtils.getVersionName(this.mContext);
        }
        return this.mCurrentVersionName;
    }

    public int getOldVersionCode() {
        return this.mOldVersionCode;
    }

    /**
     * Compares the fields as they stand, so it reflects the saved code only after
     * checkVersionChangedForMainProcess has run.
     */
    public boolean isVersionChanged() {
        return this.mOldVersionCode < this.mCurrentVersionCode;
    }
}
