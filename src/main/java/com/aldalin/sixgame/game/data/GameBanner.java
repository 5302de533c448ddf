/*
 * Plain holder for one banner of the game list, filled field by field in GameListData.parsePb from
 * a banner item of the list response.
 */
package com.aldalin.sixgame.game.data;

import java.util.List;

public class GameBanner {

    public boolean disabled;
    public String backgroundImage;
    public String dynamicBackgroundImage;
    public List<GameBrief> games;
    public SingletonGameBanner singletonGame;
    public int bannerType;
    public String redirectPage;
    public int tipsType;

}
