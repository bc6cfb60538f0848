package com.prirerio.android.sdk.printing;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;

/**
 * What a printing handler reports: the printer companion as its state changes, or an error.
 */
public interface ICLPrinterService {

    void onPrintingSuccess(CLPrinterCompanion printerCompanion);

    void onPrintingError(CLErrorResponse errorResponse);
}
