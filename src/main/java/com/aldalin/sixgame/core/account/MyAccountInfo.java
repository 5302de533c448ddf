/*
 * Holds the current account's tokens, user id and visitor flag as plain mutable fields. Two checks
 * decide whether the login and a stored PassToken can be used.
 */
package com.aldalin.sixgame.core.account;

import android.text.TextUtils;

public class MyAccountInfo {
    /** 本字段保存当前账号的ServiceToken，当本字段为空时，isValid()方法返回false。 */
    protected String serviceToken;
    /** 游客态为true，登录态为false。 */
    protected boolean isVisitor;
    /** 本字段保存当前账号的uid，是一个long型的值，当本字段<=0时，isValid()方法返回false。 */
    protected long userId;
    /** 本字段保存当前账号的PassToken，当本字段为空或者userId<=0时，hasPassToken()方法返回false。 */
    protected String passToken;
    /** 当本字段为空时，isValid()方法返回false。 */
    protected String sSecurity;

    /**
     * Leaves the strings null, userId 0 and isVisitor false. A new instance is therefore neither
     * valid nor a visitor, unlike AccountStatusInfo, which starts as a visitor.
     */
    public MyAccountInfo() {
    }

    public String getPassToken() {
        return passToken;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getsSecurity() {
        return sSecurity;
    }

    /**
     * 判断是否已经存储了PassToken。
     */
    public boolean hasPassToken() {
        // TextUtils.isEmpty treats both null and "" as missing. The service token and sSecurity
        // are not checked here, so this can return true while isValid returns false.
        return !TextUtils.isEmpty(this.passToken)
            && this.userId > 0;
    }

    /**
     * 是否处于登录状态。
     */
    public boolean isValid() {
        // The visitor flag is not consulted, so an account can be valid and a visitor at the same
        // time. The PassToken is not required either.
        return !TextUtils.isEmpty(this.serviceToken)
            && !TextUtils.isEmpty(this.sSecurity)
            && this.userId > 0;
    }

    /**
     * 游客态返回true，登录态返回false。
     */
    public boolean isVisitor() {
        return isVisitor;
    }

    /**
     * The setters store values as given, with no checks. Validity is worked out only when isValid
     * or hasPassToken is called.
     */
    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

    public void setsSecurity(String sSecurity) {
        this.sSecurity = sSecurity;
    }
}
