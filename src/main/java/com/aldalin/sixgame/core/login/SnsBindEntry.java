/*
 * Holds one linked account's SNS name and nickname, filled while UserBindInfo parses
 * bindSnsDetail.
 */
package com.aldalin.sixgame.core.login;

public class SnsBindEntry {
    private String snsName;
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSnsName() {
        return snsName;
    }

    public void setSnsName(String snsName) {
        this.snsName = snsName;
    }
}
