// Stand-in for the maker's ad SDK (com.kwad.sdk): an ad request for one slot.
package com.kwad.sdk.protocol.model;

public class AdScene {
    public long posId;
    public int adNum;
    public int width;
    public int height;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
