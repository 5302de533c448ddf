/*
 * Plugin that reacts to two process events by name. addPacketDataHandler hooks the game push
 * channel into the packet dispatcher. mainProcessInit initializes the game manager, the play
 * station manager and the game download manager, in that order. Any other event name is ignored.
 */
package com.aldalin.sixgame.game;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;

import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.game.manager.GameDownloadManager;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.playstation.PlayStationManager;

/**
 * 处理进程初始化相关事件
 */
public class GameProcessListener implements IBizModulePlugin {

    @Override
    public void call(String eventName, Object param) {
        if ("addPacketDataHandler".equals(eventName)) {
            //添加推送数据处理
            PacketDataDispatcher.getInstance().addListener(GameManager.getInstance().getPushChannel());
        } else if ("mainProcessInit".equals(eventName)) {
            //主进程初始化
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
