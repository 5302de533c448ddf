/*
 * Holds the register reward amount and the invite-code validity flag, read from either of two
 * register responses that carry the same two fields. parsePb checks params[0] against the tips
 * response first, then the report response, and returns null for anything else. parsePbArray
 * always returns null.
 */
package com.aldalin.sixgame.personal.model;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class RegisterReward implements IPBParse {

    public String money;

    /**
     * True when the response reports the invite code as invalid.
     */
    public boolean invalidInviteCode;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0) {
            if (params[0] instanceof SixGameAppConfig.RegisterRewardTipsResponse) {
                SixGameAppConfig.RegisterRewardTipsResponse pbResp = (SixGameAppConfig.RegisterRewardTipsResponse) params[0];
                this.money = pbResp.money;
                this.invalidInviteCode = pbResp.invalidInviteCode;
                return this;
            } else if (params[0] instanceof SixGameAppConfig.RegisterReportResponse) {
                SixGameAppConfig.RegisterReportResponse pbResp = (SixGameAppConfig.RegisterReportResponse) params[0];
                this.money = pbResp.money;
                this.invalidInviteCode = pbResp.invalidInviteCode;
                return this;
            }
        }
        return null;
    }

    @Override
    public ArrayList<RegisterReward> parsePbArray(Object... arg) {
        return null;
    }
}
