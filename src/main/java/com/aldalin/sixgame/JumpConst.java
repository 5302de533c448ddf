/*
 * String constants for the sixgame jump scheme: the scheme name, the three host names that pick
 * the kind of jump, and the query keys and values that go with them. Param holds generic keys,
 * Page holds the page-name key with its values, and Tab holds tab values plus one key.
 */
package com.aldalin.sixgame;

/**
 * sixgame scheme的相关常量
 *
 */
public interface JumpConst {

    /**
     * 跳转路由在这里统一定义。
     */
    String JUMP_SCHEME = "sixgame";

    interface Host {
        String GOTO_WEB = "gotoweb";
        String GOTO_PAGE = "gotopage";
        String GOTO_TAB = "gototab";
    }

    interface Param {
        String URL = "url";
        String TITLE = "title";
    }

    interface Page {
        String PARAM_PAGENAME = "pagename";              //页面名称key
        String PAGENAME_REGISTER = "register";          //注册页
        String PAGENAME_MSG_CENTER = "msgcenter";          //消息中心页
        String PAGENAME_COIN_LOTTERY = "coinlottery";         //金币摇奖
        String PAGENAME_GAME_ARENA = "gamearena";
        String PAGENAME_FRIEND_INVITE = "friendinvite";
        String PAGENAME_SCAN_INVITE_CODE = "scaninvitationcode";
        String PAGENAME_WITHDRAW="withdraw";
        String PAGENAME_ACCEPT_INVITE="acceptinvite";
    }

    interface Tab {
        String TAB_GAME = "gametab"; // 游戏
        String TAB_TASK = "tasktab"; // 任务
        String TAB_ME = "mytab"; // 我的

        /**
         * Unlike the TAB_ values beside it, this is a query key, not a tab name.
         */
        String PARAM_GOTO_TAB_LAUNCHPAGE = "launchpage";  //跳转到指定的tab的launchpage
    }

}
