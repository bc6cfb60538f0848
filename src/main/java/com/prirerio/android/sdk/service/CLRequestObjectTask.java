/*
 * Connects BaseRequestTask to CLJsonHttpUtil's encrypted POST and sorts each result into success,
 * the 408 path or failure. doPost casts content to JSONServiceDTO, so any other type throws
 * ClassCastException before a request is made.
 */
package com.prirerio.android.sdk.service;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.util.CLLoggingHelper;

public abstract class CLRequestObjectTask<T> extends BaseRequestTask implements ICLJsonHttpReceiver<T> {

    protected CLRequestObjectTask(String url) {
        super(url);
    }

    @Override
    protected void doPost(ICLJsonHttpUtil httpUtil, String sessionkey, String path, Object content, CLKeyJCE jce) {
        httpUtil.postAsObjectAsync(sessionkey, path, (JSONServiceDTO) content, jce, this);
    }

    @Override
    public void onJsonHttpResult(CLJsonHttpResult<T> result) {
        if (result.getContent() != null) {
            CLLoggingHelper.verbose("CLRequestObjectTask", result.getContent().toString());
        }

        // Only exactly 200 counts as success. 408, set by postAsObject for server codes 2001 to
        // 3999, goes to onUnauthorized with the error DTO. All other statuses, including 0, 500
        // and 503, go to onFailed with the status alone.
        if (result.getHttpStatusCode() == 200) {
            onSuccess(result.getContent());
        } else if (result.getHttpStatusCode() == 408) {
            onUnauthorized(result.getHttpStatusCode(), result.getContent());
        } else {
            onFailed(result.getHttpStatusCode());
        }
    }

    protected abstract void onSuccess(T data);

    protected abstract void onUnauthorized(int statusCode, T content);
}
