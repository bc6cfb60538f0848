/*
 * Sends Mandiri Pay requests to the configured host and reports each outcome to a single callback.
 * doCreateInvoice posts an INQUIRY_QR_MPAY request built from a CLPayment and, on success, passes
 * back the transaction ID and QR content. doCheckInvoiceStatus posts INQUIRY_STATUS_MPAY for a
 * response's transaction ID and fills that same object with receipt details through
 * getPaymentResponse and getBankSetting. Both methods share the session key in applicationState: a
 * success replaces it with the server's key, an unauthorized reply clears it, and each later
 * request posts whatever key is current. A status check needs the transaction ID that a created
 * invoice supplies.
 */
package com.prirerio.android.sdk.payment.mandiripay;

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
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLRequestObjectTask;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLStringUtil;

import java.net.HttpURLConnection;

/**
 *  CLMandiriPayPresenter
 *  Process all Mandiri Pay payment related operations
 */
class CLMandiriPayPresenter extends CLBasePresenter {
    /**
     * Receives every success and error result from both requests; assigned once in the constructor
     * and never replaced.
     */
    private CLMandiriPayCallback mandiriPayCallback;
    /**
     * Holds the response built by the last successful invoice creation; doCheckInvoiceStatus works
     * on its own parameter, which shadows this field.
     */
    private CLMandiriPayResponse mandiriPayResponse;

    CLMandiriPayPresenter(ICLApplicationState applicationState, CLMandiriPayCallback mandiriPayCallback) {
        super(applicationState);
        this.mandiriPayCallback = mandiriPayCallback;
    }

    /**
     * Trigger api call to server to get Payment QR Invoice content
     */
    public void doCreateInvoice(CLPayment clPayment) {
        // Both services post to the same host URL; the server tells them apart by the service name
        // set in the body.
        String requestURL = applicationState.getPropertyHolder().getHostUrl();

        // Prepare the request
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        // The service name selects the QR invoice inquiry; a wrong name sends the request to a
        // different server operation.
        jsonServiceDTO.setServiceName(ServiceName.INQUIRY_QR_MPAY.name());
        jsonServiceDTO.setDevice(applicationState.getPropertyHolder().getDevicePlatform());
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        jsonServiceDTO.setTotalAmount(clPayment.getAmount());
        jsonServiceDTO.setItemDesc(clPayment.getDescription());
        jsonServiceDTO.setItemImage(clPayment.getItemImage());
        jsonServiceDTO.setTransactionType(clPayment.getTransactionType());
        // getLocationModel() and getLocation() must both be non-null, or a NullPointerException is
        // thrown here before any request is sent; each coordinate is a number turned into text, so
        // 0.0 becomes "0.0".
        jsonServiceDTO.setAltitude(String.valueOf(clPayment.getLocationModel().getLocation().getAltitude()));
        jsonServiceDTO.setLongitude(String.valueOf(clPayment.getLocationModel().getLocation().getLongitude()));
        jsonServiceDTO.setLatitude(String.valueOf(clPayment.getLocationModel().getLocation().getLatitude()));
        // The client time zone goes with the request; the status check later reads a time zone
        // back from the transaction detail.
        jsonServiceDTO.setClientTransactionTimeZone(clPayment.getClientTimeZone());

        // Do the request
        new CLRequestObjectTask<JSONServiceDTO>(requestURL) {

            // Runs when the transport succeeded; the body can still carry an error, so both
            // branches below must be kept.
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                // A server-side error arrives with a normal HTTP reply, so its code is mapped to a
                // localized string resource and sent to the error callback instead of the success
                // callback.
                if(result.getError() != null){
                    CLErrorResponse clErrorResponse = new CLErrorResponse();
                    clErrorResponse.setErrorCode(result.getError().getCode());
                    clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(result.getError().getCode())));
                    // HTTP 200 is recorded because the transport worked and only the business
                    // result failed.
                    clErrorResponse.setHttpStatusCode(HttpURLConnection.HTTP_OK);
                    mandiriPayCallback.onMandiriPayError(clErrorResponse);
                }else {
                    // The server returns a fresh session key with each success, and the next
                    // request posts this key, so skipping this line would leave a stale key.
                    applicationState.setSessionKey(result.getSessionKey());
                    mandiriPayResponse = new CLMandiriPayResponse();
                    mandiriPayResponse.setSuccess(true);
                    mandiriPayResponse.setMessage(applicationState.getCurrentContext().getResources().getString(R.string.mandiripay_qr_created));
                    mandiriPayResponse.setHttpStatusCode(HttpURLConnection.HTTP_OK);
                    // The transaction ID is what doCheckInvoiceStatus later sends to look up this
                    // invoice, so the caller must keep this response object.
                    mandiriPayResponse.setTransactionId(result.getTransactionID());
                    // The QR content is the payload the app shows for the customer to scan.
                    mandiriPayResponse.setQrCodeContent(result.getQrCodeContent());

                    mandiriPayCallback.onMandiriPaySuccess(mandiriPayResponse);
                }
            }

            // Covers transport failures; the status code is ignored and every failure is reported
            // as REQUEST_FAILED with no HTTP status set.
            @Override
            protected void onFailed(int statusCode) {
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                mandiriPayCallback.onMandiriPayError(clErrorResponse);
            }

            // Clears the stored session key so the next request posts none, then reports
            // UNAUTHORIZED_USER to the invoice error callback.
            @Override
            protected void onUnauthorized(int statusCode, JSONServiceDTO result) {
                applicationState.setSessionKey(null);
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                mandiriPayCallback.onMandiriPayError(clErrorResponse);
            }
        }.post(applicationState.getJsonHttpUtil(), jsonServiceDTO, applicationState.getSessionKey(), applicationState.getKeyJCE());

    }

    /**
     * Trigger api call to check status of Mandiri payment
     * @param mandiriPayResponse Contain data regarding payment
     */
    public void doCheckInvoiceStatus(final CLMandiriPayResponse mandiriPayResponse) {
        // Uses the same host as invoice creation; only the service name in the body differs.
        String requestURL = applicationState.getPropertyHolder().getHostUrl();

        // The status request carries only user ID, transaction ID and service name, with no
        // amount, device or location fields.
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        // The transaction ID normally comes from the response returned by doCreateInvoice; without
        // it the server cannot identify the invoice.
        jsonServiceDTO.setTransactionID(mandiriPayResponse.getTransactionId());
        jsonServiceDTO.setServiceName(ServiceName.INQUIRY_STATUS_MPAY.name());

        new CLRequestObjectTask<JSONServiceDTO>(requestURL) {
            @Override
            protected void onSuccess(JSONServiceDTO result) {
                // As with invoice creation, a server error inside a successful HTTP reply goes to
                // the status error callback with status 200.
                if(result.getError() != null){
                    CLErrorResponse clErrorResponse = new CLErrorResponse();
                    clErrorResponse.setErrorCode(result.getError().getCode());
                    clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(result.getError().getCode())));
                    clErrorResponse.setHttpStatusCode(HttpURLConnection.HTTP_OK);

                    mandiriPayCallback.onCheckMandiriPayStatusError(clErrorResponse);
                }else {
                    // Stores the new session key before building the result, so a failure inside
                    // getPaymentResponse still leaves the key updated.
                    applicationState.setSessionKey(result.getSessionKey());
                    // The passed-in response object is filled in place and handed back, so the
                    // caller's own reference sees the new fields too.
                    mandiriPayCallback.onCheckMandiriPayStatusSuccess(getPaymentResponse(mandiriPayResponse, result));
                }
            }

            // Same handling as the invoice flow, but the result goes to the status-check error
            // callback.
            @Override
            protected void onUnauthorized(int statusCode, JSONServiceDTO result) {
                applicationState.setSessionKey(null);
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
                mandiriPayCallback.onCheckMandiriPayStatusError(clErrorResponse);
            }

            // Any transport failure is reported as REQUEST_FAILED with no HTTP status, whatever
            // statusCode was received.
            @Override
            protected void onFailed(int statusCode) {
                CLErrorResponse clErrorResponse = new CLErrorResponse();
                clErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
                clErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                mandiriPayCallback.onCheckMandiriPayStatusError(clErrorResponse);
            }

        }.post(applicationState.getJsonHttpUtil(), jsonServiceDTO, applicationState.getSessionKey(), applicationState.getKeyJCE());
    }

    /**
     * Called from doCheckInvoiceStatus to populate response from server
     * @param mandiriPayResponse This object is sended when the payment started
     * @param result Response from the server
     * @return CLMandiriPayResponse Payment response
     */
    private CLMandiriPayResponse getPaymentResponse(CLMandiriPayResponse mandiriPayResponse, JSONServiceDTO result) {
        // SUCCESS is set whenever the server sent no error; the actual payment outcome is carried
        // separately by the transaction status below.
        mandiriPayResponse.setResponseCode(ResponseCodeStatus.SUCCESS.getCode());
        mandiriPayResponse.setMerchant(applicationState.getMerchant());
        // Bank setting is optional in the reply, so TID and MID stay unchanged when it is absent.
        if (result.getBankSetting() != null) {
            mandiriPayResponse.setTid(result.getBankSetting().getBankTID());
        }

        // The transaction detail is read with no null check, so a reply without it throws a
        // NullPointerException inside onSuccess.
        JSONTransaction transactionDetail = result.getTransactionDetail();
        mandiriPayResponse.setAmount(transactionDetail.getAmountAuthorized());

        // Absent text fields get placeholders so a receipt never shows null: the card number and
        // holder name default to an empty string, most other fields to "-".
        mandiriPayResponse.setCardNo(transactionDetail.getMaskedPAN() != null ? transactionDetail.getMaskedPAN() : "");
        mandiriPayResponse.setApprovalCode(transactionDetail.getApprovalCode() != null ? transactionDetail.getApprovalCode() : "-");
        // This check also treats an empty string as absent, so a trace number of "" becomes "-",
        // while fields checked only against null keep "".
        mandiriPayResponse.setTraceNo((!CLStringUtil.isNullOrEmpty(transactionDetail.getTraceNo())) ? transactionDetail.getTraceNo() : "-");
        mandiriPayResponse.setCardHolderName(transactionDetail.getCardHolderName() != null ? transactionDetail.getCardHolderName() : "");
        mandiriPayResponse.setBatchNo(transactionDetail.getBatchNo());
        mandiriPayResponse.setTransTime(transactionDetail.getTransactionTime());
        mandiriPayResponse.setTransDate(transactionDetail.getTransactionDate());

        // The raw date and time set just above are overwritten with display values from
        // CLDateUtil; element 0 is the date and element 1 is the time.
        String[] sDate = CLDateUtil.getDisplayTransDate(result);
        mandiriPayResponse.setTransDate(sDate[0]);
        mandiriPayResponse.setTransTime(sDate[1]);

        if (result.getBankSetting() != null) {
            mandiriPayResponse.setMid(result.getBankSetting().getBankMID());
        }
        // An invoice number of null or "" becomes "-".
        mandiriPayResponse.setInvoiceNo((!CLStringUtil.isNullOrEmpty(transactionDetail.getInvoiceNumber())) ? transactionDetail.getInvoiceNumber() : "-");

        mandiriPayResponse.setCardType(transactionDetail.getCardType());
        mandiriPayResponse.setApplicationLabel(transactionDetail.getApplicationLabel());
        mandiriPayResponse.setRefNo(transactionDetail.getRREFNo() != null ? transactionDetail.getRREFNo() : "-");
        mandiriPayResponse.setTransDesc(result.getItemDesc());

        mandiriPayResponse.setTransactionId(transactionDetail.getTransactionId());
        mandiriPayResponse.setHostResponseCode(transactionDetail.getHostResponseCode() != null ? transactionDetail.getHostResponseCode() : "-");

        mandiriPayResponse.setMerchantTransactionId((transactionDetail.getMerchantTransactionId() != null) ? transactionDetail.getMerchantTransactionId() : "-");
        mandiriPayResponse.setApprovedCurrencyCode(transactionDetail.getApprovedCurrencyCode());
        mandiriPayResponse.setTransactionType(transactionDetail.getPaymentType());
        mandiriPayResponse.setBankName(transactionDetail.getAcquirerBankName() != null ? transactionDetail.getAcquirerBankName() : "-");

        // A non-null status must be a decimal integer string, for example "1" becomes 1, or
        // parseInt throws NumberFormatException; a null status leaves the field unchanged.
        if (transactionDetail.getTransactionStatus() != null) {
            mandiriPayResponse.setTransactionStatus(Integer.parseInt(transactionDetail.getTransactionStatus()));
        }

        mandiriPayResponse.setAIDICC(transactionDetail.getAIDICC());
        mandiriPayResponse.setTerminalVerificationResults(transactionDetail.getTerminalVerificationResults());
        mandiriPayResponse.setApplicationCryptogram((transactionDetail.getApplicationCryptogram() != null) ? transactionDetail.getApplicationCryptogram() : "-");
        mandiriPayResponse.setFooterReceiptBank(transactionDetail.getFooterReceiptBank());
        mandiriPayResponse.setFooterReceiptMerchant(transactionDetail.getFooterReceiptMerchant());
        mandiriPayResponse.setTransactionType(transactionDetail.getPaymentType());

        // The user name shown on the receipt is the logged-in user's ID, not a value from the
        // reply.
        mandiriPayResponse.setUserName(applicationState.getUser().getUserId());
        mandiriPayResponse.setClientTransactionTimeZone(transactionDetail.getClientTransactionTimeZone());

        mandiriPayResponse.setAppBankCode(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppBankCode()) ? result.getTransactionDetail().getAppBankCode() : "-");
        mandiriPayResponse.setAppBankName(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppBankName()) ? result.getTransactionDetail().getAppBankName() : "-");
        mandiriPayResponse.setAppBankRefId(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppBankRefId()) ? result.getTransactionDetail().getAppBankRefId() : "-");
        // The discount defaults to "0" when null or empty, so amount formatting always has a
        // number to parse.
        mandiriPayResponse.setAppDiscountAmount(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppDiscountAmount()) ? result.getTransactionDetail().getAppDiscountAmount() : "0");
        // The loyalty name also defaults to "0", while the loyalty type and app status default to
        // an empty string.
        mandiriPayResponse.setAppLoyaltyName(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppLoyaltyName()) ? result.getTransactionDetail().getAppLoyaltyName() : "0");
        mandiriPayResponse.setAppLoyaltyType(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppLoyaltyType()) ? result.getTransactionDetail().getAppLoyaltyType() : "");
        mandiriPayResponse.setAppStatus(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getAppStatus()) ? result.getTransactionDetail().getAppStatus() : "");
        mandiriPayResponse.setQrCodeContent(!CLStringUtil.isNullOrEmpty(result.getQrCodeContent()) ? result.getQrCodeContent() : "");
        // The invoice number is taken from the transaction ID, with "-" when that ID is null or
        // empty.
        mandiriPayResponse.setInvoiceNumber(!CLStringUtil.isNullOrEmpty(result.getTransactionDetail().getTransactionId()) ? result.getTransactionDetail().getTransactionId() : "-");
        mandiriPayResponse.setEmailAddress(result.getEmail());
        mandiriPayResponse.setHpNo(result.getMobileNo());
        mandiriPayResponse.setRememberMobileNo(result.getRememberMobileNo());
        mandiriPayResponse.setRememberEmail(result.getRememberEmail());

        // Null when the reply has no bank setting; otherwise the server's object, with its fields
        // filled in for display and printing.
        mandiriPayResponse.setBankSetting(getBankSetting(result));

        return mandiriPayResponse;
    }

    /**
     * Called from getPaymentResponse to populate data of bank setting
     * @param result Response from the server
     * @return CLBankSetting Bank setting object
     */
    private CLBankSetting getBankSetting(JSONServiceDTO result) {
        // Stays null when the reply has no bank setting, and that null is stored on the response
        // as is.
        CLBankSetting bankSetting = null;
        if (result.getBankSetting() != null) {
            // The server's object is changed in place rather than copied, so
            // result.getBankSetting() also shows these changes.
            bankSetting = result.getBankSetting();
            // The logo name is looked up as a drawable in the app's own package; Android's
            // getIdentifier returns 0 when no drawable has that name.
            bankSetting.setbLogo(applicationState.getCurrentContext().getResources().getIdentifier(result.getBankSetting().getBankLogo(), "drawable", applicationState.getCurrentContext().getPackageName()));
            // The print logo becomes a file name by adding an extension, so "logo" becomes
            // "logo.png" and a null name becomes "null.png".
            bankSetting.setbLForPrint(result.getBankSetting().getBankLogoForPrint() + ".png");
            bankSetting.setBankCode(result.getBankSetting().getBankCode());
        }
        return bankSetting;
    }
}
