/*
 * Checks a void request from the app, passes it to a presenter, and relays every result to the
 * ICLVoidService given at construction. doVoidPayment checks the user id, the PIN, the transaction
 * id and the transaction type in that order, then runs the base class request check. The presenter
 * starts the void only when all of these pass. The presenter's results come back through the
 * CLVoidPaymentHandlerCallback methods, which forward them unchanged to the service.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import android.content.Context;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;

public class CLVoidPaymentHandler extends CLBaseRequestHandler implements CLVoidPaymentHandlerCallback, ICLVoidPaymentHandler {

    /**
     * Receives every outcome: the check errors raised here, the base class hooks and the
     * presenter's results.
     */
    private ICLVoidService voidService;
    private CLVoidPaymentPresenter voidPresenter;
    private CLVoidResponse voidResponse;

    public CLVoidPaymentHandler(Context context, ICLVoidService voidService) {
        super(context);
        this.voidService = voidService;
        // The presenter gets this handler as its callback, so its results return through
        // onVoidPaymentSuccess and onVoidPaymentError below.
        this.voidPresenter = new CLVoidPaymentPresenter(this.applicationState, this);
    }

    @Override
    public void doVoidPayment(String userId, String pin, CLPaymentResponse paymentResponse) {
        voidResponse = new CLVoidResponse();
        // Because of &&, the base request check runs only after the input passes. When isDataValid
        // fails, it has already reported the error to the service, and nothing else happens.
        if (this.isDataValid(userId, pin, paymentResponse) && this.isRequestValid()) {
            CLUser user = new CLUser(userId, pin);
            this.voidPresenter.doVoidPayment(user, paymentResponse.getTransactionId());
        }
    }

    /**
     * Reports at most one error, for the first failing check: empty user id, then empty PIN, then
     * empty transaction id, then a CASH transaction. For example, an empty PIN together with an
     * empty transaction id reports only PASSWORD_REQUIRED. Each error carries the status code and
     * the string resource looked up for that code.
     */
    private boolean isDataValid(String userId, String pin, CLPaymentResponse paymentResponse) {
        boolean isValid = false;
        voidResponse.setSuccess(isValid);
        if (TextUtils.isEmpty(userId)) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.USERNAME_REQUIRED.getCode());
            String errorMessage = this.context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.USERNAME_REQUIRED.getCode()));
            errorResponse.setErrorMessage(errorMessage);
            this.voidService.onVoidPaymentError(errorResponse);
        } else if (TextUtils.isEmpty(pin)) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.PASSWORD_REQUIRED.getCode());
            String errorMessage = this.context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.PASSWORD_REQUIRED.getCode()));
            errorResponse.setErrorMessage(errorMessage);
            this.voidService.onVoidPaymentError(errorResponse);
        } else if (TextUtils.isEmpty(paymentResponse.getTransactionId())) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode());
            String errorMessage = this.context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_ID_REQUIRED.getCode()));
            errorResponse.setErrorMessage(errorMessage);
            this.voidService.onVoidPaymentError(errorResponse);
        } else if (paymentResponse.getTransactionType() == TransactionType.CASH) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.CASH_CANNOT_BE_VOIDED.getCode());
            String errorMessage = this.context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.CASH_CANNOT_BE_VOIDED.getCode()));
            errorResponse.setErrorMessage(errorMessage);
            this.voidService.onVoidPaymentError(errorResponse);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Both base class hooks report through the same service error callback as the check failures,
     * with responses built by the base class.
     */
    @Override
    protected void onHandleSessionNotValid() {
        this.voidService.onVoidPaymentError(this.sessionNotValidResponse());
    }

    @Override
    protected void onHandleNoNetwork() {
        this.voidService.onVoidPaymentError(this.noNetworkResponse());
    }

    @Override
    public void onVoidPaymentSuccess(CLVoidResponse response) {
        this.voidService.onVoidPaymentSuccess(response);
    }

    @Override
    public void onVoidPaymentError(CLErrorResponse errorResponse) {
        this.voidService.onVoidPaymentError(errorResponse);
    }
}
