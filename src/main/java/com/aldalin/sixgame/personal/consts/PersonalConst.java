/*
 * Groups constants in nested interfaces. Cmd holds the command names used by PersonalBiz,
 * CoinProvider holds two names and a CoinType pair, and PermissionReqCode holds one request code.
 * Fields of an interface are implicitly public static final, so each is a compile-time constant.
 */
package com.aldalin.sixgame.personal.consts;

public class PersonalConst {

    /**
     * Command names passed to PacketHelper.createPacket in PersonalBiz. Each PersonalBiz request
     * method uses exactly one of these.
     */
    public interface Cmd {

        String ACCEPT_INVITE = "Accept.Invite";

        String FRIEND_AWARD_LIST = "Game.Coin.Friend.Award.List";

        String MY_AWARD = "Game.Coin.My.Award";

        String FRIEND_TODAY_AWARD = "Game.Coin.Today.Friend.Award";

        String TODAY_AWARD = "Game.Coin.Today.Award";

        String REGISTER_REWARD_TIP = "Register.Reward.Tips";

        String GET_INVITE_CODE = "Invite.Code";

        String REGISTER_REPORT = "Register.Report";

        String NOTIFICATION_LIST = "Notification.List";
    }

    public interface CoinProvider {
        String PROVIDER = "CoinActionProvider";
        String BALANCE_CHANGE_EVENT = "BalanceChangeEvent";

        /**
         * GAME is 1 and MONEY is 2; a new type needs a value distinct from both so the two stay
         * distinguishable.
         */
        interface CoinType {
            int GAME = 1;
            int MONEY = 2;
        }
    }

    /**
     * Only one code is defined here; any code added must differ from 10001 so permission results
     * can be told apart.
     */
    public interface PermissionReqCode {
        int CAMERA_CAPTURE = 10001;
    }

}
