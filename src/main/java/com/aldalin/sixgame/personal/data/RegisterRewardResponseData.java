/*
 * Holds the invalid-code flag and money text from either of two registration replies. This lets
 * PersonalBiz.getRegisterRewardTip and getRegisterReportTip share one result type.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class RegisterRewardResponseData implements IPBParse<RegisterRewardResponseData> {

    public boolean invalidCode;
    public String money;

    /**
     * The two checks test different classes, so at most one matches. Both copy money and
     * invalidInviteCode in the same way. Any other type, null or no arguments returns null.
     */
    @Override
    public RegisterRewardResponseData parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof SixGameAppConfig.RegisterRewardTipsResponse) {
                SixGameAppConfig.RegisterRewardTipsResponse response =
                        (SixGameAppConfig.RegisterRewardTipsResponse) objects[0];
                money = response.money;
                invalidCode = response.invalidInviteCode;
                return this;
            }

            if (objects[0] instanceof SixGameAppConfig.RegisterReportResponse) {
                SixGameAppConfig.RegisterReportResponse response =
                        (SixGameAppConfig.RegisterReportResponse) objects[0];
                money = response.money;
                invalidCode = response.invalidInviteCode;
                return this;
            }

        }
        return null;
    }

    /**
     * Always returns null; only single-object parsing is implemented.
     */
    @Override
    public ArrayList<RegisterRewardResponseData> parsePbArray(Object... objects) {
        return null;
    }
}
