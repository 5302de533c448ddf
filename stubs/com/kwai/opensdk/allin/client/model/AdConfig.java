// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): the ad channel settings.
package com.kwai.opensdk.allin.client.model;

import java.util.List;

public class AdConfig {
    public int type;
    public List<Integer> types;
}
