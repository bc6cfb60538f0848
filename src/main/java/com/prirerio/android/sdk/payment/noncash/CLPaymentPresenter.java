/*
 * Drives one non-cash card payment through a chain of asynchronous steps, each a request whose
 * outcome comes back into this presenter through one of its callbacks. When the reader hands over
 * card data, onInitPayment first reverses the first stored failed-transaction record if one
 * exists, then starts the payment. Once init payment succeeds, a record of the transaction is
 * saved locally so an interrupted payment can be reversed later, and the start-payment request
 * follows. The confirm-signature and TC advice steps come next; success and most failure paths
 * delete that record before reporting through paymentCallback, while paths that leave it stored
 * let the next payment reverse it first. Fields such as readerResponse, clPayment, paymentResponse
 * and transactionFailed carry state between steps, so doInitReaderConnection must run first to set
 * the callback and reader companion.
 */
package com.prirerio.android.sdk.payment.noncash;

import android.content.Context;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLCardProcessingMode;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLServiceCallbackPayment;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanionHandler;
import com.prirerio.android.sdk.companion.reader.ICLReaderConnection;
import com.prirerio.android.sdk.companion.reader.ICLReaderHandler;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.payment.initpayment.CLInitPaymentPresenter;
import com.prirerio.android.sdk.payment.reversal.CLReversalBeforePaymentPresenter;
import com.prirerio.android.sdk.payment.reversal.CLReversalPaymentPresenter;
import com.prirerio.android.sdk.printing.CLPrinterHandler;
import com.prirerio.android.sdk.printing.ICLPrinterService;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.prirerio.android.sdk.util.CLStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment flow presenter of the SDK.
 */
class CLPaymentPresenter extends CLBasePresenter implements
        CLServiceCallbackPayment<JSONServiceDTO, CLPaymentResponse>,
        ICLReaderConnection,
        CLPaymentServiceCallback,
        ICLPaymentFlow,
        ICLPaymentPresenter,
        ICLPrinterService {
    private static final String TAG = "CLPaymentPresenter";
    /**
     * Raw reader output for the current card; it is sent as the request container with both the
     * init-payment and start-payment requests, and a retry after an already-reversed error reuses
     * it.
     */
    private String readerResponse;
    private String signature;
    private String transactionRequestId;
    /**
     * Record of the transaction that would need reversal: either the first stored record picked
     * before payment or the new one created after init payment succeeds. Every delete and reversal
     * in this class targets whatever it holds at that moment.
     */
    private CLPaymentFailed transactionFailed;
    /**
     * Records loaded by doCheckReversalBeforePayment; doReversalBeforePayment only looks at
     * element 0.
     */
    private List<CLPaymentFailed> transactionFails;
    /**
     * Response built up across the steps; init payment, start payment, confirm and TC advice each
     * replace or update it, and the final success callback receives it.
     */
    private CLPaymentResponse paymentResponse = new CLPaymentResponse();
    /**
     * Reader companion given to doInitReaderConnection; start-payment requests read its device
     * type and serial number, so it must be set before a payment starts.
     */
    private CLReaderCompanion companion;
    private Context context;
    private ICLReaderHandler readerHandler;
    private CLPrinterHandler printerHandler;
    private ICLPaymentModel paymentModel;
    private CLPayment clPayment;
    /**
     * Local store of records awaiting reversal; doCheckReversalBeforePayment replaces it with the
     * model it is passed.
     */
    private CLPaymentFailedModel transactionFailedModel;
    /**
     * Caller's listener; it stays null until doInitReaderConnection or doInitPrinterConnection
     * runs, and any report before that throws NullPointerException.
     */
    private CLPaymentHandlerCallback paymentCallback;

    /**
     * The reader handler and payment model receive this presenter here, and the printer handler
     * receives it in doInitPrinterConnection, so their events come back through this class's
     * callbacks.
     */
    CLPaymentPresenter(Context context, ICLApplicationState state) {
        super(state);
        this.context = context;
        this.readerHandler = new CLReaderCompanionHandler(context, this);
        this.printerHandler = new CLPrinterHandler(context);
        this.paymentModel = new CLPaymentModel(this);
        this.transactionFailedModel = new CLPaymentFailedModel(context);
    }

    /**
     * Callback and companion are stored even when the companion is null, in which case no
     * connection is opened. A hybrid companion opens the printer connection first and then the
     * reader connection; any other companion opens only the reader.
     */
    @Override
    public void doInitReaderConnection(CLPaymentHandlerCallback paymentHandlerCallback, CLReaderCompanion readerCompanion) {
        this.paymentCallback = paymentHandlerCallback;
        this.companion = readerCompanion;
        if (readerCompanion != null) {
            if (readerCompanion.isHybrid()) {
                this.printerHandler.doInitPrinterConnection(this);
                this.readerHandler.doInitReaderConnection(this, readerCompanion);
            } else {
                this.readerHandler.doInitReaderConnection(this, readerCompanion);
            }
        }
    }

    @Override
    public void doInitPrinterConnection(CLPaymentHandlerCallback paymentHandlerCallback) {
        this.paymentCallback = paymentHandlerCallback;
        this.printerHandler.doInitPrinterConnection(this);
    }

    /**
     * Hands the reader handler the device type and payment, so readerCompanion must not be null.
     * The payment is not stored here; doCheckReversalBeforePayment stores the one the reader flow
     * hands back.
     */
    @Override
    public void doStartNonCash(CLReaderCompanion readerCompanion, CLPayment clPayment) {
        this.readerHandler.onStartNonCashTransactionFlow(readerCompanion.getDeviceTypeEnum(), clPayment);
    }

    /**
     * Besides reading every stored failed record, this saves the reader response, payment and
     * model for the later steps, so it must run before doInitPayment or doReversalBeforePayment.
     * An empty list means nothing needs reversing.
     */
    @Override
    public List<CLPaymentFailed> doCheckReversalBeforePayment(String readerResponse, CLPaymentFailedModel transactionFailedModel, CLPayment clPayment) {
        this.readerResponse = readerResponse;
        this.clPayment = clPayment;
        this.transactionFailedModel = transactionFailedModel;
        this.transactionFails = this.transactionFailedModel.readAll();
        return this.transactionFails;
    }

    /**
     * Requires at least one record from doCheckReversalBeforePayment, otherwise get(0) throws
     * IndexOutOfBoundsException; onInitPayment only calls it when the list is non-empty. A PAYMENT
     * record is reversed with mode S and a VOID record with mode V, while any other type keeps its
     * stored mode. The record becomes transactionFailed so the follow-up callbacks delete exactly
     * this one.
     */
    @Override
    public void doReversalBeforePayment(CLPaymentFailedModel transactionFailedModel) {
        CLPaymentFailed paymentFailed = this.transactionFails.get(0);
        if (paymentFailed.getTransactionType().equals(CLPaymentFailedModel.FailedTransactionType.PAYMENT.toString())) {
            paymentFailed.setReversalMode("S");
        } else if (paymentFailed.getTransactionType().equals(CLPaymentFailedModel.FailedTransactionType.VOID.toString())) {
            paymentFailed.setReversalMode("V");
        }

        this.transactionFailed = paymentFailed;
        CLReversalBeforePaymentPresenter reversalPayment = new CLReversalBeforePaymentPresenter(applicationState, this);
        reversalPayment.doReversalBeforePayment(paymentFailed);
    }

    @Override
    public void onReversalBeforePaymentError(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // A server answer that the transaction is already reversed counts as done, but only if the
        // local record is actually deleted; the new payment then goes ahead. Any other error, or a
        // delete that removes nothing, stops the reader and reports the server's code and message.
        if (serviceDTO.getError().getCode() == CLErrorStatus.APPLICATION_TRANSACTION_REVERSED.getCode()
                && doDeleteLastSavedTransaction() > 0) {
            doInitPayment(this.clPayment);
            return;
        }
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(serviceDTO.getError().getCode());
        errorResponse.setErrorMessage(serviceDTO.getError().getMessage());
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onReversalBeforePaymentSuccess(JSONServiceDTO serviceDTO) {
        // The payment proceeds whether or not the delete removed a row; the result only decides
        // the log line.
        if (doDeleteLastSavedTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after reversal before payment");
        }

        doInitPayment(this.clPayment);
    }

    @Override
    public void onReversalBeforePaymentUnauthorized(CLPaymentResponse paymentResponse) {
        // The stored record is kept, so the next onInitPayment tries to reverse it again.
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onReversalBeforePaymentFailure(CLPaymentResponse paymentResponse) {
        // A failure stops the reader flow and reports the failed request to the caller.
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void doInitPayment(CLPayment clPayment) {
        // The companion is attached to the payment before the init request, and the readerResponse
        // saved by doCheckReversalBeforePayment is sent with it, so that method must have run
        // first.
        clPayment.setReaderCompanion(this.companion);
        CLInitPaymentPresenter initPaymentPresenter = new CLInitPaymentPresenter(applicationState, this);
        initPaymentPresenter.doInitPayment(clPayment, this.readerResponse);
    }

    @Override
    public void onInitPaymentError(CLErrorResponse errorResponse) {
        handleInitPaymentError(errorResponse);
    }

    /**
     * Shared by the init-payment error, unauthorized, failure and reader-not-linked paths: deletes
     * the current record, reports to the caller, then stops the reader flow.
     */
    private void handleInitPaymentError(CLErrorResponse errorResponse) {
        if (doDeleteLastSavedTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Delete last saved Transaction success init payment failed");
        }
        paymentCallback.onPaymentError(errorResponse, null);
        readerHandler.doProceedTransactionFailed(this.companion, null);
    }

    @Override
    public void onInitPaymentSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // paymentResponse must be stored before the insert, which reads its transaction request
        // id.
        this.paymentResponse = paymentResponse;
        // Saving the record here lets a payment interrupted after this point be reversed, because
        // the next onInitPayment finds it among the stored records.
        if (onInsertLastTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Saved failed transaction success");
        }

        // A transfer detail in the answer makes the caller confirm a debit transfer first;
        // doStartDebitTransfer then sends the start-payment request and doCancelDebitTransfer
        // drops the saved record. Without it the start-payment request goes out at once.
        CLTransferDetail clTransferDetail = serviceDTO.getTransferDetail();
        if (clTransferDetail != null) {
            this.paymentResponse.setTransferDetail(clTransferDetail);
            paymentCallback.onConfirmDebitTransfer(this.paymentResponse);
        } else {
            onStartPayment(readerResponse);
        }
    }

    /**
     * Replaces transactionFailed with a new record keyed by the server's transaction request id as
     * a string (12345 becomes "12345"), with reversal mode S and the payment's bill and merchant
     * transaction ids. Returns what the model's create returns; the caller only tests it for > 0
     * to log.
     */
    private long onInsertLastTransaction() {
        transactionFailed = new CLPaymentFailed();
        transactionFailed.setMobileUser(applicationState.getUser().getUserId());
        transactionRequestId = String.valueOf(paymentResponse.getTransactionRequestId());
        transactionFailed.setTransactionId(transactionRequestId);
        transactionFailed.setReversalMode("S");
        transactionFailed.setBillID(clPayment.getBillID());
        transactionFailed.setMerchantTransactionID(clPayment.getMerchantTransactionID());
        return transactionFailedModel.create(transactionFailed);
    }

    @Override
    public void onInitPaymentUnAuthorized(CLErrorResponse errorResponse) {
        handleInitPaymentError(errorResponse);
    }

    @Override
    public void onInitPaymentFailure(CLErrorResponse errorResponse) {
        handleInitPaymentError(errorResponse);
    }

    @Override
    public void onReaderNotLinked(CLErrorResponse errorResponse) {
        // The shared companion, if set, is marked disconnected before the common init-error
        // handling.
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setConnected(false);
        }
        handleInitPaymentError(errorResponse);
    }

    @Override
    public void doStartDebitTransfer(CLPaymentResponse paymentResponse) {
        // The request is built entirely from stored state: clPayment, readerResponse and the
        // paymentResponse from init payment.
        this.doStartPaymentRequest();
    }

    @Override
    public void doCancelDebitTransfer() {
        // Only the local record is deleted; this path sends the caller no further callback.
        doDeleteLastSavedTransaction();
    }

    public void onStartPayment(String readerResponse) {
        setReaderResponse(readerResponse);
        this.doStartPaymentRequest();
    }

    private void setReaderResponse(String readerResponse) {
        this.readerResponse = readerResponse;
    }

    /**
     * Sends the start-payment request through the payment model with the session key, host URL,
     * key and reader response from the application state; the model was built with this presenter
     * as its callback.
     */
    private void doStartPaymentRequest() {
        JSONServiceDTO jsonServiceDTO = getStartPaymentDto();
        String hostUrl = applicationState.getPropertyHolder().getHostUrl();
        paymentModel.doStartPayment(
                applicationState.getJsonHttpUtil(),
                applicationState.getSessionKey(),
                hostUrl,
                jsonServiceDTO,
                applicationState.getKeyJCE(),
                this.readerResponse
        );
    }

    private JSONServiceDTO getStartPaymentDto() {
        JSONServiceDTO serviceDTO = new JSONServiceDTO();

        // START_PAYMENT is the default: LOCAL_CARD switches to START_PAYMENT_LOCAL and
        // INTERNATIONAL_CARD to START_PAYMENT_INTERNATIONAL, while any other mode, null included,
        // keeps the default.
        ServiceName serviceName = ServiceName.START_PAYMENT;
        if (clPayment.getCardProcessingMode() == CLCardProcessingMode.LOCAL_CARD) {
            serviceName = ServiceName.START_PAYMENT_LOCAL;
        } else if (clPayment.getCardProcessingMode() == CLCardProcessingMode.INTERNATIONAL_CARD) {
            serviceName = ServiceName.START_PAYMENT_INTERNATIONAL;
        }

        serviceDTO.setServiceName(serviceName.name());
        serviceDTO.setBillID(clPayment.getBillID());
        serviceDTO.setSecurityType(clPayment.getSecurityType());
        serviceDTO.setTransferDetail(clPayment.getTransferDetail());
        getStartPaymentDto(serviceDTO);

        return serviceDTO;
    }

    /**
     * Fills the fields every start-payment request shares. It dereferences companion, the
     * payment's location model and its location, so none may be null; coordinates go out as
     * decimal strings via String.valueOf, and the transaction request id comes from the
     * init-payment response.
     */
    private void getStartPaymentDto(JSONServiceDTO startPaymentDto) {
        startPaymentDto.setUserID(applicationState.getUser().getUserId());
        startPaymentDto.setDeviceTypeEnum(this.companion.getDeviceTypeEnum());
        startPaymentDto.setRequestContainer(this.readerResponse);
        startPaymentDto.setReaderSerialNo(this.companion.getSerialNumber());
        startPaymentDto.setTransactionType(clPayment.getTransactionType());
        startPaymentDto.setAltitude(String.valueOf(clPayment.getLocationModel().getLocation().getAltitude()));
        startPaymentDto.setLongitude(String.valueOf(clPayment.getLocationModel().getLocation().getLongitude()));
        startPaymentDto.setLatitude(String.valueOf(clPayment.getLocationModel().getLocation().getLatitude()));
        startPaymentDto.setClientTransactionTimeZone(clPayment.getClientTimeZone());
        startPaymentDto.setTotalAmount(clPayment.getAmount());
        startPaymentDto.setVerificationMode(clPayment.getVerificationMode());
        startPaymentDto.setTransactionRequestID(paymentResponse.getTransactionRequestId());
        startPaymentDto.setItemDesc(clPayment.getDescription());
        startPaymentDto.setMerchantTransactionID(clPayment.getMerchantTransactionID());
    }

    @Override
    public void onServiceError(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // No reversal is sent on this path, so the saved record is dropped; the reader is told of
        // the error before the caller.
        if (doDeleteLastSavedTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after start payment error");
        }

        readerHandler.onProceedTransactionError(this.companion, serviceDTO);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(serviceDTO.getError().getCode());
        errorResponse.setErrorMessage(serviceDTO.getError().getMessage());
        // A null or non-numeric host response code becomes 0 and a null host message becomes "".
        try {
            errorResponse.setHostErrorCode(Integer.parseInt(serviceDTO.getError().getHostResponseCode()));
        } catch (NumberFormatException e) {
            errorResponse.setHostErrorCode(0);
        }
        errorResponse.setHostErrorMessage(serviceDTO.getError().getHostErrorMessage() != null ? serviceDTO.getError().getHostErrorMessage() : "");
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onServiceSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // The session is refreshed from the answer first. The saved record stays, so a later
        // confirm failure or unexpected card removal can still reverse it; the reader handler
        // takes the flow on from here.
        super.updateSession(serviceDTO);
        this.paymentResponse = paymentResponse;
        this.paymentResponse.setTransactionNameEnum(CLTransactionNameEnum.SALE);
        // A type missing from the server answer falls back to the transaction type held in the
        // application state.
        if (this.paymentResponse.getTransactionType() == null) {
            this.paymentResponse.setTransactionType(applicationState.getTransactionType());
        }

        this.paymentResponse.setBankSetting(getBankSetting(serviceDTO));
        this.paymentResponse.setMessage(applicationState
                .getCurrentContext()
                .getResources()
                .getString(R.string.start_payment_success));
        this.paymentResponse.setVerificationMode(serviceDTO.getVerificationMode());
        readerHandler.onProceedTransactionSuccess(this.companion, serviceDTO);
    }

    /**
     * Returns null when the answer has no bank setting. Otherwise the logo name is looked up as a
     * drawable resource in the current package, giving 0 when no such resource exists, and the
     * print logo name gets ".png" appended, so "logo_a" becomes "logo_a.png".
     */
    private CLBankSetting getBankSetting(JSONServiceDTO jsonServiceDTO) {
        CLBankSetting bankSetting = null;
        if (jsonServiceDTO.getBankSetting() != null) {
            bankSetting = jsonServiceDTO.getBankSetting();
            bankSetting.setbLogo(applicationState
                    .getCurrentContext()
                    .getResources()
                    .getIdentifier(jsonServiceDTO.getBankSetting().getBankLogo(), "drawable", applicationState.getCurrentContext().getPackageName()));
            bankSetting.setbLForPrint(jsonServiceDTO.getBankSetting().getBankLogoForPrint() + ".png");
            bankSetting.setBankCode(jsonServiceDTO.getBankSetting().getBankCode());
        }
        return bankSetting;
    }

    @Override
    public void onServiceUnauthorized(CLPaymentResponse paymentResponse) {
        // The session is revoked first, then the saved record is dropped and the reader stopped
        // before the caller hears of it.
        super.revokeSession();
        if (doDeleteLastSavedTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Delete start payment unauthorized");
        }
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onServiceFailed(CLPaymentResponse paymentResponse) {
        // The transaction saved at init payment is reversed rather than deleted; the record is
        // dealt with in the reversal callbacks.
        paymentResponse.setMessage(failedResponseMessage());
        this.paymentResponse = paymentResponse;
        doReversalRequest(transactionFailed);
    }

    /**
     * A new reversal presenter is made for each request and is given this presenter as its
     * listener.
     */
    private void doReversalRequest(CLPaymentFailed clPaymentFailed) {
        CLReversalPaymentPresenter reversalPayment = new CLReversalPaymentPresenter(applicationState, this);
        reversalPayment.doReversalPayment(clPaymentFailed);
    }

    /**
     * Deletes whatever transactionFailed currently holds and returns the model's count; callers
     * treat a result above 0 as a real deletion.
     */
    private int doDeleteLastSavedTransaction() {
        return transactionFailedModel.delete(transactionFailed);
    }

    @Override
    public void onReversalError(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // Already reversed on the server: once the local record is gone, the same reader response
        // is sent again as a new start-payment request. If the delete removes nothing, or the
        // error is anything else, the reader is stopped with the server's answer and the caller
        // gets its code and message.
        if (serviceDTO.getError().getCode() == CLErrorStatus.APPLICATION_TRANSACTION_REVERSED.getCode()) {
            if (doDeleteLastSavedTransaction() > 0) {
                onStartPayment(this.readerResponse);
            } else {
                readerHandler.doProceedTransactionFailed(this.companion, serviceDTO);
                CLErrorResponse errorResponse = new CLErrorResponse();
                errorResponse.setErrorCode(serviceDTO.getError().getCode());
                errorResponse.setErrorMessage(serviceDTO.getError().getMessage());
                paymentCallback.onPaymentError(errorResponse, null);
            }
        } else {
            readerHandler.doProceedTransactionFailed(this.companion, serviceDTO);
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(serviceDTO.getError().getCode());
            errorResponse.setErrorMessage(serviceDTO.getError().getMessage());
            paymentCallback.onPaymentError(errorResponse, null);
        }
    }

    @Override
    public void onReversalSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // A successful reversal still ends the payment as an error: the record is dropped and the
        // caller receives TRANSACTION_REVERSED with its resource message.
        super.updateSession(serviceDTO);
        if (doDeleteLastSavedTransaction() > 0) {
            CLLoggingHelper.verbose(TAG, "Delete after reversal success");
        }

        readerHandler.doProceedTransactionFailed(this.companion, serviceDTO);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.TRANSACTION_REVERSED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_REVERSED.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onReversalUnauthorized(CLPaymentResponse paymentResponse) {
        // Unauthorized and failed reversals keep the saved record, so the next onInitPayment
        // reverses it before paying.
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.UNAUTHORIZED_USER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext()
                .getResources()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UNAUTHORIZED_USER.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onReversalFailed(CLPaymentResponse paymentResponse) {
        readerHandler.doProceedTransactionFailed(this.companion, null);
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void doProceedSignature(String signature) {
        // The signature is kept so onConfirmPaymentSuccess can attach it; the confirm request uses
        // the transaction id from the start-payment response.
        this.signature = signature;
        new CLConfirmPaymentPresenter(applicationState, this).doConfirmPayment(signature, clPayment, this.paymentResponse.getTransactionId());
    }

    @Override
    public void onConfirmPaymentError(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        CLLoggingHelper.verbose(TAG, "Confirm payment error");
        // Confirm errors and failures both reverse the saved transaction instead of reporting
        // directly; the caller hears the result from the reversal callbacks.
        doReversalRequest(this.transactionFailed);
    }

    @Override
    public void onConfirmPaymentSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // The raw signature from doProceedSignature goes through CLStringUtil.resizedVector with
        // 320 before being copied into the held response below.
        paymentResponse.setSignature(CLStringUtil.resizedVector(signature, 320.0F));

        //proceed signature
        CLVerificationMode verificationMode = this.clPayment.getVerificationMode();
        // The reader shows the result only for SIGNATURE and NO_PIN verification; other modes skip
        // it.
        if (verificationMode == CLVerificationMode.SIGNATURE || verificationMode == CLVerificationMode.NO_PIN) {
            this.readerHandler.onDisplaySignatureTransactionResult(this.companion);
        }

        // Only the status and signature are copied into the held response; everything else stays
        // as start payment left it.
        this.paymentResponse.setTransactionStatus(paymentResponse.getTransactionStatus());
        this.paymentResponse.setSignature(paymentResponse.getSignature());
    }

    @Override
    public void onConfirmPaymentUnauthorized(CLErrorResponse errorResponse) {
        // Only the caller is told; the saved record stays stored.
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onConfirmPaymentFailed(CLErrorResponse errorResponse) {
        doReversalRequest(this.transactionFailed);
    }

    @Override
    public void onTCAdviceError(CLPaymentResponse paymentResponse) {
        // Every TC advice outcome ends in onTransactionSuccess. Only the success path copies a new
        // status, so here the held status is still PENDING_TC_ADVICE, which onTcAdvice required,
        // and the payment is reported as pending TC advice.
        onTransactionSuccess();
    }

    @Override
    public void onTCAdviceSuccess(JSONServiceDTO serviceDTO, CLPaymentResponse paymentResponse) {
        // The server's status replaces the pending one, so onTransactionSuccess reports APPROVED
        // only if the server returned that code; the message set here is overwritten in both of
        // its reporting branches.
        this.paymentResponse.setTransactionStatus(paymentResponse.getTransactionStatus());
        this.paymentResponse.setMessage(paymentResponse.getMessage());
        onTransactionSuccess();
    }

    @Override
    public void onTCAdviceUnAuthorized(CLPaymentResponse paymentResponse) {
        onTransactionSuccess();
    }

    @Override
    public void onTCAdviceFailed(CLPaymentResponse paymentResponse) {
        onTransactionSuccess();
    }

    @Override
    public void doUnregisterReceiver(CLReaderCompanion readerCompanion) {
        this.readerHandler.onUnRegisterReceiver(readerCompanion);
    }

    @Override
    public void doUnregisterPrinterReceiver() {
        this.printerHandler.doUnregisterPrinterReceiver();
    }

    @Override
    public void doCloseReaderConnection(CLReaderCompanion readerCompanion) {
        this.readerHandler.doCloseReaderConnection(readerCompanion);
    }

    @Override
    public void doPrint(CLPaymentResponse paymentResponse) {
        this.printerHandler.doPrint(paymentResponse);
    }

    @Override
    public void doPrintFreeText(ArrayList<CLPrintObject> printObjectArrayList) {
        this.printerHandler.doPrintFreeText(printObjectArrayList);
    }

    @Override
    public void doCheckReaderCompanion() {
        // Reports whatever companion the application state holds, possibly null, as a reader
        // success.
        paymentCallback.onReaderSuccess(applicationState.getReaderCompanion());
    }

    @Override
    public void doCheckPrinterCompanion() {
        printerHandler.doCheckPrinterCompanion();
    }

    @Override
    public void onReaderDisconnected(CLReaderCompanion readerCompanion, boolean disconnected) {
        // The shared companion mirrors the reported message and connection flag; the error goes
        // out before the shared companion is cleared when disconnected is true.
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setMessage(readerCompanion.getMessage());
            applicationState.getReaderCompanion().setConnected(readerCompanion.isConnected());
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_DISCONNECTED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_DISCONNECTED.getCode())));
        paymentCallback.onReaderError(errorResponse);
        if (disconnected) {
            applicationState.setReaderCompanion(null);
        }
    }

    @Override
    public void onNoReaderPaired(CLReaderCompanion readerCompanion) {
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setConnected(readerCompanion.isConnected());
            applicationState.getReaderCompanion().setMessage(readerCompanion.getMessage());
        }

        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.NO_READER_PAIRED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.NO_READER_PAIRED.getCode())));
        paymentCallback.onReaderError(errorResponse);
    }

    @Override
    public void onConnectionError(String nativeMessage) {
        // The native message is stored on the shared companion while the caller gets the fixed
        // READER_ERROR message.
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setConnected(false);
            applicationState.getReaderCompanion().setMessage(nativeMessage);
        }
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_ERROR.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_ERROR.getCode())));
        paymentCallback.onReaderError(errorResponse);
    }

    public void onFinishTransaction(String messages) {
        // Marks the held response successful with the reader's messages and hands it to the
        // caller; the saved record is not touched here.
        this.paymentResponse.setMessage(messages);
        this.paymentResponse.setSuccess(true);
        paymentCallback.onPaymentSuccess(this.paymentResponse);
    }

    @Override
    public void onGetSerialNumberSucceeded(String serialNumber) {
        // Both the local and the shared companion take the serial number; the shared one must be
        // set.
        this.companion.setSerialNumber(serialNumber);
        applicationState.getReaderCompanion().setSerialNumber(serialNumber);
    }

    public void onDeviceNotValid(String message) {
        // Marks the shared companion, if set, disconnected with the reader's message, then reports
        // READER_NOT_VALID.
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setConnected(false);
            applicationState.getReaderCompanion().setMessage(message);
        }

        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_NOT_VALID.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_NOT_VALID.getCode())));
        paymentCallback.onReaderError(errorResponse);
    }

    @Override
    public void onGetSerialNumberFailed(String message) {
        if (applicationState.getReaderCompanion() != null) {
            applicationState.getReaderCompanion().setConnected(false);
            applicationState.getReaderCompanion().setMessage(message);
        }

        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_FAILED_GET_SERIAL_NUMBER.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_FAILED_GET_SERIAL_NUMBER.getCode())));
        paymentCallback.onReaderError(errorResponse);
    }

    @Override
    public void onReaderConnecting(CLReaderCompanion companion) {
        // Requires a companion in the application state; its flag and message are refreshed from
        // the event's companion and it is reported as success.
        applicationState.getReaderCompanion().setConnected(companion.isConnected());
        applicationState.getReaderCompanion().setMessage(companion.getMessage());
        paymentCallback.onReaderSuccess(applicationState.getReaderCompanion());
    }

    @Override
    public void onReaderConnected(CLReaderCompanion companion) {
        applicationState.getReaderCompanion().setConnected(companion.isConnected());
        applicationState.getReaderCompanion().setMessage(companion.getMessage());
        paymentCallback.onReaderSuccess(applicationState.getReaderCompanion());
    }

    @Override
    public void onInitPayment(String readerResponse, boolean isRemovedCard, CLPayment clPayment) {
        // Any stored record is reversed first, and the reversal callbacks start the init payment
        // afterwards; with none stored the payment starts directly.
        if (doCheckReversalBeforePayment(readerResponse, this.transactionFailedModel, clPayment).size() > 0) {
            doReversalBeforePayment(this.transactionFailedModel);
        } else {
            doInitPayment(clPayment);
        }
    }

    @Override
    public void onConfirmPayment() {
        // The verification mode comes from the payment, replacing the one from the server answer
        // set in onServiceSuccess. The caller is asked for a signature only when the status is
        // PENDING_SIGNATURE; any other status does nothing here.
        this.paymentResponse.setVerificationMode(clPayment.getVerificationMode());
        if (this.paymentResponse.getTransactionStatus() == ApprovalStatus.PENDING_SIGNATURE.getCode()) {
            this.paymentResponse.setMessage(context.getResources().getString(R.string.please_provide_signature));
            paymentCallback.onProvideSignatureRequest(this.paymentResponse);
        }
    }

    @Override
    public void onTransactionSuccess() {
        // Only PENDING_TC_ADVICE and APPROVED finish the payment: each deletes the saved record
        // and reports success with the status label after the payment_status_info text, as
        // "<info>: <message>" and "<info> : <message>" respectively. Any other status sends no
        // callback.
        this.paymentResponse.setVerificationMode(clPayment.getVerificationMode());
        if (this.paymentResponse.getTransactionStatus() == ApprovalStatus.PENDING_TC_ADVICE.getCode()) {
            if (doDeleteLastSavedTransaction() > 0) {
                CLLoggingHelper.verbose(TAG, "Delete last saved Transaction success");
            }

            this.paymentResponse.setMessage(
                    String.format("%s: %s",
                    applicationState.getCurrentContext().getResources().getString(R.string.payment_status_info),
                    ApprovalStatus.PENDING_TC_ADVICE.getMessage()));
            paymentCallback.onPaymentSuccess(this.paymentResponse);
        } else if (this.paymentResponse.getTransactionStatus() == ApprovalStatus.APPROVED.getCode()) {
            if (doDeleteLastSavedTransaction() > 0) {
                CLLoggingHelper.verbose(TAG, "Delete last saved Transaction success");
            }
            this.paymentResponse.setMessage(String.format("%s : %s", context.getResources().getString(R.string.payment_status_info), ApprovalStatus.APPROVED.getMessage()));
            paymentCallback.onPaymentSuccess(this.paymentResponse);
        }
    }

    @Override
    public void onRemoveCard() {
        paymentCallback.onRemoveCard(context.getResources().getString(R.string.remove_card));
    }

    @Override
    public void onTransactionErrorByInteraction(String nativeMessages) {
        // Only the caller is told; the reader flow and the saved record are left as they are.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.READER_PROCESS_INTERRUPTED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_PROCESS_INTERRUPTED.getCode())));
        paymentCallback.onPaymentError(errorResponse, null);
    }

    @Override
    public void onCardRemovedUnExpected(String nativeMessage) {
        // transactionFailed is null until a record is picked before payment or created after init
        // payment; while it is null an unexpected removal does nothing.
        if (this.transactionFailed != null) {
            doReversalRequest(this.transactionFailed);
        }
    }

    @Override
    public void onTcAdvice() {
        // With a null status nothing happens. PENDING_TC_ADVICE sends a TC advice request for the
        // held transaction id, whose callbacks all end in onTransactionSuccess; any other status
        // goes there directly.
        if (this.paymentResponse.getTransactionStatus() != null) {
            if (this.paymentResponse.getTransactionStatus() == ApprovalStatus.PENDING_TC_ADVICE.getCode()) {
                CLTCAdvicePresenter tcAdvicePresenter = new CLTCAdvicePresenter(applicationState, this);
                tcAdvicePresenter.doTCAdvice(this.companion, this.paymentResponse.getTransactionId());
            } else {
                onTransactionSuccess();
            }
        }
    }

    @Override
    public void onPrintingSuccess(CLPrinterCompanion printerCompanion) {
        paymentCallback.onPrinterSuccess(printerCompanion);
    }

    @Override
    public void onPrintingError(CLErrorResponse errorResponse) {
        paymentCallback.onPrinterError(errorResponse);
    }

    @Override
    public void doClosePrinterConnection(CLPrinterCompanion printerCompanion) {
        // Closing is skipped when the companion has no printer type.
        if(printerCompanion.getCLPrinterTypeEnum() != null) {
            this.printerHandler.doClosePrinterConnection();
        }
    }

    public void onStartInstallment(String id, String value) {

    }
}
