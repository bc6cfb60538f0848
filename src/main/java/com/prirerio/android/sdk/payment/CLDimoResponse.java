package com.prirerio.android.sdk.payment;

/**
 * A Dimo QR payment: the invoice's QR code and transaction id, then, once checked, the status of
 * the invoice (a {@link com.prirerio.android.sdk.payment.dimo.CLDimoStatus} description) and the
 * paid transaction's receipt fields.
 */
public class CLDimoResponse extends CLPaymentResponse {

    private String invoiceStatus;

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }
}
