/*
 * Builds a REVERSAL request from the application state and the given transaction id. It posts the
 * request through CLReversalVoidModel with this presenter as the callback, then handles the four
 * outcomes. Before forwarding, each outcome gets its side effect: a success updates the session
 * from the reply, and an unauthorized call revokes it. The other three outcomes attach a message;
 * on the error path it comes from the server's error code via CLErrorStatus.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidPaymentServiceCallback;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

/**
 * Reverses a void whose request failed without a reply, and reports each outcome, with a message,
 * to the ReversalVoid callbacks of CLVoidPaymentServiceCallback.
 */
public class CLReversalVoidPresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLVoidResponse> {

    private CLVoidPaymentServiceCallback voidPaymentHandlerCallback;

    public CLReversalVoidPresenter(ICLApplicationState applicationState, CLVoidPaymentServiceCallback voidPaymentHandlerCallback) {
        super(applicationState);
        this.voidPaymentHandlerCallback = voidPaymentHandlerCallback;
    }

    /**
     * Sends a reversal in mode "V" for the voided transaction.
     */
    public void doReversalVoid(String transactionId) {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setReversalMode("V");
        jsonServiceDTO.setTransactionID(transactionId);
        jsonServiceDTO.setServiceName(ServiceName.REVERSAL.name());

        // A new model is made for each call and reports back to this presenter, which then calls
        // the ReversalVoid method that matches the outcome.
        new CLReversalVoidModel(this).doProceedRequest(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                applicationState.getPropertyHolder().getHostUrl(),
                jsonServiceDTO,
                applicationState.getKeyJCE());
    }

    @Override
    public void onServiceError(JSONServiceDTO response, CLVoidResponse voidResponse) {
        // CLErrorStatus maps the server's error code to a string resource, resolved in the current
        // context. Any reply that reaches here must carry an error, since getError() is
        // dereferenced.
        voidResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(response.getError().getCode())));

        voidPaymentHandlerCallback.onReversalVoidError(voidResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO response, CLVoidResponse voidResponse) {
        // updateSession runs before the app is told, so a request the app sends from the callback
        // sees the refreshed session.
        super.updateSession(response);

        voidPaymentHandlerCallback.onReversalVoidSuccess(response, voidResponse);
    }

    @Override
    public void onServiceUnauthorized(CLVoidResponse voidResponse) {
        super.revokeSession();
        voidResponse.setMessage(unAuthorizedResponseMessage());

        voidPaymentHandlerCallback.onReversalVoidUnauthorized(voidResponse);
    }

    @Override
    public void onServiceFailed(CLVoidResponse voidResponse) {
        voidResponse.setMessage(failedResponseMessage());

        voidPaymentHandlerCallback.onReversalVoidFailure(voidResponse);
    }
}
