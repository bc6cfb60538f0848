/*
 * Builds and posts three DIMO service requests: create an invoice with a QR code, check an
 * invoice's status, and cancel an invoice. Each outcome is reported to a CLDimoCallback. Each
 * public method fills a JSONServiceDTO from the application state and its argument, then posts it
 * through an anonymous CLRequestObjectTask. That task's onSuccess, onFailed and onUnauthorized
 * handlers turn the reply into a callback call. A business error inside a successful reply, a
 * failed request and an unauthorized reply each become a CLErrorResponse; otherwise the session
 * key from the reply replaces the stored one. Check and cancel send the transaction id that create
 * returned, so they expect a CLDimoResponse produced by an earlier create.
 */
package com.prirerio.android.sdk.payment.dimo;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.ResponseCodeStatus;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLStringUtil;

/**
 * Presenter component for DIMO Payment transaction
 */
class CLDimoPresenter extends CLBasePresenter {

    /**
     * Receives the outcome of all three requests; every handler below ends by calling exactly one
     * of its success or error methods.
     */
    private CLDimoCallback dimoCallback;
    /**
     * Assigned only in doCreateInvoice's success handler and replaced by a new object on each
     * successful create; check and cancel work on the response passed to them instead of this
     * field.
     */
    private CLDimoResponse dimoResponse;

    CLDimoPresenter(ICLApplicationState applicationState, CLDimoCallback dimoCallback) {
        super(applicationState);
        this.dimoCallback = dimoCallback;
    }

    /**
     * Method to get DIMO QR code for payment
     *
     * @param clPayment clPayment representing the DIMO payment object from merchant
     */
    public void doCreateInvoice(CLPayment clPayment) {
        // Every request goes to the host URL held by the property holder; the service to run is
        // named inside the request body, not in the URL.
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO clientRequest = new JSONServiceDTO();
        // The enum constant's name is sent as a plain string, so this request carries
        // "DIMO_CREATE_INVOICE".
        clientRequest.setServiceName(ServiceName.DIMO_CREATE_INVOICE.name());
        clientRequest.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        clientRequest.setUserID(applicationState.getUser().getUserId());
        clientRequest.setTotalAmount(clPayment.getAmount());
        clientRequest.setItemDesc(clPayment.getDescription());
        clientRequest.setItemImage(clPayment.getItemImage());
        clientRequest.setTransactionType(clPayment.getTransactionType());
        // The location model and its location must be non-null, or building the request throws
        // NullPointerException before anything is posted; each coordinate is a double turned into
        // text, so 12.5 becomes "12.5".
        clientRequest.setAltitude(String.valueOf(clPayment.getLocationModel().getLocation().getAltitude()));
        clientRequest.setLongitude(String.valueOf(clPayment.getLocationModel().getLocation().getLongitude()));
        clientRequest.setLatitude(String.valueOf(clPayment.getLocationModel().getLocation().getLatitude()));
        //set client Timezone
        clientRequest.setClientTransactionTimeZone(clPayment.getClientTimeZone());
        // Creating the task sends nothing by itself; the post call at the end sends the request
        // with the JSON HTTP helper, the currently stored session key and the key from getKeyJCE,
        // and then one of the handlers below runs.
        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

            @Override
            protected void onSuccess(JSONServiceDTO clientResponse) {
                // A reply can arrive normally yet carry an error object; that case is still an
                // error for the caller, tagged with HTTP status 200 because the transport itself
                // succeeded.
                if (clientResponse.getError() != null) { // This is business error
                    CLErrorResponse errorResponse = new CLErrorResponse();
                    errorResponse.setErrorCode(clientResponse.getError().getCode());
                    // The server's error code is mapped by CLErrorStatus.getErrorMessageByCode to
                    // a string resource id, which is resolved against the current context so the
                    // message follows the app's resources.
                    errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(clientResponse.getError().getCode())));
                    errorResponse.setHttpStatusCode(200);
                    dimoCallback.onDimoError(errorResponse);
                } else {
                    // The new session key is stored before the callback runs, so a check or cancel
                    // started from inside onDimoSuccess already posts with this key.
                    applicationState.setSessionKey(clientResponse.getSessionKey());
                    dimoResponse = new CLDimoResponse();
                    dimoResponse.setSuccess(true);
                    dimoResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.dimo_qr_created));
                    dimoResponse.setHttpStatusCode(200);
                    // This transaction id is what doCheckInvoiceStatus and doCancelInvoice later
                    // send back to identify the invoice.
                    dimoResponse.setTransactionId(clientResponse.getTransactionID());
                    dimoResponse.setQrCodeContent(clientResponse.getQrCodeContent());
                    dimoCallback.onDimoSuccess(dimoResponse);
                }
            }

            @Override
            protected void onFailed(int httpStatus) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                // The HTTP status passed in is not used; every failure is reported as
                // REQUEST_FAILED, and no HTTP status code is set on the error, unlike the
                // business-error path.
                errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                dimoCallback.onDimoError(errorResponse);
            }

            @Override
            protected void onUnauthorized(int httpStatus, JSONServiceDTO clientResponse) {
                // Clearing the session key means the next request of any kind posts with a null
                // key until a successful reply stores a new one.
                applicationState.setSessionKey(null);
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                dimoCallback.onDimoError(errorResponse);
            }
        }.post(applicationState.getJsonHttpUtil(), clientRequest, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }

    /**
     * Method to check invoice status of a DIMO QR code
     *
     * @param clDimoResponse clDimoResponse returned from last create invoice request
     */
    public void doCheckInvoiceStatus(final CLDimoResponse clDimoResponse) {
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO clientRequest = new JSONServiceDTO();
        clientRequest.setUserID(applicationState.getUser().getUserId());
        // Identifies the invoice by the transaction id taken from the response of an earlier
        // create call.
        clientRequest.setTransactionID(clDimoResponse.getTransactionId());
        clientRequest.setServiceName(ServiceName.DIMO_CHECK_INVOICE.name());
        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

            @Override
            protected void onSuccess(JSONServiceDTO clientResponse) {
                if (clientResponse.getError() != null) {
                    CLErrorResponse errorResponse = new CLErrorResponse();
                    errorResponse.setErrorCode(clientResponse.getError().getCode());
                    errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(clientResponse.getError().getCode())));
                    errorResponse.setHttpStatusCode(200);
                    dimoCallback.onCheckDimoStatusError(errorResponse);
                } else {
                    applicationState.setSessionKey(clientResponse.getSessionKey());
                    // On this path the reply must carry a transaction detail whose app status is
                    // non-null, since switching on a null string throws NullPointerException.
                    String invoiceStatus = clientResponse.getTransactionDetail().getAppStatus();
                    // All three branches report through onCheckDimoStatusSuccess, so the caller
                    // tells the states apart by the invoice status: "NEW" keeps waiting, "EXE"
                    // yields a full receipt, and any other string, empty included, is reported as
                    // expired.
                    switch (invoiceStatus) {
                        case "NEW": // still new invoice
                            // The passed response is changed in place and handed back, so the
                            // caller's own object now holds the new status.
                            clDimoResponse.setInvoiceStatus(CLDimoStatus.NEW.getDescription());
                            dimoCallback.onCheckDimoStatusSuccess(clDimoResponse);
                            break;
                        case "EXE": // invoice executed
                            // Only an executed invoice fills in receipt data; the other branches
                            // set the status and leave the remaining fields as they were.
                            dimoCallback.onCheckDimoStatusSuccess(getPaymentResponse(clDimoResponse, clientResponse));
                            break;
                        default: // any other status is considered expired
                            clDimoResponse.setInvoiceStatus(CLDimoStatus.EXPIRED.getDescription());
                            dimoCallback.onCheckDimoStatusSuccess(clDimoResponse);
                            break;
                    }

                }
            }

            @Override
            protected void onUnauthorized(int httpStatus, JSONServiceDTO clientServiceDTO) {
                // Same session handling as in the create request: the stored key is dropped and
                // the error goes to the status-check error callback.
                applicationState.setSessionKey(null);
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                dimoCallback.onCheckDimoStatusError(errorResponse);
            }

            @Override
            protected void onFailed(int httpStatus) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                dimoCallback.onCheckDimoStatusError(errorResponse);
            }
        }.post(applicationState.getJsonHttpUtil(), clientRequest, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }

    /**
     * Method to transform clientResponse to CLDimoResponse object (if transaction was executed)
     *
     * @param dimoResponse   CLDimoResponse to be filled
     * @param clientResponse JSON clientResponse from last JSON service
     * @return CLDimoResponse transformed from clientResponse parameter
     */
    private CLDimoResponse getPaymentResponse(CLDimoResponse dimoResponse, JSONServiceDTO clientResponse) {
        // Writes into the passed response object and returns that same object, so the fields set
        // by create, such as the QR code content, are kept unless reassigned below.
        dimoResponse.setInvoiceStatus(CLDimoStatus.EXE.getDescription());
        dimoResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
        dimoResponse.setMerchant(applicationState.getMerchant());
        // Unlike getBankSetting further down, this line reads the bank setting without a null
        // check, so an executed reply must include one.
        dimoResponse.setTid(clientResponse.getBankSetting().getBankTID());
        JSONTransaction jsonTransaction = clientResponse.getTransactionDetail();
        dimoResponse.setAmount(jsonTransaction.getAmountAuthorized());
        // Fallbacks differ by field: null card number and holder name become "", while approval
        // code and reference-style fields become "-"; trace number and invoice number also treat
        // an empty string as missing because they use isNullOrEmpty.
        dimoResponse.setCardNo(jsonTransaction.getMaskedPAN() != null ? jsonTransaction.getMaskedPAN() : "");
        dimoResponse.setApprovalCode(jsonTransaction.getApprovalCode() != null ? jsonTransaction.getApprovalCode() : "-");
        dimoResponse.setTraceNo(!CLStringUtil.isNullOrEmpty(jsonTransaction.getTraceNo()) ? jsonTransaction.getTraceNo() : "-");
        dimoResponse.setCardHolderName(jsonTransaction.getCardHolderName() != null ? jsonTransaction.getCardHolderName() : "");
        dimoResponse.setBatchNo(jsonTransaction.getBatchNo());
        dimoResponse.setTransTime(jsonTransaction.getTransactionTime());
        dimoResponse.setTransDate(jsonTransaction.getTransactionDate());
        // CLDateUtil.getDisplayTransDate works from the whole reply and returns an array with the
        // date at index 0 and the time at index 1; these formatted values are what the response
        // ends up holding.
        String[] dateTime = CLDateUtil.getDisplayTransDate(clientResponse);
        dimoResponse.setTransDate(dateTime[0]);
        dimoResponse.setTransTime(dateTime[1]);
        dimoResponse.setMid(clientResponse.getBankSetting().getBankMID());
        dimoResponse.setInvoiceNo(!CLStringUtil.isNullOrEmpty(jsonTransaction.getInvoiceNumber()) ? jsonTransaction.getInvoiceNumber() : "-");
        dimoResponse.setCardType(jsonTransaction.getCardType());
        dimoResponse.setApplicationLabel(jsonTransaction.getApplicationLabel());
        // Only null is replaced here, so an empty reference number stays empty rather than
        // becoming "-".
        dimoResponse.setRefNo(jsonTransaction.getRREFNo() != null ? jsonTransaction.getRREFNo() : "-");
        dimoResponse.setTransDesc(clientResponse.getItemDesc());
        dimoResponse.setTransactionId(jsonTransaction.getTransactionId());
        dimoResponse.setHostResponseCode(jsonTransaction.getHostResponseCode() != null ? jsonTransaction.getHostResponseCode() : "-");
        dimoResponse.setMerchantTransactionId(jsonTransaction.getMerchantTransactionId() != null ? jsonTransaction.getMerchantTransactionId() : "-");
        dimoResponse.setApprovedCurrencyCode(jsonTransaction.getApprovedCurrencyCode());
        dimoResponse.setTransactionType(jsonTransaction.getPaymentType());
        dimoResponse.setBankName(jsonTransaction.getAcquirerBankName() != null ? jsonTransaction.getAcquirerBankName() : "-");

        if (jsonTransaction.getTransactionStatus() != null) {
            // Only set when the server sends a status; the text must be a whole number such as
            // "1", or Integer.parseInt throws NumberFormatException and the success callback is
            // never reached.
            dimoResponse.setTransactionStatus(Integer.parseInt(jsonTransaction.getTransactionStatus()));
        }
        dimoResponse.setAIDICC(jsonTransaction.getAIDICC());
        dimoResponse.setTerminalVerificationResults(jsonTransaction.getTerminalVerificationResults());
        dimoResponse.setApplicationCryptogram(jsonTransaction.getApplicationCryptogram() != null ? jsonTransaction.getApplicationCryptogram() : "-");
        dimoResponse.setFooterReceiptBank(jsonTransaction.getFooterReceiptBank());
        dimoResponse.setFooterReceiptMerchant(jsonTransaction.getFooterReceiptMerchant());
        dimoResponse.setTransactionType(jsonTransaction.getPaymentType());
        // The user name on the receipt is the logged-in user's id from the application state, not
        // a value from the reply.
        dimoResponse.setUserName(applicationState.getUser().getUserId());
        dimoResponse.setClientTransactionTimeZone(jsonTransaction.getClientTransactionTimeZone());

        // Each app field falls back when the value is null or empty: bank code, bank name and bank
        // reference fall back to "-".
        dimoResponse.setAppBankCode(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppBankCode()) ? clientResponse.getTransactionDetail().getAppBankCode() : "-");
        dimoResponse.setAppBankName(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppBankName()) ? clientResponse.getTransactionDetail().getAppBankName() : "-");
        dimoResponse.setAppBankRefId(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppBankRefId()) ? clientResponse.getTransactionDetail().getAppBankRefId() : "-");
        // Discount amount and loyalty name fall back to "0", while loyalty type, app status and QR
        // content fall back to "" just below.
        dimoResponse.setAppDiscountAmount(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppDiscountAmount()) ? clientResponse.getTransactionDetail().getAppDiscountAmount() : "0");
        dimoResponse.setAppLoyaltyName(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppLoyaltyName()) ? clientResponse.getTransactionDetail().getAppLoyaltyName() : "0");
        dimoResponse.setAppLoyaltyType(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppLoyaltyType()) ? clientResponse.getTransactionDetail().getAppLoyaltyType() : "");
        dimoResponse.setAppStatus(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getAppStatus()) ? clientResponse.getTransactionDetail().getAppStatus() : "");
        dimoResponse.setQrCodeContent(!CLStringUtil.isNullOrEmpty(clientResponse.getQrCodeContent()) ? clientResponse.getQrCodeContent() : "");
        // The invoice number is taken from the transaction detail's transaction id, not from
        // getInvoiceNumber, which fills the separate invoice number field set above.
        dimoResponse.setInvoiceNumber(!CLStringUtil.isNullOrEmpty(clientResponse.getTransactionDetail().getTransactionId()) ? clientResponse.getTransactionDetail().getTransactionId() : "-");
        dimoResponse.setEmailAddress(clientResponse.getEmail());
        dimoResponse.setHpNo(clientResponse.getMobileNo());
        dimoResponse.setRememberMobileNo(clientResponse.getRememberMobileNo());
        dimoResponse.setRememberEmail(clientResponse.getRememberEmail());
        // May be null when the reply carries no bank setting, as handled in getBankSetting.
        dimoResponse.setBankSetting(getBankSetting(clientResponse));
        return dimoResponse;
    }

    /**
     * Returns the reply's own CLBankSetting object after filling its derived fields, or null when
     * the reply has none.
     */
    private CLBankSetting getBankSetting(JSONServiceDTO clientResponse) {
        CLBankSetting bankSetting = null;
        if (clientResponse.getBankSetting() != null) {
            bankSetting = clientResponse.getBankSetting();
            // Looks up a drawable resource named by the server's bank logo name within this app's
            // package; Resources.getIdentifier returns 0 when no drawable has that name.
            bankSetting.setbLogo(applicationState.getCurrentContext().getResources().getIdentifier(clientResponse.getBankSetting().getBankLogo(), "drawable",
                    applicationState.getCurrentContext().getPackageName()));
            // The print logo is kept as a file name built by appending ".png", so a logo name of
            // "abc" becomes "abc.png".
            bankSetting.setbLForPrint(clientResponse.getBankSetting().getBankLogoForPrint() + ".png");
            bankSetting.setBankCode(clientResponse.getBankSetting().getBankCode());
        }
        return bankSetting;
    }

    /**
     * Asks the server to cancel the invoice whose transaction id came from an earlier create, and
     * reports through onCancelDimoSuccess or onCancelDimoError.
     */
    public void doCancelInvoice(final CLDimoResponse clDimoResponse) {
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        JSONServiceDTO clientRequest = new JSONServiceDTO();
        clientRequest.setUserID(applicationState.getUser().getUserId());
        clientRequest.setTransactionID(clDimoResponse.getTransactionId());
        clientRequest.setServiceName(ServiceName.DIMO_CANCEL_INVOICE.name());
        new CLRequestObjectTask<JSONServiceDTO>(hostUrl) {

            @Override
            protected void onSuccess(JSONServiceDTO clientResponse) {
                if (clientResponse.getError() != null) {
                    CLErrorResponse errorResponse = new CLErrorResponse();
                    errorResponse.setErrorCode(clientResponse.getError().getCode());
                    errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(clientResponse.getError().getCode())));
                    errorResponse.setHttpStatusCode(200);
                    dimoCallback.onCancelDimoError(errorResponse);
                } else {
                    // As with the other requests, the reply's session key replaces the stored one
                    // before the callback runs.
                    applicationState.setSessionKey(clientResponse.getSessionKey());
                    // With a transaction detail present, the raw transaction status from the
                    // server is stored, which may be null. Without one, the enum name
                    // "NOT_ACCEPTED" is stored. The status check stores CLDimoStatus descriptions
                    // instead, so callers compare the two differently.
                    String invoiceStatus = clientResponse.getTransactionDetail() != null ? clientResponse.getTransactionDetail().getTransactionStatus() : CLDimoStatus.NOT_ACCEPTED.name();
                    clDimoResponse.setInvoiceStatus(invoiceStatus);
                    dimoCallback.onCancelDimoSuccess(clDimoResponse);
                }
            }

            @Override
            protected void onUnauthorized(int httpStatus, JSONServiceDTO clientServiceDTO) {
                // An unauthorized cancel clears the session key and reports through the cancel
                // error callback, leaving the passed response unchanged.
                applicationState.setSessionKey(null);
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                dimoCallback.onCancelDimoError(errorResponse);
            }

            @Override
            protected void onFailed(int httpStatus) {
                CLErrorResponse errorResponse = new CLErrorResponse();
                // Any failure reports REQUEST_FAILED with a message resolved from resources,
                // whatever the HTTP status was.
                errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                dimoCallback.onCancelDimoError(errorResponse);
            }
        }.post(applicationState.getJsonHttpUtil(), clientRequest, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }
}
