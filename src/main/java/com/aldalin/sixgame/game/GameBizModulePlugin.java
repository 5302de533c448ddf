/*
 * Answers module lifecycle calls by action string: it registers the game packet handler with the
 * packet dispatcher, and on main-process init starts the game, play-station and download managers
 * in that sequence.
 */
package com.aldalin.sixgame.game;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.game.mgr.GameDownloadManager;
import com.aldalin.sixgame.game.mgr.GameManager;
import com.aldalin.sixgame.game.playstation.PlayStationManager;

public class GameBizModulePlugin implements IBizModulePlugin {
    @Override
    public void call(String action, Object data) {
        // Any action not matched below, including syncDataWhenLinkAvailable, falls through and
        // does nothing.
        if ("addPacketDataHandler".equals(action)) {
            PacketDataDispatcher.getInstance().addPacketDataHandler(GameManager.getInstance().getPacketDataHandler());
        } else if ("syncDataWhenLinkAvailable".equals(action)) {
            // nothing to sync for this module
        } else if ("mainProcessInit".equals(action)) {//主进程中初始化在这里执行
            GameManager.getInstance().init();
            PlayStationManager.getInstance().init();
            GameDownloadManager.getInstance().init();
        }
    }

    @Override
    public int getModulePluginPriority() {
        return 100;
    }
}
