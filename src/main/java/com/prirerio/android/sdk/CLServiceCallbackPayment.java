package com.prirerio.android.sdk;

/**
 * The service outcomes of a card payment step.
 */
public interface CLServiceCallbackPayment<D, R> extends CLServiceCallback<D, R> {
}
