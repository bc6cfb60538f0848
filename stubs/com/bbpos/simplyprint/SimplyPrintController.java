// Stand-in for the SimplyPrint Bluetooth printer SDK and the printer it drives, which no registry
// serves. It answers from its input through the listener, on the main thread: a scan lists the
// bonded devices whose name starts with a given name, then times out; connecting and disconnecting
// report back; a print job asks for each of its entries in turn, prints what it is sent and reports
// the result. Test hooks: setPaper() takes the paper out or puts it back, getPrintedData() gives
// what was printed.
package com.bbpos.simplyprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SimplyPrintController {

	public enum BatteryStatus {}

	public enum Error { NOT_CONNECTED }

	public enum PrinterResult { SUCCESS, NO_PAPER, WRONG_CMD, OVERHEAT }

	public interface SimplyPrintControllerListener {
		void onBTv2Connected(BluetoothDevice device);
		void onBTv2Detected();
		void onBTv2DeviceListRefresh(List<BluetoothDevice> devices);
		void onBTv2DeviceNotFound();
		void onBTv2Disconnected();
		void onBTv2ScanStopped();
		void onBTv2ScanTimeout();
		void onBTv4Connected();
		void onBatteryLow(BatteryStatus batteryStatus);
		void onError(Error error);
		void onPrinterOperationEnd();
		void onRequestPrinterData(int index, boolean isLast);
		void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);
		void onReturnGetDarknessResult(int darkness);
		void onReturnPrinterResult(PrinterResult result);
		void onReturnSetDarknessResult(boolean success);
	}

	private final SimplyPrintControllerListener listener;
	private final Handler handler;
	private final Runnable scanTimeout = this::onScanTimeout;
	private final List<byte[]> printed = new ArrayList<byte[]>();
	private BluetoothDevice connected;
	private boolean scanning;
	private boolean paper = true;
	private int jobSize;
	private int nextIndex = -1;

	public SimplyPrintController(Context context, SimplyPrintControllerListener listener) {
		this.listener = listener;
		this.handler = new Handler(context.getMainLooper());
	}

	public void scanBTv2(String[] deviceNames, int timeoutSeconds) {
		List<BluetoothDevice> found = new ArrayList<BluetoothDevice>();
		for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
			for (String name : deviceNames) {
				if (device.getName() != null && device.getName().startsWith(name)) {
					found.add(device);
					break;
				}
			}
		}
		scanning = true;
		handler.removeCallbacks(scanTimeout);
		handler.postDelayed(scanTimeout, timeoutSeconds * 1000L);
		if (!found.isEmpty())
			handler.post(() -> listener.onBTv2DeviceListRefresh(found));
	}

	public void stopScanBTv2() {
		if (scanning) {
			scanning = false;
			handler.removeCallbacks(scanTimeout);
			handler.post(listener::onBTv2ScanStopped);
		}
	}

	public void startBTv2(BluetoothDevice device) {
		connected = device;
		handler.post(() -> listener.onBTv2Connected(device));
	}

	public void stopBTv2() {
		if (connected != null) {
			connected = null;
			nextIndex = -1;
			handler.post(listener::onBTv2Disconnected);
		}
	}

	/** Prints numOfData entries, asked for one by one; the two options callers pass as 0 are not used. */
	public void startPrinting(int numOfData, int option1, int option2) {
		if (connected == null) {
			handler.post(() -> listener.onError(Error.NOT_CONNECTED));
		} else if (!paper) {
			handler.post(() -> listener.onReturnPrinterResult(PrinterResult.NO_PAPER));
		} else {
			jobSize = numOfData;
			requestData(0);
		}
	}

	public void sendPrinterData(byte[] data) {
		if (nextIndex < 0)
			return;
		if (data == null || data.length == 0) {
			endJob(PrinterResult.WRONG_CMD);
		} else if (!paper) {
			endJob(PrinterResult.NO_PAPER);
		} else {
			printed.add(data.clone());
			if (nextIndex + 1 < jobSize) {
				requestData(nextIndex + 1);
			} else {
				endJob(PrinterResult.SUCCESS);
				handler.post(listener::onPrinterOperationEnd);
			}
		}
	}

	/** Device side: whether paper is loaded. */
	public void setPaper(boolean loaded) {
		paper = loaded;
	}

	/** Device side: each entry printed so far, in order. */
	public List<byte[]> getPrintedData() {
		return printed;
	}

	private void requestData(int index) {
		nextIndex = index;
		boolean isLast = index == jobSize - 1;
		handler.post(() -> listener.onRequestPrinterData(index, isLast));
	}

	private void endJob(PrinterResult result) {
		nextIndex = -1;
		handler.post(() -> listener.onReturnPrinterResult(result));
	}

	private void onScanTimeout() {
		scanning = false;
		listener.onBTv2ScanTimeout();
	}
}
