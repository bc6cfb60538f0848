package com.prirerio.android.sdk.payment.mandiripay;

import com.prirerio.android.sdk.printing.ICLPrinterService;

/**
 * What the app hears back from a {@link CLMandiriPayHandler}: the invoice outcomes and the
 * printer's.
 */
public interface ICLMandiriPayService extends CLMandiriPayCallback, ICLPrinterService {
}
