/*
 * Reverses a transaction ahead of a void. It builds a REVERSAL request from the failed transaction
 * and the application state, posts it through a CLReversalBeforeVoidModel, and receives the
 * outcome through CLServiceCallback. Each outcome method puts a message on the CLVoidResponse and
 * forwards to the matching onReversalBeforeVoid method of the CLVoidPaymentServiceCallback.
 * Success updates the session from the reply, and an unauthorized outcome revokes it, each before
 * the listener hears.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidPaymentServiceCallback;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLReversalBeforeVoidPresenter extends CLBasePresenter
        implements CLServiceCallback<JSONServiceDTO, CLVoidResponse>, ICLReversalBeforeVoidPresenter {
    /**
     * One model is made in the constructor with this presenter as its callback, and it is reused
     * for every doReversalBeforeVoid call, unlike the payment presenters, which make a model per
     * call.
     */
    private CLReversalBeforeVoidModel reversalBeforeVoidModel;

    private CLVoidPaymentServiceCallback voidPaymentHandlerCallback;

    public CLReversalBeforeVoidPresenter(ICLApplicationState applicationState, CLVoidPaymentServiceCallback voidPaymentHandlerCallback) {
        super(applicationState);
        this.voidPaymentHandlerCallback = voidPaymentHandlerCallback;
        reversalBeforeVoidModel = new CLReversalBeforeVoidModel(this);
    }

    @Override
    public void doReversalBeforeVoid(CLPaymentFailed transactionFailed) {
        JSONServiceDTO jsonServiceDTO = getReversalDto(transactionFailed);

        String sessionUrl = applicationState.getPropertyHolder().getHostUrl();

        reversalBeforeVoidModel.doProceedRequest(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                sessionUrl,
                jsonServiceDTO,
                applicationState.getKeyJCE());
    }

    /**
     * Builds the same fields as the payment reversal bodies except the merchant transaction id,
     * which this body never sets.
     */
    private JSONServiceDTO getReversalDto(CLPaymentFailed transactionFailed) {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        // Case is ignored here, but the upper-case letter is sent. "S" sends the id as a Long
        // transaction request id, and "V" sends it as the transaction id. Any other mode sets
        // neither id, and a null mode throws NullPointerException.
        if (transactionFailed.getReversalMode().equalsIgnoreCase("S")) {
            jsonServiceDTO.setReversalMode("S");
            jsonServiceDTO.setTransactionRequestID(Long.valueOf(transactionFailed.getTransactionId()));
        } else if (transactionFailed.getReversalMode().equalsIgnoreCase("V")) {
            jsonServiceDTO.setReversalMode("V");
            jsonServiceDTO.setTransactionID(transactionFailed.getTransactionId());
        }
        jsonServiceDTO.setServiceName(ServiceName.REVERSAL.name());
        jsonServiceDTO.setBillID(transactionFailed.getBillID());

        return jsonServiceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO response, CLVoidResponse voidResponse) {

        // The code is read again from the reply body; the model has already copied it into
        // voidResponse. CLErrorStatus turns it into a string resource id, resolved against the
        // current context.
        voidResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(response.getError().getCode())));

        voidPaymentHandlerCallback.onReversalBeforeVoidError(voidResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO response, CLVoidResponse voidResponse) {
        super.updateSession(response);

        voidResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.reversal_before_void_success_info));
        // The listener gets both the raw reply and the response here, whereas the error path
        // passes only the response.
        voidPaymentHandlerCallback.onReversalBeforeVoidSuccess(response, voidResponse);
    }

    @Override
    public void onServiceUnauthorized(CLVoidResponse voidResponse) {
        // Revocation happens before the message is set and the listener is called.
        super.revokeSession();
        voidResponse.setMessage(unAuthorizedResponseMessage());

        voidPaymentHandlerCallback.onReversalBeforeVoidUnauthorized(voidResponse);
    }

    @Override
    public void onServiceFailed(CLVoidResponse voidResponse) {
        // The message comes from the base presenter; the model has already set success false and
        // the failing status code.
        voidResponse.setMessage(failedResponseMessage());

        voidPaymentHandlerCallback.onReversalBeforeVoidFailure(voidResponse);
    }
}
