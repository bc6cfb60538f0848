/*
 * post() reorders its arguments and adds the URL fixed at construction before calling doPost, so
 * one task object always targets one URL; subclasses send and report failures by status.
 */
package com.prirerio.android.sdk.service;

import com.prirerio.android.sdk.model.CLKeyJCE;

/**
 * One request to the URL the task was made for.
 */
public abstract class BaseRequestTask {

    private final String url;

    protected BaseRequestTask(String url) {
        this.url = url;
    }

    public void post(ICLJsonHttpUtil httpUtil, Object content, String sessionKey, CLKeyJCE jce) {
        doPost(httpUtil, sessionKey, url, content, jce);
    }

    protected abstract void doPost(ICLJsonHttpUtil httpUtil, String sessionKey, String path, Object content, CLKeyJCE jce);

    protected abstract void onFailed(int httpStatusCode);
}
