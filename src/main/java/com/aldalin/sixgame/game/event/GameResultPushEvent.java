package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.GameResult;

/**
 * 服务器推送的游戏结果
 */
public class GameResultPushEvent {

    private GameResult gameResult;

    public GameResultPushEvent(GameResult gameResult) {
        this.gameResult = gameResult;
    }

    public GameResult getGameResult() {
        return this.gameResult;
    }
}
