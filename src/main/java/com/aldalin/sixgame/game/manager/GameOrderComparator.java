/*
 * Orders games for sortGameList: null entries come first, equal objects compare as 0, and the rest
 * go by ascending rank. A game with rank 1 sorts before one with rank 3. Equal ranks give 0, so
 * Collections.sort, being stable, keeps their incoming order.
 */
package com.aldalin.sixgame.game.manager;

import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.Comparator;

final class GameOrderComparator implements Comparator<GameInfoData> {

    @Override
    public int compare(GameInfoData first, GameInfoData second) {
        if (first == null && second != null) {
            return -1;
        }
        if (first != null && second == null) {
            return 1;
        }
        if ((first == null && second == null) || first.equals(second)){
            return 0;
        }
        if (first.getRank() < second.getRank()){
            return -1;
        }
        if (first.getRank() > second.getRank()){
            return 1;
        }
        return 0;
    }
}
