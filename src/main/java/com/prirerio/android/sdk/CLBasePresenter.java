package com.prirerio.android.sdk;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Base of the presenters: the shared application state, its transport, and the session upkeep
 * every reply needs.
 */
public abstract class CLBasePresenter {

    protected ICLApplicationState applicationState;

    protected ICLJsonHttpUtil jsonHttpUtil;

    public CLBasePresenter(ICLApplicationState applicationState) {
        this.applicationState = applicationState;
        this.jsonHttpUtil = applicationState.getJsonHttpUtil();
    }

    /**
     * Keeps the session key that a good reply carries.
     */
    protected void updateSession(JSONServiceDTO jsonServiceDTO) {
        applicationState.setSessionKey(jsonServiceDTO.getSessionKey());
    }

    /**
     * Drops the session and the user after the server refused the session.
     */
    protected void revokeSession() {
        applicationState.setSessionKey(null);
        applicationState.setUser(null);
    }

    protected String unAuthorizedResponseMessage() {
        return applicationState.getCurrentContext().getString(
                CLErrorStatus.UNAUTHORIZED_USER.getDefaultMessage());
    }

    protected String failedResponseMessage() {
        return applicationState.getCurrentContext().getString(
                CLErrorStatus.REQUEST_FAILED.getDefaultMessage());
    }
}
