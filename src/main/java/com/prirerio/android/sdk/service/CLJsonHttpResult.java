package com.prirerio.android.sdk.service;

/**
 * The status of a post and what came back with it.
 */
public class CLJsonHttpResult<T> {

    private int httpStatusCode;

    private T content;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
