/*
 * String command names for the six-game module plugin. They cover main-process initialization,
 * including the variants for a logged-in or a visitor account, data sync when the link is
 * available, packet handler registration and app-visible initialization.
 */
package com.aldalin.sixgame.core.consts;

public interface SixGameModulePluginCmd {

    String CMD_MAIN_PROCESS_INIT                           = "mainProcessInit";
    String CMD_MAIN_PROCESS_INIT_WHEN_HAS_LOGIN_ACCOUNT    = "mainProcessInitWhenHasLoginAccount";
    String CMD_MAIN_PROCESS_INIT_WHEN_HAS_VISITOR_ACCOUNT  = "mainProcessInitWhenHasVisitorAccount";
    String CMD_SYNC_DATA_WHEN_LINK_AVAILABLE               = "syncDataWhenLinkAvailable";
    String CMD_ADD_PACKET_DATA_HANDLER                     = "addPacketDataHandler";

    String CMD_APP_VISIBLE_INIT = "appVisibleInit";
}
