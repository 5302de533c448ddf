/*
 * Mutable holder for one ad request's call origin, scene name, skip-third flag and slot id. The
 * fields are protected, so slotId, which has no setter here, can only be assigned by subclasses or
 * same-package code.
 */
package com.kwai.allin.ad.impl.kwai;

public class KwaiAdHolder {
    protected int callFrom;
    protected String scene;
    protected boolean skipThird;
    protected String slotId;

    public int getCallFrom() {
        return callFrom;
    }

    public String getScene() {
        return scene;
    }

    public boolean getSkipThird() {
        return skipThird;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSikpThird(boolean skipThird) {
        this.skipThird = skipThird;
    }
}
