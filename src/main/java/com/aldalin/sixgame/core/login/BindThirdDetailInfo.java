/*
 * Holds one linked third-party account entry, its snsName and nickName, as BindInfoResponse fills
 * them from each bindSnsDetail array element.
 */
package com.aldalin.sixgame.core.login;

public class BindThirdDetailInfo {

    private String snsName;

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public String getSnsName() {
        return snsName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSnsName(String snsName) {
        this.snsName = snsName;
    }
}
