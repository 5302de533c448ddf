/*
 * Mutable per-card state wrapping a GameInfoData; the constructor sets only the game, so the label
 * starts empty, count and position start at zero, visible starts true and selected starts false.
 */
package com.aldalin.sixgame.game.data;

public class GameCardState {

    public GameInfoData game = null;
    public String label = "";
    public int count = 0;
    public ViewAd viewAd = null;
    public int position = 0;
    public boolean visible = true;
    public boolean selected = false;

    public GameCardState(GameInfoData data) {
        this.game = data;
    }
}
