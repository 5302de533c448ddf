// Stand-in for the GDT ads SDK (com.qq.e): a reward video ad. Every load reports an error
// ("no ad") through the app's listener.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onError(new AdError(5004, "no ad"));
        }
    }

    public void showAD() {
    }

    /** Nothing is ever loaded, so it has always expired. */
    public long getExpireTimestamp() {
        return 0L;
    }
}
