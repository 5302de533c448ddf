/*
 * Game id and background image of a banner's singleton game, filled by GameListData.
 */
package com.aldalin.sixgame.game.data;

public class SingletonGameBanner {
    public String gameId;
    public String backgroundImage;
}
