package com.prirerio.android.sdk;

/**
 * Outcomes of a service request: a reply carrying an error, a good reply, an unauthorized session
 * (the session is gone) and a request that failed without a usable reply.
 *
 * @param <D> the reply
 * @param <R> the response handed on to the app
 */
public interface CLServiceCallback<D, R> {

    void onServiceError(D data, R response);

    void onServiceSuccess(D data, R response);

    void onServiceUnauthorized(R response);

    void onServiceFailed(R response);
}
