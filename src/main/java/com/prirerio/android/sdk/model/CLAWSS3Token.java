package com.prirerio.android.sdk.model;

/**
 * The upload token the login's parameters carry, kept with the user it was issued for.
 */
public class CLAWSS3Token {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
