/*
 * Reverses a payment that failed before completing. It builds a REVERSAL request from the failed
 * transaction and the application state, hands it to a new CLReversalBeforePaymentModel, and then
 * receives that model's outcome through its CLServiceCallback methods. Each outcome method sets a
 * user-facing message on the response and forwards to the matching onReversalBeforePayment method
 * of the CLPaymentServiceCallback given at construction. Success updates the session from the
 * reply first, and an unauthorized outcome revokes the session before reporting.
 */
package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.noncash.CLPaymentFailed;
import com.prirerio.android.sdk.payment.noncash.CLPaymentServiceCallback;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLReversalBeforePaymentPresenter extends CLBasePresenter
        implements CLServiceCallback<JSONServiceDTO, CLPaymentResponse>, ICLReversalBeforePaymentPresenter {
    private static final String TAG = CLReversalBeforePaymentPresenter.class.getSimpleName();

    private CLPaymentServiceCallback paymentServiceCallback;

    private CLPaymentFailed transactionFailed;

    public CLReversalBeforePaymentPresenter(ICLApplicationState applicationState, CLPaymentServiceCallback paymentServiceCallback) {
        super(applicationState);
        this.paymentServiceCallback = paymentServiceCallback;
    }

    @Override
    public void doReversalBeforePayment(CLPaymentFailed transactionFailed) {
        this.transactionFailed = transactionFailed;

        JSONServiceDTO jsonServiceDTO = getReversalDto(transactionFailed);

        String sessionUrl = applicationState.getPropertyHolder().getHostUrl();

        // A new model is made for each call with this presenter as its callback, so each
        // reversal's outcome comes back to the four outcome methods below.
        CLReversalBeforePaymentModel reversalBeforePaymentModel = new CLReversalBeforePaymentModel(this);
        reversalBeforePaymentModel.doReversalBeforePayment(applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                sessionUrl,
                jsonServiceDTO,
                applicationState.getKeyJCE());
    }

    private JSONServiceDTO getReversalDto(CLPaymentFailed transactionFailed) {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        // The mode check ignores case, but the DTO always gets the upper-case letter. For example,
        // "s" sends "S" with the transaction id turned into a Long as the transaction request id,
        // and "v" sends "V" with the id as the transaction id. Any other mode sets neither id
        // field. A null mode throws NullPointerException from equalsIgnoreCase.
        if (transactionFailed.getReversalMode().equalsIgnoreCase("S")) {
            jsonServiceDTO.setReversalMode("S");
            jsonServiceDTO.setTransactionRequestID(Long.valueOf(transactionFailed.getTransactionId()));
        } else if (transactionFailed.getReversalMode().equalsIgnoreCase("V")) {
            jsonServiceDTO.setReversalMode("V");
            jsonServiceDTO.setTransactionID(transactionFailed.getTransactionId());
        }
        jsonServiceDTO.setServiceName(ServiceName.REVERSAL.name());
        jsonServiceDTO.setBillID(transactionFailed.getBillID());
        jsonServiceDTO.setMerchantTransactionID(transactionFailed.getMerchantTransactionID());

        return jsonServiceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO response, CLPaymentResponse paymentResponse) {
        // CLErrorStatus maps the server's error code to a string resource id, which is resolved
        // against the current context to give the message.
        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(response.getError().getCode())));

        paymentServiceCallback.onReversalBeforePaymentError(response, paymentResponse);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO response, CLPaymentResponse paymentResponse) {
        // The session is updated from the reply before the listener is told, so its state is
        // already current when the listener runs.
        super.updateSession(response);

        paymentResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.reversal_before_payment_success));

        paymentServiceCallback.onReversalBeforePaymentSuccess(response);
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse paymentResponse) {
        // The session is revoked first, so the listener is told of the unauthorized outcome only
        // after revocation.
        super.revokeSession();
        paymentResponse.setMessage(unAuthorizedResponseMessage());

        paymentServiceCallback.onReversalBeforePaymentUnauthorized(paymentResponse);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse paymentResponse) {
        // For a transport or HTTP failure the message comes from the base presenter, and the
        // response keeps the failing status code set by the model.
        paymentResponse.setMessage(failedResponseMessage());

        paymentServiceCallback.onReversalBeforePaymentFailure(paymentResponse);
    }
}
