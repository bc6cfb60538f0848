package com.prirerio.android.sdk.payment.dimo;

import com.prirerio.android.sdk.printing.ICLPrinterService;

/**
 * What the app hears back from a {@link CLDimoHandler}: the invoice outcomes and the printer's.
 */
public interface ICLDimoService extends CLDimoCallback, ICLPrinterService {
}
