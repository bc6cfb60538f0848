/*
 * Runs card, cash, transfer and QR payments on Android by checking each request and then handing
 * it to a presenter or a helper handler. A caller must first call doStartPayment so that
 * paymentService is set, because every error and result is reported through it. Card and transfer
 * requests get the shared location model, the time zone and the SALE transaction name added first,
 * then must pass field, Bluetooth and reader checks in a fixed order before the presenter starts
 * the reader. Results from the presenter and the three QR handlers come back through the listener
 * methods and are passed on to paymentService unchanged.
 */
package com.prirerio.android.sdk.payment.noncash;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirerio.android.sdk.CLBaseRequestHandler;
import com.prirerio.android.sdk.CLCardProcessingMode;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.CLMiniAtmTransferPay;
import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.CLPropertiesHolder;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLPrintObject;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.CLMandiriPayResponse;
import com.prirerio.android.sdk.payment.CLPaymentResponse;
import com.prirerio.android.sdk.payment.CLTCashQRResponse;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.payment.cash.CLCashHandlerCallback;
import com.prirerio.android.sdk.payment.cash.CLCashPresenter;
import com.prirerio.android.sdk.payment.cash.ICLCashPresenter;
import com.prirerio.android.sdk.payment.dimo.CLDimoHandler;
import com.prirerio.android.sdk.payment.dimo.ICLDimoHandler;
import com.prirerio.android.sdk.payment.dimo.ICLDimoService;
import com.prirerio.android.sdk.payment.location.IOnLocationUpdater;
import com.prirerio.android.sdk.payment.location.LocationModel;
import com.prirerio.android.sdk.payment.location.LocationUpdater;
import com.prirerio.android.sdk.payment.mandiripay.CLMandiriPayHandler;
import com.prirerio.android.sdk.payment.mandiripay.ICLMandiriPayHandler;
import com.prirerio.android.sdk.payment.mandiripay.ICLMandiriPayService;
import com.prirerio.android.sdk.payment.tcashqr.CLTCashQRCallback;
import com.prirerio.android.sdk.payment.tcashqr.CLTCashQRHandler;
import com.prirerio.android.sdk.payment.tcashqr.ICLTCashQRHandler;
import com.prirerio.android.sdk.payment.tcashqr.ICLTCashQRService;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDateUtil;
import com.prirerio.android.sdk.util.CLDeviceUtil;

import java.util.ArrayList;

public class CLPaymentHandler extends CLBaseRequestHandler
		implements CLCashHandlerCallback,
		ICLDimoService,
		IOnLocationUpdater,
		ICLMandiriPayService,
		CLPaymentHandlerCallback,
		ICLPaymentHandler,
		CLTCashQRCallback,
		ICLTCashQRService {

	/**
	 * Set only by doStartPayment; every error path below calls it without a null check, so it must
	 * be set before any payment or callback runs.
	 */
	private ICLPaymentService paymentService;

	private ICLCashPresenter cashPresenter;

	private ICLPaymentPresenter paymentPresenter;

	/**
	 * Shared with each payment by reference in addPaymentDefaultValue; onLocationUpdate swaps in a
	 * new object rather than changing this one, so payments that were already stamped keep the
	 * older model.
	 */
	private LocationModel locationModel = new LocationModel();

	private BluetoothAdapter bluetoothAdapter;

	/**
	 * Stays null when Google Play Services is unavailable, so code that uses it either checks for
	 * null or runs only when isPlayServiceAvailable() is true.
	 */
	private LocationUpdater locationUpdater;

	/**
	 * One response object reused by every card and transfer flow; its message, success flag and
	 * transfer detail carry over between calls unless a later call overwrites them.
	 */
	private CLPaymentResponse paymentResponse = new CLPaymentResponse();

	private CLReaderCompanion reader;

	/**
	 * Array from CLDeviceUtil.pairedCompanion; getReader reads index 0 as the companion name and
	 * index 1 as the Bluetooth address.
	 */
	private String[] pairedCompanion;

	private ICLTCashQRHandler tCashQRHandler;

	private ICLDimoHandler dimoHandler;

	private ICLMandiriPayHandler mandiriPayHandler;

	/**
	 * The bundle is used only by the LocationUpdater, which is built only when Play Services is
	 * available.
	 */
	public CLPaymentHandler(Activity activity, Bundle bundle) {
		super(activity);

		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (applicationState.isPlayServiceAvailable()) {
			this.locationUpdater = new LocationUpdater(activity, this, bundle);
		}

		this.cashPresenter = new CLCashPresenter(applicationState, this);

		this.tCashQRHandler = new CLTCashQRHandler(activity, this);

		this.dimoHandler = new CLDimoHandler(activity, this);

		this.mandiriPayHandler = new CLMandiriPayHandler(activity, this);

		// A paired reader found here replaces application state only if no reader companion is
		// stored yet; when nothing is paired, any stored reader is replaced by a placeholder
		// marked not connected.
		this.pairedCompanion = CLDeviceUtil.pairedCompanion(applicationState.getPropertyHolder().getReaderNamePrefixes());
		if (pairedCompanion != null) {
			if (applicationState.getReaderCompanion() == null) {
				applicationState.setReaderCompanion(this.getReader(pairedCompanion));
			}
		} else {
			applicationState.setReaderCompanion(this.emptyReaderCompanion());
		}

		this.paymentPresenter = new CLPaymentPresenter(activity, applicationState);
	}

	@Override
	protected void onHandleSessionNotValid() {
		// Passes a null display text, the same as every other error raised in this handler.
		paymentService.onPaymentError(sessionNotValidResponse(), null);
	}

	@Override
	protected void onHandleNoNetwork() {
		paymentService.onPaymentError(noNetworkResponse(), null);
	}


	/**
	 * Gives application state a placeholder reader instead of null, carrying a message that no
	 * reader is paired and marked not connected.
	 */
	private CLReaderCompanion emptyReaderCompanion() {

		CLReaderCompanion clReaderCompanion = new CLReaderCompanion();
		clReaderCompanion.setConnected(false);
		clReaderCompanion.setMessage(context.getString(R.string.you_dont_have_reader_paired));

		return clReaderCompanion;
	}

	/**
	 * Builds the reader at most once per handler and caches it in this.reader, so later calls
	 * return the same object even if a different array is passed.
	 */
	private CLReaderCompanion getReader(String[] pairedCompanion) {

		if (this.reader == null) {
			this.reader = new CLReaderCompanion();

			reader.setCompanionName(pairedCompanion[0]);
			reader.setBtAddress(pairedCompanion[1]);
			reader.setDeviceTypeEnum(CLDeviceUtil.getReaderTypeEnum(pairedCompanion[0]));

			CLPropertiesHolder propertiesHolder = new CLPropertiesHolder();
			// A fresh CLPropertiesHolder is read here, not the one in application state; a name
			// that starts with its fourth prefix marks the reader as hybrid, and doStartPayment
			// then skips printer setup for it.
			String[] readerNamePrefixes = propertiesHolder.getReaderNamePrefixes();
			if (pairedCompanion[0].startsWith(readerNamePrefixes[3])) {
				reader.setHybrid(true);
			}

		}

		return reader;
	}

	/**
	 * Used when Play Services is available; the location comes from whatever onLocationUpdate last
	 * delivered and may still be null, which isPaymentDefaultValueValid then reports as
	 * UPDATING_LOCATION.
	 */
	private CLPayment addPaymentDefaultValue(CLPayment payment) {

		payment.setReaderCompanion(applicationState.getReaderCompanion());
		payment.setLocationModel(locationModel);
		payment.setClientTimeZone(CLDateUtil.getGMTCode());

		payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
		// Application state is stamped as SALE as well as the payment, so it is updated even when
		// a later check rejects the request.
		applicationState.setTransactionName(CLTransactionNameEnum.SALE);

		return payment;
	}

	/**
	 * Without Play Services no location updates arrive, so a fixed 0.0, 0.0 location is written
	 * into the shared model before it is attached to the payment.
	 */
	private CLPayment addPaymentDefaultValueNonPlayService(CLPayment payment) {

		payment.setReaderCompanion(applicationState.getReaderCompanion());

		Location location = new Location("");
		location.setLatitude(0.0D);
		location.setLongitude(0.0D);
		locationModel.setLocation(location);
		payment.setLocationModel(locationModel);
		payment.setClientTimeZone(CLDateUtil.getGMTCode());

		payment.setTransactionNameEnum(CLTransactionNameEnum.SALE);
		applicationState.setTransactionName(CLTransactionNameEnum.SALE);

		return payment;
	}


	/**
	 * Reports only the first failure it finds and returns false. For example, amount "10000", no
	 * card processing mode and type DEBIT fails with CARD_PROCESSING_MODE_REQUIRED. The same
	 * request with type CASH passes without any GPS check, because the GPS and location checks run
	 * only when a card processing mode is set and Play Services is available.
	 */
	private boolean isPaymentDefaultValueValid(CLPayment payment) {

		if (TextUtils.isEmpty(payment.getAmount())) {
			paymentService.onPaymentError(new CLErrorResponse(
					CLErrorStatus.AMOUNT_REQUIRED.getCode(), context.getString(
					CLErrorStatus.getErrorMessageByCode(CLErrorStatus.AMOUNT_REQUIRED.getCode()))),
					null);

			return false;
		}
		TransactionType transactionType = payment.getTransactionType();
		// With no processing mode, only DEBIT, CREDIT and a null type are rejected; CASH,
		// MINIATM_TRANSFER and any other type fall through to true.
		if (payment.getCardProcessingMode() == null) {
			if (transactionType == TransactionType.DEBIT || transactionType == TransactionType.CREDIT) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.CARD_PROCESSING_MODE_REQUIRED.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.CARD_PROCESSING_MODE_REQUIRED.getCode()))),
						null);
				return false;
			} else if (transactionType == null) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSACTION_TYPE_REQUIRED.getCode()))),
						null);
				return false;
			}
		} else if (applicationState.isPlayServiceAvailable()) {
			// locationUpdater is safe to use here because this branch runs only when Play Services
			// is available, which is the same condition under which the constructor built it.
			if (!locationUpdater.isGPSEnabled()) {

				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.GPS_OFF.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GPS_OFF.getCode()))),
						null);

				return false;
			}

			if (payment.getLocationModel().getLocation() == null) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.UPDATING_LOCATION.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.UPDATING_LOCATION.getCode()))),
						null);

				return false;
			}
		}

		return true;
	}

	@Override
	public void doProceedPayment(CLPayment payment) {

		// Defaults must be added before validation, because the location check in
		// isPaymentDefaultValueValid reads the location model that these calls attach.
		if (applicationState.isPlayServiceAvailable()) {
			payment = addPaymentDefaultValue(payment);
		} else {
			payment = addPaymentDefaultValueNonPlayService(payment);
		}


		// The inherited isRequestValid runs only when the field checks pass, because || stops at
		// the first failure.
		if (!isPaymentDefaultValueValid(payment) || !isRequestValid()) {
			return;
		}

		if (payment.getTransactionType() == TransactionType.CASH) {
			applicationState.setTransactionType(TransactionType.CASH);
			cashPresenter.doPayCash(payment);
		} else {

			// Card payments need Bluetooth on; this is checked after field validation, so a
			// missing amount is reported before Bluetooth being off.
			if (!bluetoothAdapter.isEnabled()) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.BLUETOOTH_OFF.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.BLUETOOTH_OFF.getCode()))),
						null);

				return;
			} else {
				payment.setReaderCompanion(applicationState.getReaderCompanion());
				// Reader checks run in order: missing companion, empty Bluetooth address, empty
				// serial number (still waiting to connect), then not connected; only the first
				// failure is reported.
				if (applicationState.getReaderCompanion() == null) {
					paymentService.onPaymentError(new CLErrorResponse(
							CLErrorStatus.READER_REQUIRED.getCode(), context.getString(
							CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_REQUIRED.getCode()))),
							null);

				} else {
					if (applicationState.getReaderCompanion().getBtAddress().equals("")) {
						paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.READER_REQUIRED.getCode(), context.getString(
								CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_REQUIRED.getCode()))),
								null);

					} else if (applicationState.getReaderCompanion().getSerialNumber().equals("")) {
						paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.READER_WAIT_CONNECTION.getCode(), context.getString(
								CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_WAIT_CONNECTION.getCode()))),
								null);
					} else if (!applicationState.getReaderCompanion().isConnected()) {
						paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.READER_DISCONNECTED.getCode(), context.getString(
								CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_DISCONNECTED.getCode()))),
								null);
					} else if (payment.getCardProcessingMode() == CLCardProcessingMode.LOCAL_CARD) {
						if (!applicationState.isGpn()) {
							paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.GPN_IS_NOT_ENABLED.getCode(), context.getString(
									CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GPN_IS_NOT_ENABLED.getCode()))),
									null);
						} else if (payment.getVerificationMode() == null) {
							paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.VERIFICATION_MODE_REQUIRED.getCode(), context.getString(
									CLErrorStatus.getErrorMessageByCode(CLErrorStatus.VERIFICATION_MODE_REQUIRED.getCode()))),
									null);
						} else {
							applicationState.setCardProcessingMode(CLCardProcessingMode.LOCAL_CARD);
							applicationState.setTransactionType(TransactionType.DEBIT);

							// The prompt to present the card goes to the app before the presenter
							// starts the reader flow.
							paymentResponse.setMessage(context.getResources().getString(R.string.please_swipe_insert_or_tap_card));
							paymentResponse.setSuccess(true);
							this.paymentService.onInsertOrSwipeDebitCard(paymentResponse);

							this.paymentPresenter.doStartNonCash(applicationState.getReaderCompanion(), payment);
						}
					} else if (payment.getCardProcessingMode() == CLCardProcessingMode.INTERNATIONAL_CARD) {
						if (!applicationState.isGpn()) {
							paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.GPN_IS_NOT_ENABLED.getCode(), context.getString(
									CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GPN_IS_NOT_ENABLED.getCode()))),
									null);
						} else {
							applicationState.setCardProcessingMode(CLCardProcessingMode.INTERNATIONAL_CARD);
							applicationState.setTransactionType(TransactionType.CREDIT);

							paymentResponse.setMessage(context.getResources().getString(R.string.please_swipe_insert_or_tap_card));
							paymentResponse.setSuccess(true);
							this.paymentService.onInsertOrSwipeDebitCard(paymentResponse);

							this.paymentPresenter.doStartNonCash(applicationState.getReaderCompanion(), payment);
						}
					}
				}
			}

		}

	}

	@Override
	public void doProceedTCashQRPayment(CLPayment payment) {

		// locationUpdater may be null here when Play Services is unavailable; it is passed as is,
		// together with the current shared location model.
		this.tCashQRHandler.doProceedTCashQRPayment(payment, locationUpdater, locationModel);

	}

	/**
	 * Detail received from the presenter in onConfirmDebitTransfer; doConfirmDebitTransferPayment
	 * compares it with the copy stored on paymentResponse.
	 */
	private CLTransferDetail transferDetail;

	@Override
	public void doProceedDebitTransferPayment(CLPayment payment) {
		// Both stored copies of the detail are cleared at the start, so a confirmation left over
		// from an earlier transfer cannot pass the checks in doConfirmDebitTransferPayment.
		transferDetail = null;
		paymentResponse.setTransferDetail(null);
		// Type and PIN verification are always forced here, whatever the caller set on the
		// payment.
		payment.setTransactionType(TransactionType.MINIATM_TRANSFER);
		payment.setVerificationMode(CLVerificationMode.PIN);

		applicationState.setTransactionType(TransactionType.MINIATM_TRANSFER);
		CLMiniAtmTransferPay.CLTransferType transferType = applicationState.getPaymentCapability().getMiniAtm().getTransferPay().getTransferType();
		// This local variable hides the field of the same name; it holds the detail the caller put
		// on the payment, not the one confirmed later.
		CLTransferDetail transferDetail = payment.getTransferDetail();
		// With AUTO the caller must not supply a transfer detail, and with MANUAL it must; any
		// other transfer type skips both the detail and the field checks.
		if (transferType == CLMiniAtmTransferPay.CLTransferType.AUTO) {
			if (transferDetail != null) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.TRANSFER_DETAIL_ON_AUTO.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSFER_DETAIL_ON_AUTO.getCode()))),
						null);
				return;
			}
		} else if (transferType == CLMiniAtmTransferPay.CLTransferType.MANUAL) {
			if (transferDetail == null) {
				paymentService.onPaymentError(new CLErrorResponse(
						CLErrorStatus.NO_TRANSFER_DETAIL_ON_MANUAL.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.NO_TRANSFER_DETAIL_ON_MANUAL.getCode()))),
						null);
				return;
			}

			final String bankCodeString = transferDetail.getDestBankCode();
			// The bank code must be non-null, not blank after trimming, and not the literal
			// "xxxx".
			if (bankCodeString == null || bankCodeString.trim().isEmpty() || "xxxx".equals(bankCodeString)) {
				paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.INVALID_BANK_CODE.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVALID_BANK_CODE.getCode()))),
						null);
				return;
			}
			//just check if empty or not
			final String bankAccountNoString = transferDetail.getDestBankAccount();
			if (bankAccountNoString == null || bankAccountNoString.trim().isEmpty()) {
				paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.INVALID_BANK_ACCOUNT_NO.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.INVALID_BANK_ACCOUNT_NO.getCode()))),
						null);
				return;
			}
		}

		// Transfer rules are checked before any defaults are added, so these errors come before
		// amount, location, Bluetooth or reader errors.
		if (applicationState.isPlayServiceAvailable()) {
			payment = addPaymentDefaultValue(payment);
		} else {
			payment = addPaymentDefaultValueNonPlayService(payment);
		}

		// The type is MINIATM_TRANSFER, so a missing card processing mode is not rejected here;
		// only the amount and, when a mode is set, the GPS and location checks apply.
		if (!isPaymentDefaultValueValid(payment) || !isRequestValid()) {
			return;
		}

		if (!bluetoothAdapter.isEnabled()) {
			paymentService.onPaymentError(new CLErrorResponse(
							CLErrorStatus.BLUETOOTH_OFF.getCode(), context.getString(
					CLErrorStatus.getErrorMessageByCode(CLErrorStatus.BLUETOOTH_OFF.getCode()))),
					null);

		} else {
			payment.setReaderCompanion(applicationState.getReaderCompanion());

			// Same order of reader checks as the card flow, but on success the prompt is
			// onSwipeDebitCard with the swipe-only message.
			if (applicationState.getReaderCompanion() == null) {
				paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.READER_REQUIRED.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_REQUIRED.getCode()))),
						null);

			} else {
				if (applicationState.getReaderCompanion().getBtAddress().equals("")) {
					paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.READER_REQUIRED.getCode(), context.getString(
							CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_REQUIRED.getCode()))),
							null);

				} else if (applicationState.getReaderCompanion().getSerialNumber().equals("")) {
					paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.READER_WAIT_CONNECTION.getCode(), context.getString(
							CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_WAIT_CONNECTION.getCode()))),
							null);
				} else if (!applicationState.getReaderCompanion().isConnected()) {
					paymentService.onPaymentError(new CLErrorResponse(
									CLErrorStatus.READER_DISCONNECTED.getCode(), context.getString(
							CLErrorStatus.getErrorMessageByCode(CLErrorStatus.READER_DISCONNECTED.getCode()))),
							null);
				} else {
					paymentResponse.setMessage(context.getResources().getString(R.string.please_swipe_card));
					paymentResponse.setSuccess(true);
					this.paymentService.onSwipeDebitCard(paymentResponse);

					this.paymentPresenter.doStartNonCash(applicationState.getReaderCompanion(), payment);
				}
			}

		}


	}

	@Override
	public void onConfirmDebitTransfer(CLPaymentResponse cLPaymentResponse) {
		// The same detail is stored both in the field and on the shared response, which sets up
		// the equality check that doConfirmDebitTransferPayment performs.
		transferDetail = cLPaymentResponse.getTransferDetail();
		paymentResponse.setTransferDetail(cLPaymentResponse.getTransferDetail());

		this.paymentService.onPaymentDebitTransferRequestConfirmation(transferDetail);
	}

	@Override
	public void doConfirmDebitTransferPayment(boolean confirmed) {
		// Declining clears both copies and tells the presenter to cancel before the
		// DEBIT_TRANSFER_CANCELLED error is reported.
		if (!confirmed) {
			transferDetail = null;
			paymentResponse.setTransferDetail(null);

			paymentPresenter.doCancelDebitTransfer();

			paymentService.onPaymentError(new CLErrorResponse(
							CLErrorStatus.DEBIT_TRANSFER_CANCELLED.getCode(), context.getString(
					CLErrorStatus.getErrorMessageByCode(CLErrorStatus.DEBIT_TRANSFER_CANCELLED.getCode()))),
					null);
		} else {
			// check if transferDetail exists
			// compare if both transferDetail matches exactly
			if (paymentResponse.getTransferDetail() == null || transferDetail == null) {
				paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.MISSING_TRANSFER_DETAIL.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.MISSING_TRANSFER_DETAIL.getCode()))),
						null);
			} else if (!paymentResponse.getTransferDetail().equals(transferDetail)) {
				paymentService.onPaymentError(new CLErrorResponse(
								CLErrorStatus.TRANSFER_DETAIL_TAMPERED.getCode(), context.getString(
						CLErrorStatus.getErrorMessageByCode(CLErrorStatus.TRANSFER_DETAIL_TAMPERED.getCode()))),
						null);
			} else {
				// The shared response, which carries the confirmed detail, is handed to the
				// presenter to carry out the transfer.
				this.paymentPresenter.doStartDebitTransfer(paymentResponse);
			}
		}
	}

	@Override
	public void doCheckReaderCompanion() {

		paymentPresenter.doCheckReaderCompanion();
	}

	@Override
	public void doCheckPrinterCompanion() {

		paymentPresenter.doCheckPrinterCompanion();
	}

	@Override
	public void doProceedSignature(String signature) {

		// An empty or null signature is reported through onProvideSignatureError, not
		// onPaymentError, and its message is read through the application state's current context.
		if (TextUtils.isEmpty(signature)) {

			CLErrorResponse cLErrorResponse = new CLErrorResponse();
			cLErrorResponse.setErrorCode(CLErrorStatus.REQUEST_FAILED.getCode());
			cLErrorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
					CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
			this.paymentService.onProvideSignatureError(cLErrorResponse);
			return;
		}

		if (!isRequestValid()) {
			return;
		}
		this.paymentPresenter.doProceedSignature(signature);

	}


	@Override
	public void doConnectLocationProvider() {

		// Without Play Services this returns at once, so the three QR handlers are never started
		// from here either.
		if (locationUpdater == null) {
			return;
		}

		locationUpdater.connectGoogleClient();

		// The QR handlers start only after the location client has been asked to connect.
		tCashQRHandler.doStartTCashHandler();

		dimoHandler.doStartDimoHandler();

		mandiriPayHandler.doStartMandiriPayHandler();

	}

	@Override
	public void doStartPayment(ICLPaymentService paymentService) {
		// Must run before any other entry point, since this is the only place paymentService is
		// set.
		this.paymentService = paymentService;

		if (locationUpdater != null) {
			locationUpdater.startLocationUpdates();
		}

		// When Bluetooth is off, location updates still start, but the QR handlers are not resumed
		// and neither the reader nor the printer connection is set up.
		if (!bluetoothAdapter.isEnabled()) {
			return;
		}

		tCashQRHandler.doResumeTCashHandler();

		dimoHandler.doResumeDimoHandler();

		mandiriPayHandler.doResumeMandiriPayHandler();

		if (applicationState.getReaderCompanion() != null) {
			this.paymentPresenter.doInitReaderConnection(this, applicationState.getReaderCompanion());
			// A hybrid reader returns here, so doInitPrinterConnection is skipped; otherwise the
			// printer is set up after the reader, or on its own when there is no reader.
			if (applicationState.getReaderCompanion().isHybrid()) {

				return;
			}
		}

		this.paymentPresenter.doInitPrinterConnection(this);

	}

	@Override
	public void onLocationUpdate(LocationModel locationModel) {
		// The reference is replaced, not updated in place, so only payments prepared after this
		// call see the new location.
		this.locationModel = locationModel;
	}

	@Override
	public void doStopUpdateLocation() {
		// The QR handlers are stopped only when locationUpdater exists, matching
		// doConnectLocationProvider, which starts them under the same condition.
		if (locationUpdater != null) {
			locationUpdater.stopLocationUpdates();

			tCashQRHandler.doStopTCashHandler();

			dimoHandler.doStopDimoHandler();

			mandiriPayHandler.doStopMandiriPayHandler();
		}
	}


	@Override
	public void onGooglePlayServiceNotAvailable(String message) {

		// The message argument is not used; the text comes from the resource for
		// GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.
		CLErrorResponse cLErrorResponse = new CLErrorResponse();
		cLErrorResponse.setErrorCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode());
		cLErrorResponse.setErrorMessage(context.getResources().getString(
				CLErrorStatus.getErrorMessageByCode(CLErrorStatus.GOOGLE_PLAY_SERVICE_NOT_AVAILABLE.getCode())));
		this.paymentService.onPaymentError(cLErrorResponse, null);
	}

    /* Listener */


	@Override
	public void onCashPaymentSuccess(CLPaymentResponse cLPaymentResponse) {
		// Listener methods from here down pass each result straight to paymentService, which must
		// already be set.
		paymentService.onCashPaymentSuccess(cLPaymentResponse);
	}

	@Override
	public void onCashPaymentError(CLErrorResponse cLErrorResponse) {
		paymentService.onCashPaymentError(cLErrorResponse);
	}

    @Override
    public void onPaymentSuccess(CLPaymentResponse cLPaymentResponse) {
        paymentService.onPaymentSuccess(cLPaymentResponse);
    }

    @Override
    public void onPaymentError(CLErrorResponse cLErrorResponse, String displayText) {
        paymentService.onPaymentError(cLErrorResponse, displayText);
    }


    @Override
    public void onReaderSuccess(CLReaderCompanion clReaderCompanion) {
        paymentService.onReaderSuccess(clReaderCompanion);
    }

    @Override
    public void onReaderError(CLErrorResponse cLErrorResponse) {
        paymentService.onReaderError(cLErrorResponse);
    }

    @Override
    public void onPrinterSuccess(CLPrinterCompanion clPrinterCompanion) {
        paymentService.onPrinterSuccess(clPrinterCompanion);
    }

    @Override
    public void onPrinterError(CLErrorResponse cLErrorResponse) {
        paymentService.onPrinterError(cLErrorResponse);
    }

    @Override
    public void onRemoveCard(String message) {
        paymentService.onRemoveCard(message);
    }

    @Override
    public void onProvideSignatureRequest(CLPaymentResponse cLPaymentResponse) {

        paymentService.onProvideSignatureRequest(cLPaymentResponse);
    }

    /* Listener */


    @Override
    public void doCloseCompanionConnection() {

        // Each companion is closed only if application state holds one, so calling this with
        // neither set does nothing.
        if (applicationState.getReaderCompanion() != null) {

            this.paymentPresenter.doCloseReaderConnection(applicationState.getReaderCompanion());
        }

        if (applicationState.getPrinterCompanion() != null) {
            this.paymentPresenter.doClosePrinterConnection(applicationState.getPrinterCompanion());
        }
    }

    @Override
    public void doPrint(CLPaymentResponse cLPaymentResponse) {

        this.paymentPresenter.doPrint(cLPaymentResponse);
    }


    @Override
    public void doPrintFreeText(ArrayList<CLPrintObject> cLPrintObjects) {
        this.paymentPresenter.doPrintFreeText(cLPrintObjects);
    }

    /* For T Cash QR Implementation */

    @Override
    public void doCheckTCashQRStatus(CLTCashQRResponse cLCheckInquiry) {

        // QR status checks and QR printing are handled entirely by tCashQRHandler; results come
        // back through the listener methods below.
        this.tCashQRHandler.doCheckTCashQRStatus(cLCheckInquiry);
    }

    @Override
    public void doPrintTCashQr(Bitmap bitmap) {
        this.tCashQRHandler.doPrintQR(bitmap);
    }


    @Override
    public void onTCashQRError(CLErrorResponse cLErrorResponse) {
        paymentService.onTCashQRError(cLErrorResponse);
    }

    @Override
    public void onTCashQRSuccess(CLTCashQRResponse cLTCashQRResponse) {
        paymentService.onTCashQRSuccess(cLTCashQRResponse);
    }


    @Override
    public void onCheckTCashQRStatusError(CLErrorResponse cLErrorResponse) {

        paymentService.onCheckTCashQRStatusError(cLErrorResponse);
    }

    @Override
    public void onCheckTCashQRStatusSuccess(CLTCashQRResponse cLTCashQRResponse) {
        paymentService.onCheckTCashQRStatusSuccess(cLTCashQRResponse);
    }

    @Override
    public void onPrintingSuccess(CLPrinterCompanion clPrinterCompanion) {

        // Print results from the QR handler use the same onPrinterSuccess and onPrinterError
        // callbacks as the printer companion, so the app cannot tell the two sources apart.
        paymentService.onPrinterSuccess(clPrinterCompanion);
    }

    @Override
    public void onPrintingError(CLErrorResponse cLErrorResponse) {

        paymentService.onPrinterError(cLErrorResponse);
    }

    /* For T Cash QR Implementation */


    /* Dimo Listener */
    @Override
    public void onDimoSuccess(CLDimoResponse clDimoResponse) {
        // Results from dimoHandler, covering payment, status checks and cancellation, are passed
        // straight to the matching paymentService methods.
        paymentService.onDimoSuccess(clDimoResponse);
    }

    @Override
    public void onDimoError(CLErrorResponse cLErrorResponse) {
        paymentService.onDimoError(cLErrorResponse);
    }

    @Override
    public void onCheckDimoStatusSuccess(CLDimoResponse clDimoResponse) {
        paymentService.onCheckDimoStatusSuccess(clDimoResponse);
    }

    @Override
    public void onCheckDimoStatusError(CLErrorResponse cLErrorResponse) {
        paymentService.onCheckDimoStatusError(cLErrorResponse);
    }

    @Override
    public void onCancelDimoSuccess(CLDimoResponse clDimoResponse) {
        paymentService.onCancelDimoSuccess(clDimoResponse);
    }

    @Override
    public void onCancelDimoError(CLErrorResponse cLErrorResponse) {
        paymentService.onCancelDimoError(cLErrorResponse);
    }

    /* Dimo Listener */

    /* For Dimo Implementation */
    @Override
    public void doProceedDimoPayment(CLPayment payment) {
        // Like the other QR payments, this passes the possibly null locationUpdater and the
        // current shared location model to the handler.
        this.dimoHandler.doProceedDimoPayment(payment, locationUpdater, locationModel);
    }

    @Override
    public void doCheckDimoStatus(CLDimoResponse cLCheckDimoInquiry) {
        this.dimoHandler.doCheckDimoStatus(cLCheckDimoInquiry);
    }

    @Override
    public void doCancelDimo(CLDimoResponse cLCheckDimoInquiry) {
        this.dimoHandler.doCancelDimo(cLCheckDimoInquiry);
    }

    @Override
    public void doPrintDimoQr(Bitmap bitmap) {
        this.dimoHandler.doPrintQR(bitmap);
    }

    @Override
    public void doPrintDimo(CLDimoResponse cLDimoResponse) {
        this.dimoHandler.doPrintDimo(cLDimoResponse);
    }
    /* For Dimo Implementation */

    /* MandiriPay Listener */
    @Override
    public void onMandiriPaySuccess(CLMandiriPayResponse clMandiriPayResponse) {
        // Results from mandiriPayHandler for payment and status checks are passed to
        // paymentService unchanged.
        paymentService.onMandiriPaySuccess(clMandiriPayResponse);
    }

    @Override
    public void onMandiriPayError(CLErrorResponse cLErrorResponse) {
        paymentService.onMandiriPayError(cLErrorResponse);
    }

    @Override
    public void onCheckMandiriPayStatusSuccess(CLMandiriPayResponse clMandiriPayResponse) {
        paymentService.onCheckMandiriPayStatusSuccess(clMandiriPayResponse);
    }

    @Override
    public void onCheckMandiriPayStatusError(CLErrorResponse cLErrorResponse) {
        paymentService.onCheckMandiriPayStatusError(cLErrorResponse);
    }

    /* MandiriPay Listener */

    /* For MandiriPay Implementation */
    @Override
    public void doProceedMandiriPayPayment(CLPayment payment) {
        // Passes the same location objects as the other QR payment entry points.
        this.mandiriPayHandler.doProceedMandiriPayPayment(payment, locationUpdater, locationModel);
    }

    @Override
    public void doCheckMandiriPayStatus(CLMandiriPayResponse cLCheckMandiriPayInquiry) {
        this.mandiriPayHandler.doCheckMandiriPayStatus(cLCheckMandiriPayInquiry);
    }

    @Override
    public void doPrintMandiriPayQr(Bitmap bitmap) {
        this.mandiriPayHandler.doPrintQR(bitmap);
    }

    @Override
    public void doPrintMandiriPay(CLMandiriPayResponse cLMandiriPayResponse) {
        this.mandiriPayHandler.doPrintMandiriPay(cLMandiriPayResponse);
    }
    /* For MandiriPay Implementation */


    @Override
    public void doUnregisterReceiver() {

        // The reader's receiver is unregistered only when a reader companion exists, but the
        // printer receiver is always unregistered.
        if (applicationState.getReaderCompanion() != null) {

            this.paymentPresenter.doUnregisterReceiver(applicationState.getReaderCompanion());
        }

        this.paymentPresenter.doUnregisterPrinterReceiver();
    }

    @Override
    public void doLogout() {

        // Only the session key in application state is cleared here; companions, receivers and
        // location updates are left as they are.
        applicationState.setSessionKey(null);
    }
}
