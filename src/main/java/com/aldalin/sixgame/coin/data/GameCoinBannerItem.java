/*
 * Holds one banner, its image and its redirect page, and converts protobuf banner items into these
 * objects.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 金币banner
 */
public class GameCoinBannerItem {
    public String img;
    public String redirectPage;

    public static GameCoinBannerItem fromPb(NewProductCoin.GameCoinBannerItem item) {
        if (null == item) {
            return null;
        }

        GameCoinBannerItem gameCoinBannerItem = new GameCoinBannerItem();
        gameCoinBannerItem.img = item.img;
        gameCoinBannerItem.redirectPage = item.redirectPage;
        return gameCoinBannerItem;

    }

    /**
     * Returns null for a null or empty array. Otherwise it keeps the input order and skips null
     * entries; for example, an array of three with a null in the middle yields a list of two.
     */
    public static List<GameCoinBannerItem> fromPbArray(NewProductCoin.GameCoinBannerItem[] items) {
        if (null == items || items.length == 0) {
            return null;
        }
        final int count = items.length;
        List<GameCoinBannerItem> bannerItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            GameCoinBannerItem item = GameCoinBannerItem.fromPb(items[i]);
            if (null != item) {
                bannerItems.add(item);
            }
        }
        return bannerItems;
    }
}
