/*
 * Holds the tokens, user id and visitor flag of one login.
 */
package com.aldalin.sixgame.account;

import android.text.TextUtils;

/**
 * Fields are protected so AccountManager in this package reads and fills them directly when
 * loading and saving.
 */
public class LoginSession {
    protected String passToken;
    protected String serviceToken;
    protected long userId;
    protected String security;
    protected boolean visitor;

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The pass token and the visitor flag are not checked. For example, user 7 with a service
     * token and a security value is valid even with an empty pass token.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(serviceToken) && !TextUtils.isEmpty(security) && userId > 0;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
