/*
 * Command strings for the two badge request packets and for the badge push that
 * BadgePushMsgProcessor accepts.
 */
package com.aldalin.sixgame.core.badge;

public class BadgeCmdConsts {
    public static final String CMD_BADGE_CLEAR = "ClientBadge.Clear";
    public static final String CMD_BADGE_GET = "ClientBadge.Get";

    public static final String PUSH_CMD_BADGE = "Push.ClientBadge";
}
