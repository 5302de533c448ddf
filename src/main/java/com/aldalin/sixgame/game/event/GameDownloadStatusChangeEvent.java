/*
 * Reports a download status change for either a game or a game engine. Each constructor fills
 * exactly one of the two targets, and isGameInfo and isGameEngineInfo tell a handler which one was
 * set. The status is a plain int compared against the four constants by the status checks, and
 * setDownloadStatus can change it after construction.
 */
package com.aldalin.sixgame.game.event;

import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameInfoData;

public class GameDownloadStatusChangeEvent {
    /**
     * Codes for the status int. No range check is made, so any other value makes all four status
     * checks return false.
     */
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_DOWNLOAD_COMPLETED = 1;
    public static final int STATUS_DOWNLOAD_FAILED = 2;
    public static final int STATUS_DOWNLOAD_PAUSE = 3;

    private int downloadStatus;
    private GameInfoData gameInfo;
    private GameEngine gameEngineInfo;

    /**
     * Leaves gameEngineInfo null, so isGameEngineInfo is false for events built here unless the
     * game argument itself was null.
     */
    public GameDownloadStatusChangeEvent(int status, GameInfoData gameInfoData) {
        this.downloadStatus = status;
        this.gameInfo = gameInfoData;
    }

    /**
     * Leaves gameInfo null, so a handler that tests isGameInfo first skips engine events.
     */
    public GameDownloadStatusChangeEvent(int status, GameEngine gameEngineInfo) {
        this.downloadStatus = status;
        this.gameEngineInfo = gameEngineInfo;
    }

    public GameEngine getGameEngineInfo() {
        return this.gameEngineInfo;
    }

    public GameInfoData getGameInfo() {
        return this.gameInfo;
    }

    public boolean isDownloadCompletedStatus() {
        return STATUS_DOWNLOAD_COMPLETED == this.downloadStatus;
    }

    public boolean isDownloadFailedStatus() {
        return STATUS_DOWNLOAD_FAILED == this.downloadStatus;
    }

    public boolean isDownloadPauseStatus() {
        return STATUS_DOWNLOAD_PAUSE == this.downloadStatus;
    }

    public boolean isDownloadingStatus() {
        return this.downloadStatus == STATUS_DOWNLOADING;
    }

    /**
     * A null engine passed to the engine constructor makes both this check and isGameInfo return
     * false.
     */
    public boolean isGameEngineInfo() {
        return this.gameEngineInfo != null;
    }

    public boolean isGameInfo() {
        return this.gameInfo != null;
    }

    public void setDownloadStatus(int status) {
        this.downloadStatus = status;
    }
}
