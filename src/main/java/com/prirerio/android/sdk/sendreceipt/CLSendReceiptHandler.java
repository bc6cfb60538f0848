/*
 * Checks a request to send a payment receipt by email and/or SMS and reports rejections and early
 * successes straight to the caller's ICLSendReceiptService. Requests that pass go to
 * CLSendReceiptPresenter, which calls the server and reports back through this class's
 * onSendReceiptSuccess and onSendReceiptError. doSendReceipt runs isPaymentValid and then the
 * inherited isRequestValid, and stops when either fails. The transaction type then picks the
 * route: CASH, QR, TCASH_QR and DIMOPAY receipts go by email only, while other types may use both
 * channels. One call can therefore yield an early success followed by the server's own outcome.
 */
package com.prirerio.android.sdk.sendreceipt;

import android.content.Context;
import android.util.Patterns;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLStringUtil;

/**
 * Implementation of send receipt use case
 *
 * @see ICLSendReceiptHandler
 * @see CLBaseRequestHandler
 */
public class CLSendReceiptHandler extends CLBaseRequestHandler implements CLSendReceiptHandlerCallback, ICLSendReceiptHandler {

    /**
     * Built in the constructor with this handler as its callback, so server results come back
     * through onSendReceiptSuccess and onSendReceiptError.
     */
    private CLSendReceiptPresenter sendReceiptPresenter;
    /**
     * Supplied by the caller; validation errors, early successes, forwarded server results and the
     * session and network failures from the base class all end up here.
     */
    private ICLSendReceiptService sendReceiptService;
    /**
     * Holds the early success response; a new object replaces it each time an early success is
     * sent, and the caller receives that object directly.
     */
    private CLSendReceiptResponse sendReceiptResponse;

    /**
     * Constructor
     */
    public CLSendReceiptHandler(Context context,
                                ICLSendReceiptService sendReceiptService) {
        // The presenter created below shares the inherited applicationState, so it gets the same
        // session key, user and property holder as this handler.
        super(context);
        this.sendReceiptService = sendReceiptService;
        // Passing this as the callback links the two objects, so presenter results are forwarded
        // to sendReceiptService.
        this.sendReceiptPresenter = new CLSendReceiptPresenter(applicationState, this);
    }

    /**
     * Send receipt of a payment by email and/or SMS
     */
    @Override
    public void doSendReceipt(CLPaymentResponse clPaymentResponse) {
        // Each check sends its own error when it fails, so a false result simply ends the call.
        // Payment data is checked first, so its errors take precedence over the request check.
        if (isPaymentValid(clPaymentResponse)) {
            if (isRequestValid()) {
                // Any type other than these four may get both an email and an SMS. The four listed
                // types fall to the else branch, which sends email only.
                if (clPaymentResponse.getTransactionType() != TransactionType.CASH &&
                        clPaymentResponse.getTransactionType() != TransactionType.QR &&
                        clPaymentResponse.getTransactionType() != TransactionType.TCASH_QR &&
                        clPaymentResponse.getTransactionType() != TransactionType.DIMOPAY) {
                    if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            !CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        // When only one contact is usable, the caller gets an early success naming
                        // the channel used, and then the request goes out, with an invalid phone
                        // cleared first. A second success or an error follows when the request
                        // completes.
                        if (!isEmailValid(clPaymentResponse.getEmailAddress()) && isPhoneValid(clPaymentResponse.getHpNo())) {
                            //email not valid , just send sms
                            sendReceiptResponse = new CLSendReceiptResponse();
                            // The early message is a localized string resolved through the
                            // handler's context. It tells the caller that only an SMS will be
                            // sent.
                            sendReceiptResponse.setMessage(context.getString(R.string.email_not_valid_only_sms_receipt));
                            sendReceiptResponse.setSuccess(true);
                            sendReceiptService.onSendReceiptSuccess(sendReceiptResponse);
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        } else if (isEmailValid(clPaymentResponse.getEmailAddress()) && !isPhoneValid(clPaymentResponse.getHpNo())) {
                            //phone number not valid , just send email
                            sendReceiptResponse = new CLSendReceiptResponse();
                            // This early message tells the caller that only an email receipt will
                            // be sent.
                            sendReceiptResponse.setMessage(context.getString(R.string.phone_not_valid_only_email_receipt));
                            sendReceiptResponse.setSuccess(true);
                            sendReceiptService.onSendReceiptSuccess(sendReceiptResponse);
                            // The phone number and its remember flag must be cleared before the
                            // presenter call, because the presenter copies both into the request
                            // payload. This changes the caller's own payment object, and the
                            // change remains after the call returns.
                            clPaymentResponse.setHpNo(null);
                            clPaymentResponse.setHPChecked(false);
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        } else if (!isEmailValid(clPaymentResponse.getEmailAddress()) && !isPhoneValid(clPaymentResponse.getHpNo())) {
                            //email and phone number not valid response error
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.EMAIL_FORMAT_AND_PHONE_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.EMAIL_FORMAT_AND_PHONE_NOT_VALID.getCode())));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        } else {
                            // Both contacts are valid, so no early response is sent and the caller
                            // hears only the presenter's result.
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        }
                    } else if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        //just check if email address is valid ?
                        if (!isEmailValid(clPaymentResponse.getEmailAddress())) {
                            //email not valid
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode())));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        } else {
                            //email valid
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        }
                    } else if (CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            !CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        //just check if phone address is valid ?
                        if (!isPhoneValid(clPaymentResponse.getHpNo())) {
                            //phone number not valid
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.PHONE_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode((CLErrorStatus.PHONE_NOT_VALID.getCode()))));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        } else {
                            //phone number valid , send to server
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        }
                    }
                } else {
                    //only hand the email send receipt, check email first
                    if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            !CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        // Both contacts are present for an email-only type, and only the phone
                        // fails its pattern. The caller gets an early email-only success and the
                        // phone is dropped from the request.
                        if (isEmailValid(clPaymentResponse.getEmailAddress()) &&
                                !isPhoneValid(clPaymentResponse.getHpNo())) {
                            //proceed to call server to send email and show success message only
                            sendReceiptResponse = new CLSendReceiptResponse();
                            sendReceiptResponse.setMessage(context.getString(R.string.receipt_only_email));
                            sendReceiptResponse.setSuccess(true);
                            sendReceiptService.onSendReceiptSuccess(sendReceiptResponse);
                            clPaymentResponse.setHpNo(null);
                            clPaymentResponse.setHPChecked(false);
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        } else if (!isEmailValid(clPaymentResponse.getEmailAddress()) &&
                                isPhoneValid(clPaymentResponse.getHpNo())) {
                            //no email valid and no continue to process, show error message and stop
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_NOT_VALID.getCode())));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        } else if (!isEmailValid(clPaymentResponse.getEmailAddress()) &&
                                !isPhoneValid(clPaymentResponse.getHpNo())) {
                            //no email valid and no continue to process, show error message and stop
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_NOT_VALID.getCode())));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        } else {
                            //proceed to call server
                            clPaymentResponse.setHpNo(null);
                            // The phone is cleared even though it is valid, because these
                            // transaction types get an email receipt only. No early success is
                            // sent on this path, unlike the invalid-phone case above.
                            clPaymentResponse.setHPChecked(false);
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        }
                    } else if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        // Only an email is given. A valid email gets an early email-only success,
                        // and the phone fields are cleared anyway, so the request never carries a
                        // mobile number.
                        if (isEmailValid(clPaymentResponse.getEmailAddress())) {
                            //proceed to call server to send email and show success message only
                            sendReceiptResponse = new CLSendReceiptResponse();
                            sendReceiptResponse.setMessage(context.getString(R.string.receipt_only_email));
                            sendReceiptResponse.setSuccess(true);
                            sendReceiptService.onSendReceiptSuccess(sendReceiptResponse);
                            clPaymentResponse.setHpNo(null);
                            clPaymentResponse.setHPChecked(false);
                            sendReceiptPresenter.doSendReceipt(clPaymentResponse);
                        } else {
                            //no email valid and no continue to process, show error message and stop
                            CLErrorResponse errorResponse = new CLErrorResponse();
                            errorResponse.setErrorCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode());
                            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode())));
                            sendReceiptService.onSendReceiptError(errorResponse);
                        }
                    } else if (CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                            !CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
                        //show error message only send email and email is empty
                        CLErrorResponse errorResponse = new CLErrorResponse();
                        // Only a phone is given for an email-only type. This is rejected even
                        // though isPaymentValid has already accepted the phone's format, because
                        // these types cannot send an SMS.
                        errorResponse.setErrorCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_EMPTY.getCode());
                        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.ONLY_SEND_EMAIL_BUT_EMAIL_EMPTY.getCode())));
                        sendReceiptService.onSendReceiptError(errorResponse);
                    }
                }
            }
        }
    }

    /**
     * Check if payment response is valid
     */
    private boolean isPaymentValid(CLPaymentResponse clPaymentResponse) {
        // The checks run in a fixed order and the first failure wins: a null payment, then no
        // contact at all, then the transaction status, then the email format, and finally the
        // phone format. Each failure sends its own error to sendReceiptService before returning
        // false.
        boolean isValid;

        // The null check must come first, because every later branch reads fields from the payment
        // object.
        if (clPaymentResponse == null) {
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.PAYMENT_DATA_REQUIRED.getCode());
            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                    CLErrorStatus.getErrorMessageByCode(CLErrorStatus.PAYMENT_DATA_REQUIRED.getCode())));
            sendReceiptService.onSendReceiptError(errorResponse);
            isValid = false;
        } else if (CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress()) &&
                CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo())) {
            // Both contacts are null or empty, so there is nothing to send to.
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.EMAIL_OR_PHONE_REQUIRED.getCode());
            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                    CLErrorStatus.getErrorMessageByCode(CLErrorStatus.EMAIL_OR_PHONE_REQUIRED.getCode())));
            sendReceiptService.onSendReceiptError(errorResponse);
            isValid = false;
        } else if ((clPaymentResponse.getTransactionStatus() != ApprovalStatus.APPROVED.getCode()) &&
                (clPaymentResponse.getTransactionStatus() != ApprovalStatus.PENDING_TC_ADVICE.getCode()) &&
                (clPaymentResponse.getTransactionStatus() != ApprovalStatus.SETTLED.getCode()) &&
                (clPaymentResponse.getTransactionStatus() != ApprovalStatus.VOIDED.getCode())) {
            //can only send receipt for approved, pending TC advice, settled or voided payments
            CLErrorResponse errorResponse = new CLErrorResponse();
            // Only approved, pending TC advice, settled or voided statuses are accepted. Any other
            // status code ends the request here.
            errorResponse.setErrorCode(CLErrorStatus.PAYMENT_STATUS_NOT_VALID.getCode());
            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                    CLErrorStatus.getErrorMessageByCode(CLErrorStatus.PAYMENT_STATUS_NOT_VALID.getCode())));
            sendReceiptService.onSendReceiptError(errorResponse);
            isValid = false;
        } else if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getEmailAddress())) {
            if (!isEmailValid(clPaymentResponse.getEmailAddress())) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.EMAIL_FORMAT_NOT_VALID.getCode())));
                sendReceiptService.onSendReceiptError(errorResponse);
                isValid = false;
            } else {
                isValid = true;
            }
        } else if (!CLStringUtil.isNullOrEmpty(clPaymentResponse.getHpNo()) &&
                !isPhoneValid(clPaymentResponse.getHpNo())) {
            // Reached only when the email is empty and the phone is present but does not fit
            // Patterns.PHONE.
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.PHONE_NOT_VALID.getCode());
            errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                    CLErrorStatus.getErrorMessageByCode(CLErrorStatus.PHONE_NOT_VALID.getCode())));
            sendReceiptService.onSendReceiptError(errorResponse);
            isValid = false;
        } else {
            // The email is empty and the phone is present and fits the phone pattern.
            isValid = true;
        }

        return isValid;
    }

    /**
     * Check if email valid
     */
    private boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Check if phone number valid
     */
    private boolean isPhoneValid(String hpNo) {
        // The whole string must fit Android's PHONE pattern, which expects digits. For example,
        // "abc" fails.
        return Patterns.PHONE.matcher(hpNo).matches();
    }

    /**
     * @see CLBaseRequestHandler#onHandleSessionNotValid()
     */
    @Override
    protected void onHandleSessionNotValid() {
        // Turns the base class's session-invalid case into an error for the caller, built by the
        // inherited sessionNotValidResponse.
        sendReceiptService.onSendReceiptError(sessionNotValidResponse());
    }

    /**
     * @see CLBaseRequestHandler#onHandleNoNetwork()
     */
    @Override
    protected void onHandleNoNetwork() {
        // Turns the base class's no-network case into an error for the caller, built by the
        // inherited noNetworkResponse.
        sendReceiptService.onSendReceiptError(noNetworkResponse());
    }

    /**
     * @see CLSendReceiptHandlerCallback#onSendReceiptSuccess(CLSendReceiptResponse)
     */
    @Override
    public void onSendReceiptSuccess(CLSendReceiptResponse clSendReceiptResponse) {
        // Forwards the presenter's server success unchanged. After an early success, this is the
        // second response the caller receives.
        sendReceiptService.onSendReceiptSuccess(clSendReceiptResponse);
    }

    /**
     * @see CLSendReceiptHandlerCallback#onSendReceiptError(CLErrorResponse)
     */
    @Override
    public void onSendReceiptError(CLErrorResponse errorResponse) {
        // Forwards the presenter's server-side or transport error unchanged to the caller's
        // service.
        sendReceiptService.onSendReceiptError(errorResponse);
    }
}
