package com.prirerio.android.sdk.payment.ovo;

/**
 * What the app hears back from a {@link CLOvoHandler}.
 */
public interface ICLOvoService extends CLOvoCallback {
}
