package com.prirerio.android.sdk.payment.tcashqr;

import com.prirerio.android.sdk.printing.ICLPrinterService;

/**
 * What the app hears back from a {@link CLTCashQRHandler}: the payment outcomes and the
 * printer's.
 */
public interface ICLTCashQRService extends CLTCashQRCallback, ICLPrinterService {
}
