/*
 * Sends reader operations to a per-model controller chosen by device type. The constructor fills a
 * map from three device types to controllers. Each operation then reads the device type from its
 * argument, from a companion, or from the application state's reader companion, and forwards the
 * call to that type's controller. A null device type makes every operation do nothing, except
 * doInitReaderConnection, which reports instead that no reader is paired. All methods except
 * isBtEnabled return void, so results can only come back through callbacks such as the
 * ICLReaderConnection handed to the controller.
 */
package com.prirerio.android.sdk.companion.reader;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.prirerio.android.sdk.CLPayment;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.companion.hybrid.CLBBReaderHandler;
import com.prirerio.android.sdk.companion.reader.ingenico.CLICMPController;
import com.prirerio.android.sdk.model.CLDeviceTypeEnum;
import com.prirerio.android.sdk.payment.noncash.ICLPaymentFlow;

import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CLReaderCompanionHandler implements ICLReaderHandler {

    private static final String TAG = CLReaderCompanionHandler.class.getSimpleName();

    private BluetoothAdapter btAdapter;

    @SuppressWarnings("all")
    private Context context;

    private ICLReaderConnection readerConnection;
    private CLReaderCompanion companion;
    // Keyed by device type; only the three types put in the constructor have a controller, and get
    // returns null for any other.
    private HashMap<CLDeviceTypeEnum, ICLReaderController> readerTypes;

    public CLReaderCompanionHandler(Context context, ICLPaymentFlow paymentFlow) {
        // Fetched once and read by isBtEnabled on every call.
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        readerTypes = new HashMap<>();
        this.context = context;
        readerTypes.put(CLDeviceTypeEnum.INGENICO_ICMP_122, new CLICMPController(context, paymentFlow));
        // The two BBPOS models use the same controller class, but each gets its own instance.
        readerTypes.put(CLDeviceTypeEnum.BBPOS_WISEPAD2, new CLBBReaderHandler(context, paymentFlow));
        readerTypes.put(CLDeviceTypeEnum.BBPOS_WISEPAD2_PLUS, new CLBBReaderHandler(context, paymentFlow));
    }


    @Override
    public boolean isBtEnabled() {
        return btAdapter.isEnabled();
    }

    @Override
    public void doInitReaderConnection(ICLReaderConnection readerConnection, CLReaderCompanion companion) {
        this.readerConnection = readerConnection;
        if (companion.getDeviceTypeEnum() != null) {
            // The listener is registered before startConnection, so the controller already has it
            // when the connection attempt begins.
            readerTypes.get(companion.getDeviceTypeEnum()).registerReceiver(readerConnection);
            readerTypes.get(companion.getDeviceTypeEnum()).startConnection(companion);
        } else {
            // With no device type nothing is sent to a controller: the companion is marked
            // disconnected, given the no-reader message from resources and passed to
            // onNoReaderPaired.
            companion.setConnected(false);
            companion.setMessage(context.getString(R.string.no_reader_paired));
            readerConnection.onNoReaderPaired(companion);
        }
    }

    @Override
    public void onGetSerialNumber(CLDeviceTypeEnum deviceTypeEnum) {
        if (deviceTypeEnum != null) {
            // The controller method returns nothing, so no serial number is produced here.
            readerTypes.get(deviceTypeEnum).getSerialNumber();
        }
    }

    @Override
    public void doCloseReaderConnection(CLReaderCompanion companion) {
        if(companion.getDeviceTypeEnum() != null){
            readerTypes.get(companion.getDeviceTypeEnum()).closeReaderConnection();
        }
    }

    @Override
    public void onUnRegisterReceiver(CLReaderCompanion companion) {
        if(companion.getDeviceTypeEnum() != null){
            // Unregistering is keyed by the companion's Bluetooth address.
            readerTypes.get(companion.getDeviceTypeEnum()).unRegisterReceiver(companion.getBtAddress());
        }
    }

    @Override
    public void onStartNonCashTransactionFlow(CLDeviceTypeEnum deviceTypeEnum, CLPayment payment) {
        if (deviceTypeEnum != null) {
            readerTypes.get(deviceTypeEnum).startNonCashTransaction(payment);
        }
    }

    @Override
    public void onCancelCheckingHandler(CLDeviceTypeEnum deviceTypeEnum) {
        if (deviceTypeEnum != null) {
            readerTypes.get(deviceTypeEnum).cancelReadingCheckingHandler();
        }
    }


    @Override
    public void doRemoveCard(CLDeviceTypeEnum deviceTypeEnum) {
        if (deviceTypeEnum != null) {
            readerTypes.get(deviceTypeEnum).removeCard();
        }
    }

    @Override
    public void onCancelTransaction(ICLApplicationState appState, JSONServiceDTO response) {
        // Unlike the companion-based methods, this takes the device type from the reader companion
        // held by the application state.
        if (appState.getReaderCompanion().getDeviceTypeEnum() != null) {
            readerTypes.get(appState.getReaderCompanion().getDeviceTypeEnum()).cancelTransaction(response);
        }
    }

    @Override
    public void onProceedTransactionSuccess(CLReaderCompanion companion, JSONServiceDTO response) {
        if(companion.getDeviceTypeEnum() != null){
            readerTypes.get(companion.getDeviceTypeEnum()).transactionSuccess(response);
        }
    }

    @Override
    public void doProceedTransactionFailed(CLReaderCompanion companion, JSONServiceDTO response) {
        if (companion.getDeviceTypeEnum() != null) {
            readerTypes.get(companion.getDeviceTypeEnum()).transactionFailed(response);
        }
    }

    @Override
    public void onProceedTransactionError(CLReaderCompanion companion, JSONServiceDTO response) {
        if (companion.getDeviceTypeEnum() != null) {
            readerTypes.get(companion.getDeviceTypeEnum()).proceedTransactionError(response);
        }
    }

    @Override
    public void onDisplaySignatureTransactionResult(CLReaderCompanion companion) {
        if (companion.getDeviceTypeEnum() != null) {
            readerTypes.get(companion.getDeviceTypeEnum()).displaySignatureTransactionResult();
        }
    }

    @Override
    public void onExitApplication(ICLApplicationState appState) {
        if (appState.getReaderCompanion().getDeviceTypeEnum() != null) {
            // Passes the application state's current context, not the context captured in the
            // constructor.
            readerTypes.get(appState.getReaderCompanion().getDeviceTypeEnum()).exitApplication(appState.getCurrentContext());
        }
    }
}
