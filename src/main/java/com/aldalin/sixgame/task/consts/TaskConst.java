/*
 * Holds the string command keys that TaskBiz passes to PacketHelper.createPacket, grouped as push,
 * carousel, read and write commands. It also holds an invite-page scheme, a request code, and
 * nested names for a coin provider, its event and its coin types.
 */
package com.aldalin.sixgame.task.consts;

public interface TaskConst {

    // Push cmd key
    String PUSH_TASK_BADGE = "Push.Game.Task.Badge";
    /**
     * TaskBiz does not send the push keys; it uses every carousel, read and write key below.
     */
    String PUSH_TASK_UPDATE = "Push.Game.Task.Update";

    // Carousel Cmd info
    String TASK_CAROUSEL_LIST = "Game.Task.Carousel.List";

    // Read Cmd info
    String TASK_LIST = "Game.Task.List";
    String TASK_SIGN_IN_AWARD_LIST = "Game.Task.SignIn.Award.List";
    String TASK_TIMELY_AWARD_LIST = "Game.Task.Timely.Award.List";
    String TASK_BADGE_GET = "Game.Task.Badge.Get";

    // Write Cmd info
    String TASK_AWARD_PICK = "Game.Task.Award.Pick";
    String TASK_SIGN_IN_AWARD_PICK = "Game.Task.SignIn.Award.Pick";
    String TASK_TIMELY_AWARD_PICK = "Game.Task.Timely.Award.Pick";
    String TASK_REMIND_FRIEND = "Game.Task.Remind.Friend";

    // invite page scn url
    String SCN_SCHEME = "sixgame://gotopage?pagename=scaninvitationcode";
    int CAMERA_CAPTURE = 10001;

    interface CoinProvider {
        String PROVIDER = "CoinActionProvider";
        String BALANCE_CHANGE_EVENT = "BalanceChangeEvent";

        interface CoinType {
            int GAME = 1;       // 金币
            int MONEY = 2;      // 钻石
        }
    }
}
