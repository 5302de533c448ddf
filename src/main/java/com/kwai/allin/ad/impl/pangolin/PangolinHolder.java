package com.kwai.allin.ad.impl.pangolin;

/**
 * Common part of the Pangle ad holders: where the load came from (the ad source reported in the
 * ad's statistics).
 */
public class PangolinHolder {
    protected int callFrom;

    public int getCallFrom() {
        return callFrom;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }
}
