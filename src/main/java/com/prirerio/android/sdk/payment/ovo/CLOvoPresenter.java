/*
 * Sends three OVO requests (push-to-pay payment, status check and void) and reports each result
 * through the CLOvoCallback given at construction. Each public method fills a JSONServiceDTO with
 * a service name, the session user's ID and the device platform. It then posts the DTO through an
 * anonymous CLRequestObjectTask, together with the current session key and the JCE key from
 * applicationState. The task's onSuccess, onFailed and onUnauthorized hooks each end in exactly
 * one callback for that operation. The session key is shared state: a success without an error
 * object replaces it, and an unauthorized reply clears it to null, so the next request of any kind
 * posts with that value.
 */
package com.prirerio.android.sdk.payment.ovo;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.ResponseCodeStatus;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.voidpayment.CLVoidResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.util.CLDateUtil;

/**
 * Package-private, so it is built only inside this package; the applicationState used throughout
 * comes from CLBasePresenter through the super call.
 */
class CLOvoPresenter extends CLBasePresenter {

    /**
     * Receives every outcome of every request; it is never null-checked, so a null callback throws
     * only once a response arrives.
     */
    private CLOvoCallback ovoCallback;

    CLOvoPresenter(ICLApplicationState applicationState, CLOvoCallback ovoCallback) {
        super(applicationState);
        this.ovoCallback = ovoCallback;
    }

    /**
     * Preconditions: clPayment must have a location model holding a non-null location, and
     * applicationState must have a logged-in user, because both chains are dereferenced without
     * checks before anything is posted.
     */
    public void doOvoPayment(final CLPayment clPayment) {
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setServiceName(ServiceName.OVO_PUSH_TO_PAY.name());
        jsonServiceDTO.setTotalAmount(clPayment.getAmount());
        jsonServiceDTO.setItemDesc(clPayment.getDescription());
        jsonServiceDTO.setItemImage(clPayment.getItemImage());
        jsonServiceDTO.setCustomerMobilePhone(clPayment.getCustomerMobilePhone());

        // Latitude, longitude and altitude are sent as their String.valueOf text rather than as
        // numbers.
        jsonServiceDTO.setLatitude(String.valueOf(clPayment.getLocationModel().getLocation().getLatitude()));

        jsonServiceDTO.setLongitude(String.valueOf(clPayment.getLocationModel().getLocation().getLongitude()));

        jsonServiceDTO.setAltitude(String.valueOf(clPayment.getLocationModel().getLocation().getAltitude()));
        jsonServiceDTO.setClientTransactionTimeZone(clPayment.getClientTimeZone());
        // The user ID comes from the application's session user, not from clPayment.
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        // Creating the task and calling post happen in one expression; the overridden hooks run
        // later, when the host answers, so this method returns before any callback fires.
        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO responseObject) {
                // A reply can arrive successfully and still carry an error object; it is then
                // reported as an error with HTTP status 200 and a message looked up from the error
                // code.
                if (responseObject.getError() != null) {
                    CLErrorResponse prirerioError = new CLErrorResponse();
                    prirerioError.setErrorCode(responseObject.getError().getCode());
                    // getErrorMessageByCode yields a resource ID that Resources.getString
                    // resolves, so the code must map to a string resource and a current context
                    // must exist when the reply arrives.
                    prirerioError.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(responseObject.getError().getCode())));
                    prirerioError.setHttpStatusCode(200);

                    ovoCallback.onOvoPaymentError(prirerioError);
                } else {
                    // The returned session key replaces the stored one before the response is
                    // built, so the next request posts with the new key.
                    applicationState.setSessionKey(responseObject.getSessionKey());
                    // transactionDetail is used without a null check, so a reply with no error and
                    // no transaction detail throws inside onSuccess.
                    JSONTransaction transactionDetail = responseObject.getTransactionDetail();

                    CLPaymentResponse prirerioResponse = new CLPaymentResponse();
                    prirerioResponse.setSuccess(true);
                    prirerioResponse.setHttpStatusCode(200);
                    prirerioResponse.setAid(responseObject.getAid());
                    // The response code is set to SUCCESS in this branch whatever the host says;
                    // the host's own code is kept separately in hostResponseCode.
                    prirerioResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
                    prirerioResponse.setAmount(transactionDetail.getAmountAuthorized());
                    prirerioResponse.setCardNo(transactionDetail.getMaskedPAN());
                    prirerioResponse.setApprovalCode(transactionDetail.getApprovalCode());
                    prirerioResponse.setTraceNo(transactionDetail.getTraceNo());
                    prirerioResponse.setCardHolderName(transactionDetail.getCardHolderName());
                    prirerioResponse.setBatchNo(transactionDetail.getBatchNo());
                    prirerioResponse.setInvoiceNo(transactionDetail.getInvoiceNumber());
                    prirerioResponse.setCardType(transactionDetail.getCardType());
                    prirerioResponse.setApplicationLabel(transactionDetail.getApplicationLabel());
                    prirerioResponse.setRefNo(transactionDetail.getRREFNo());
                    // An empty or null item description becomes "-"; for example "Coffee" passes
                    // through unchanged, while "" gives "-".
                    prirerioResponse.setTransDesc(responseObject.getItemDesc() != null && !responseObject.getItemDesc().equals("") ? responseObject.getItemDesc() : "-");
                    // This payment carries no signature, so the field is set to null explicitly.
                    prirerioResponse.setSignature(null);
                    prirerioResponse.setTransactionId(transactionDetail.getTransactionId());
                    prirerioResponse.setVerificationMode(responseObject.getVerificationMode());
                    prirerioResponse.setHostResponseCode(transactionDetail.getHostResponseCode());

                    //set merchant transactionId
                    if (transactionDetail.getMerchantTransactionId() != null) {
                        prirerioResponse.setMerchantTransactionId(transactionDetail.getMerchantTransactionId());
                    }

                    prirerioResponse.setApprovedCurrencyCode(transactionDetail.getApprovedCurrencyCode());
                    prirerioResponse.setTransactionType(transactionDetail.getPaymentType());
                    prirerioResponse.setBankName(transactionDetail.getAcquirerBankName());
                    if (transactionDetail.getTransactionStatus() != null) {
                        // The status arrives as a string and is parsed, so "2" becomes 2; a
                        // non-numeric value throws NumberFormatException out of onSuccess.
                        prirerioResponse.setTransactionStatus(Integer.valueOf(transactionDetail.getTransactionStatus()));
                    }

                    //set AID_ICC, TerminalVerificationResults, ApplicationCryptogram
                    prirerioResponse.setAIDICC(transactionDetail.getAIDICC());
                    prirerioResponse.setTerminalVerificationResults(transactionDetail.getTerminalVerificationResults());
                    // A missing cryptogram is shown as "-" instead of null.
                    prirerioResponse.setApplicationCryptogram(transactionDetail.getApplicationCryptogram() != null ? transactionDetail.getApplicationCryptogram() : "-");

                    //set transaction receipt
                    prirerioResponse.setFooterReceiptBank(transactionDetail.getFooterReceiptBank());
                    prirerioResponse.setFooterReceiptMerchant(transactionDetail.getFooterReceiptMerchant());

                    // The user name on the response is the user ID echoed back by the host.
                    prirerioResponse.setUserName(responseObject.getUserID());
                    prirerioResponse.setClientTransactionTimeZone(transactionDetail.getClientTransactionTimeZone());
                    prirerioResponse.setHpNo(responseObject.getMobileNo());
                    prirerioResponse.setEmailAddress(responseObject.getEmail());
                    prirerioResponse.setCustomerMobilePhone(responseObject.getCustomerMobilePhone());

                    ovoCallback.onOvoPaymentSuccess(prirerioResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                // A transport failure is reported as REQUEST_FAILED; the httpStatusCode argument
                // is not copied into the error, and the session key is left as it is.
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                ovoCallback.onOvoPaymentError(error);
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO responseObject) {
                // Clearing the session key means later requests post with a null key until a
                // successful reply stores a new one.
                applicationState.setSessionKey(null);
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                ovoCallback.onOvoPaymentError(error);
            }
        }.post(applicationState.getJsonHttpUtil(), jsonServiceDTO, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }


    //status inquiry
    public void doOvoInquiry(CLPaymentResponse prirerioResponse) {
        // Status check for an earlier payment: only the transaction ID is taken from
        // prirerioResponse, so that response must come from a completed doOvoPayment or another
        // source that sets it.
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setServiceName(ServiceName.OVO_CHECK_STATUS.name());
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setTransactionID(prirerioResponse.getTransactionId());

        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO responseObject) {
                // Error bodies are handled as in doOvoPayment but go to onOvoInquiryError.
                if (responseObject.getError() != null) {
                    CLErrorResponse error = new CLErrorResponse();
                    error.setErrorCode(responseObject.getError().getCode());
                    error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(responseObject.getError().getCode())));
                    error.setHttpStatusCode(200);

                    ovoCallback.onOvoInquiryError(error);
                } else {
                    // A successful check also rotates the session key, so polling the status keeps
                    // the stored key current.
                    applicationState.setSessionKey(responseObject.getSessionKey());
                    JSONTransaction transactionDetail = responseObject.getTransactionDetail();

                    // This local shadows the method parameter; the callback receives a freshly
                    // built response, and the object passed in is left unchanged.
                    CLPaymentResponse prirerioResponse = new CLPaymentResponse();
                    prirerioResponse.setSuccess(true);
                    prirerioResponse.setHttpStatusCode(200);
                    prirerioResponse.setAid(responseObject.getAid());
                    prirerioResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
                    // The mapping from here down matches doOvoPayment field for field, so a caller
                    // can handle a check result exactly like a payment result.
                    prirerioResponse.setAmount(transactionDetail.getAmountAuthorized());
                    prirerioResponse.setCardNo(transactionDetail.getMaskedPAN());
                    prirerioResponse.setApprovalCode(transactionDetail.getApprovalCode());
                    prirerioResponse.setTraceNo(transactionDetail.getTraceNo());
                    prirerioResponse.setCardHolderName(transactionDetail.getCardHolderName());
                    prirerioResponse.setBatchNo(transactionDetail.getBatchNo());
                    prirerioResponse.setInvoiceNo(transactionDetail.getInvoiceNumber());
                    prirerioResponse.setCardType(transactionDetail.getCardType());
                    prirerioResponse.setApplicationLabel(transactionDetail.getApplicationLabel());
                    prirerioResponse.setRefNo(transactionDetail.getRREFNo());
                    prirerioResponse.setTransDesc(responseObject.getItemDesc() != null && !responseObject.getItemDesc().equals("") ? responseObject.getItemDesc() : "-");
                    prirerioResponse.setSignature(null);
                    prirerioResponse.setTransactionId(transactionDetail.getTransactionId());
                    prirerioResponse.setVerificationMode(responseObject.getVerificationMode());
                    prirerioResponse.setHostResponseCode(transactionDetail.getHostResponseCode());

                    //set merchant transactionId
                    if (transactionDetail.getMerchantTransactionId() != null) {
                        prirerioResponse.setMerchantTransactionId(transactionDetail.getMerchantTransactionId());
                    }
                    prirerioResponse.setApprovedCurrencyCode(transactionDetail.getApprovedCurrencyCode());
                    prirerioResponse.setTransactionType(transactionDetail.getPaymentType());
                    prirerioResponse.setBankName(transactionDetail.getAcquirerBankName());

                    if (transactionDetail.getTransactionStatus() != null) {
                        // Parsed the same way as in the payment path, so a non-numeric status
                        // throws here too.
                        prirerioResponse.setTransactionStatus(Integer.valueOf(transactionDetail.getTransactionStatus()));
                    }

                    //set AID_ICC, TerminalVerificationResults, ApplicationCryptogram
                    prirerioResponse.setAIDICC(transactionDetail.getAIDICC());
                    prirerioResponse.setTerminalVerificationResults(transactionDetail.getTerminalVerificationResults());
                    prirerioResponse.setApplicationCryptogram(transactionDetail.getApplicationCryptogram() != null ? transactionDetail.getApplicationCryptogram() : "-");

                    //set transaction receipt
                    prirerioResponse.setFooterReceiptBank(transactionDetail.getFooterReceiptBank());
                    prirerioResponse.setFooterReceiptMerchant(transactionDetail.getFooterReceiptMerchant());

                    prirerioResponse.setUserName(responseObject.getUserID());
                    prirerioResponse.setClientTransactionTimeZone(transactionDetail.getClientTransactionTimeZone());
                    prirerioResponse.setHpNo(responseObject.getMobileNo());
                    prirerioResponse.setEmailAddress(responseObject.getEmail());
                    prirerioResponse.setCustomerMobilePhone(responseObject.getCustomerMobilePhone());

                    // Only a reply without an error object reaches this success callback.
                    ovoCallback.onOvoInquirySuccess(prirerioResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                // The status check has no retry; a transport failure is reported once through
                // onOvoInquiryError.
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                ovoCallback.onOvoInquiryError(error);
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO responseObject) {
                // An unauthorized check clears the session key just as an unauthorized payment
                // does.
                applicationState.setSessionKey(null);
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                ovoCallback.onOvoInquiryError(error);
            }
        }.post(applicationState.getJsonHttpUtil(), jsonServiceDTO, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }

    //Send Void Payment
    public void doOvoVoidPayment(CLUser clUser, String transactionId){
        // The void needs two identities: clUser supplies the admin ID and PIN that authorize it,
        // while the user ID below still comes from the session user.
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();

        jsonServiceDTO.setServiceName(ServiceName.OVO_VOID_PUSH_TO_PAY.name());
        jsonServiceDTO.setUserAdmin(clUser.getUserId());
        jsonServiceDTO.setUserPIN(clUser.getPin());
        jsonServiceDTO.setTransactionID(transactionId);
        // The time zone is taken from the device through CLDateUtil.getGMTCode, whereas a payment
        // uses the value carried in CLPayment.
        jsonServiceDTO.setClientTransactionTimeZone(CLDateUtil.getGMTCode());

        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());

        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {
            @Override
            protected void onSuccess(JSONServiceDTO responseObject) {
                // Error bodies go to onOvoVoidPaymentError with HTTP status 200.
                if (responseObject.getError() != null) {
                    CLErrorResponse error = new CLErrorResponse();
                    error.setErrorCode(responseObject.getError().getCode());
                    error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(responseObject.getError().getCode())));
                    error.setHttpStatusCode(200);
                    ovoCallback.onOvoVoidPaymentError(error);
                } else {
                    // The session key is replaced before the void result is assembled, as in the
                    // other two operations.
                    applicationState.setSessionKey(responseObject.getSessionKey());

                    // A void result wraps a sparse CLPaymentResponse that holds only the status,
                    // the voided fields and the reference number.
                    CLVoidResponse prirerioVoidResponse = new CLVoidResponse();
                    prirerioVoidResponse.setSuccess(true);
                    prirerioVoidResponse.setHttpStatusCode(200);

                    CLPaymentResponse clPaymentResponse = new CLPaymentResponse();
                    // requestStatus is parsed with Integer.parseInt, so a null or non-numeric
                    // value throws NumberFormatException out of onSuccess.
                    clPaymentResponse.setTransactionStatus(Integer.parseInt(responseObject.getRequestStatus()));

                    //set voided date, voidedTime
                    if (responseObject.getTransactionDetail().getVoidedDate() != null){
                        // getDisplayVoidedDate returns two strings: index 0 holds the display date
                        // and index 1 the display time.
                        String[] voidDate = CLDateUtil.getDisplayVoidedDate(responseObject);
                        clPaymentResponse.setVoidedDate(voidDate[0]);
                        clPaymentResponse.setVoidedTime(voidDate[1]);
                        clPaymentResponse.setVoidedBy(responseObject.getTransactionDetail().getVoidedBy());
                    }

                    // The reference number is copied whether or not a voided date was returned.
                    clPaymentResponse.setRefNo(responseObject.getTransactionDetail().getRREFNo());
                    prirerioVoidResponse.setClPaymentResponse(clPaymentResponse);

                    // The caller receives the CLVoidResponse, with the payment details nested
                    // inside it.
                    ovoCallback.onOvoVoidPaymentSuccess(prirerioVoidResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatusCode) {
                // A transport failure during a void is reported as REQUEST_FAILED, and the session
                // key is kept.
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                ovoCallback.onOvoVoidPaymentError(error);
            }

            @Override
            protected void onUnauthorized(int httpStatusCode, JSONServiceDTO responseObject) {
                // An unauthorized void clears the session key, and onOvoVoidPaymentError receives
                // UNAUTHORIZED_USER.
                applicationState.setSessionKey(null);
                CLErrorResponse error = new CLErrorResponse();
                error.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                error.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                ovoCallback.onOvoVoidPaymentError(error);
            }
        }.post(applicationState.getJsonHttpUtil(), jsonServiceDTO, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }

}
