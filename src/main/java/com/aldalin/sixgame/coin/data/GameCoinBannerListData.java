/*
 * Holds banner data parsed from a GameCoinBannerListResponse, a tip string and the banners, in the
 * form that IMyWalletBridge.setCoinBannerList receives.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 金币Banner
 */
public class GameCoinBannerListData implements IPBParse<GameCoinBannerListData> {

    public String tips;
    public List<GameCoinBannerItem> bannerItem;

    @Override
    public GameCoinBannerListData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinBannerListResponse)) {
            return null;
        }
        NewProductCoin.GameCoinBannerListResponse response = (NewProductCoin.GameCoinBannerListResponse) data[0];
        tips = response.tips;
        // bannerItem is null, not empty, when the response has no banners. Parsing fills and
        // returns this same instance, or returns null for a wrong argument type.
        bannerItem = GameCoinBannerItem.fromPbArray(response.bannerItem);

        return this;
    }


    @Override
    public ArrayList<GameCoinBannerListData> parsePbArray(Object... data) {
        return null;
    }
}
