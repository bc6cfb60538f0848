package com.prirerio.android.sdk.companion.printer;

import com.prirerio.android.sdk.companion.CLCompanion;

/**
 * A receipt printer companion and the kind of printer it is; a companion with no kind has no
 * printer connection to close.
 */
public class CLPrinterCompanion extends CLCompanion {

    private CLPrinterTypeEnum clPrinterTypeEnum;

    public CLPrinterTypeEnum getCLPrinterTypeEnum() {
        return clPrinterTypeEnum;
    }

    public void setCLPrinterTypeEnum(CLPrinterTypeEnum clPrinterTypeEnum) {
        this.clPrinterTypeEnum = clPrinterTypeEnum;
    }
}
