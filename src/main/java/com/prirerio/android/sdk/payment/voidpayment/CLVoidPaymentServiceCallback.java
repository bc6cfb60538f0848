/*
 * Adds to the base service callback the replies of two reversal flows: reversing a stored record
 * before a void, and reversing a void whose request failed. Each flow reports success, error,
 * failure or unauthorized.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.bean.JSONServiceDTO;

public interface CLVoidPaymentServiceCallback extends CLServiceCallback<JSONServiceDTO, CLVoidResponse>{

    void onReversalBeforeVoidSuccess(JSONServiceDTO dto, CLVoidResponse response);

    void onReversalVoidSuccess(JSONServiceDTO dto, CLVoidResponse response);

    void onReversalBeforeVoidError(CLVoidResponse response);

    void onReversalBeforeVoidUnauthorized(CLVoidResponse response);

    void onReversalBeforeVoidFailure(CLVoidResponse response);

    void onReversalVoidError(CLVoidResponse response);

    void onReversalVoidFailure(CLVoidResponse response);

    void onReversalVoidUnauthorized(CLVoidResponse response);
}
