/*
 * Runnable that fetches data and saves it only if the logged-in user is still the one captured at
 * construction. run calls getData, compares user ids and calls saveData on a match. It then always
 * calls finish, passing whether the save happened.
 */
package com.aldalin.sixgame.core.base;

import com.aldalin.sixgame.core.account.MyAccountManager;

public abstract class CheckAccountRunnable implements Runnable {

    protected Object mData;

    private long mLatestUid;
    private boolean mHasSaved;

    public CheckAccountRunnable() {
        mLatestUid = MyAccountManager.getInstance().getUserId();
        mHasSaved = false;
    }

    @Override
    public void run() {
        getData();
        if (mLatestUid == MyAccountManager.getInstance().getUserId()) {
            saveData();
            mHasSaved = true;
        }
        finish(mHasSaved);
    }

    protected abstract void getData();

    protected abstract void saveData();

    protected abstract void finish(boolean success);
}
