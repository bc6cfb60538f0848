// Stand-in for the QR and e-wallet services of the payment server (part of the PaymentServer
// stand-in): Dimo, Mandiri Pay and TCash QR invoices, and OVO push-to-pay requests with their
// status checks, cancel and void. An invoice or a push is paid only when the customer's wallet pays
// it, through pay() or approvePush() as the payer's app would; one still unpaid when its lifetime
// has passed expires. A paid one becomes a transaction of the server, where the history, detail and
// receipt services find it.
package paymentserver;

import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.service.CLErrorStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import paymentserver.PaymentServer.Call;
import paymentserver.PaymentServer.ServiceError;
import paymentserver.PaymentServer.User;

public class WalletServices {

    /** An invoice (QR) or a push (OVO) and its transaction, paid or not. */
    private static class Invoice {
        final long created = System.currentTimeMillis();
        final JSONServiceDTO transaction;
        final String merchant;
        boolean cancelled;

        Invoice(JSONServiceDTO transaction, String merchant) {
            this.transaction = transaction;
            this.merchant = merchant;
        }

        JSONTransaction detail() {
            return transaction.getTransactionDetail();
        }

        boolean paid() {
            return detail().getTransactionStatus() != null;
        }
    }

    private final PaymentServer server;
    private final Random random = new Random();
    private final Map<String, Invoice> invoices = new HashMap<>();
    private long lifetimeMillis = 15 * 60 * 1000L;

    WalletServices(PaymentServer server) {
        this.server = server;
        server.addService("DIMO_CREATE_INVOICE", this::createInvoice);
        server.addService("INQUIRY_QR_MPAY", this::createInvoice);
        server.addService("TCASH_QR_PAYMENT", this::createInvoice);
        server.addService("DIMO_CHECK_INVOICE", call -> checkInvoice(call, false));
        server.addService("INQUIRY_STATUS_MPAY", call -> checkInvoice(call, false));
        server.addService("TCASH_QR_INQUIRY", call -> checkInvoice(call, true));
        server.addService("DIMO_CANCEL_INVOICE", this::cancelInvoice);
        server.addService("OVO_PUSH_TO_PAY", this::pushToPay);
        server.addService("OVO_CHECK_STATUS", call -> checkInvoice(call, false));
        server.addService("OVO_VOID_PUSH_TO_PAY", this::voidPush);
    }

    // ---- the payer's side and the caller's ----

    /** A customer's wallet pays the invoice whose QR it scanned; false if there is none to pay. */
    public boolean pay(String qrCodeContent) {
        synchronized (server) {
            for (Invoice invoice : invoices.values()) {
                if (qrCodeContent.equals(invoice.transaction.getQrCodeContent())) {
                    return approve(invoice);
                }
            }
            return false;
        }
    }

    /** The customer approves on the phone the newest push sent to it; false if there is none. */
    public boolean approvePush(String customerMobilePhone) {
        synchronized (server) {
            Invoice push = null;
            for (Invoice invoice : invoices.values()) {
                if (customerMobilePhone.equals(invoice.transaction.getCustomerMobilePhone())
                        && (push == null || invoice.created >= push.created)) {
                    push = invoice;
                }
            }
            return push != null && approve(push);
        }
    }

    /** How long an invoice or push may wait for its payer. */
    public void setInvoiceLifetime(long millis) {
        synchronized (server) {
            lifetimeMillis = millis;
        }
    }

    /** The coordinates {latitude, longitude} that the payment of the transaction was made at. */
    public String[] location(String transactionId) {
        synchronized (server) {
            JSONServiceDTO record = invoices.get(transactionId).transaction;
            return new String[]{record.getLatitude(), record.getLongitude()};
        }
    }

    // ---- services ----

    /** A new invoice for the amount; its QR text names the invoice and the amount. */
    private JSONServiceDTO createInvoice(Call call) throws ServiceError {
        Invoice invoice = open(call, call.request.getTransactionType());
        JSONServiceDTO record = invoice.transaction;
        record.setQrCodeContent(invoice.detail().getPaymentType().getValue() + "|" + server.merchants.get(invoice.merchant).profile.getName()
                + "|" + record.getTransactionID() + "|" + invoice.detail().getAmountAuthorized());
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionID(record.getTransactionID());
        reply.setQrCodeContent(record.getQrCodeContent());
        return reply;
    }

    /** A push to pay the amount, sent to the customer's phone. */
    private JSONServiceDTO pushToPay(Call call) throws ServiceError {
        if (!String.valueOf(call.request.getCustomerMobilePhone()).matches("\\+?[0-9]{8,15}")) {
            throw new ServiceError(CLErrorStatus.PHONE_NOT_VALID, "No OVO account for " + call.request.getCustomerMobilePhone());
        }
        Invoice push = open(call, TransactionType.OVO_PUSH_TO_PAY);
        push.transaction.setCustomerMobilePhone(call.request.getCustomerMobilePhone());
        push.transaction.setVerificationMode(CLVerificationMode.NO_PIN);
        return status(call, push);
    }

    /**
     * The invoice's state: appStatus NEW, EXE (paid) or EXPIRED, with the receipt fields once
     * paid. TCash has no state for an unpaid invoice, so it is refused until paid.
     */
    private JSONServiceDTO checkInvoice(Call call, boolean paidOnly) throws ServiceError {
        Invoice invoice = find(call);
        if (paidOnly && !invoice.paid()) {
            throw new ServiceError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, "Invoice " + invoice.detail().getAppStatus());
        }
        return status(call, invoice);
    }

    /** Cancels an invoice not paid yet. */
    private JSONServiceDTO cancelInvoice(Call call) throws ServiceError {
        Invoice invoice = find(call);
        if (invoice.paid()) {
            throw new ServiceError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, "A paid invoice cannot be cancelled");
        }
        invoice.cancelled = true;
        invoice.detail().setAppStatus("CANCELLED");
        JSONServiceDTO reply = PaymentServer.reply(call);
        JSONTransaction detail = new JSONTransaction();
        detail.setTransactionId(invoice.detail().getTransactionId());
        detail.setTransactionStatus("CANCELLED");
        reply.setTransactionDetail(detail);
        return reply;
    }

    /** Voids an approved OVO payment for an admin of the merchant who gives the PIN. */
    private JSONServiceDTO voidPush(Call call) throws ServiceError {
        Invoice push = find(call);
        User admin = server.voidAdmin(call.request, push.merchant);
        if (!String.valueOf(ApprovalStatus.APPROVED.getCode()).equals(push.detail().getTransactionStatus())) {
            throw new ServiceError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, "Only an approved payment can be voided");
        }
        return PaymentServer.voided(call, push.detail(), admin);
    }

    // ---- shared steps ----

    private Invoice open(Call call, TransactionType type) throws ServiceError {
        User user = server.activeUser(call);
        String amount = PaymentServices.checkAmount(call.request.getTotalAmount());
        String[] now = PaymentServer.now();
        JSONTransaction detail = new JSONTransaction();
        detail.setTransactionId(server.newTransactionId());
        detail.setAmountAuthorized(amount);
        detail.setPaymentType(type);
        detail.setTransactionDate(now[0]);
        detail.setTransactionTime(now[1]);
        detail.setClientTransactionTimeZone(call.request.getClientTransactionTimeZone());
        detail.setAppStatus("NEW");

        JSONServiceDTO record = new JSONServiceDTO();
        record.setTransactionID(detail.getTransactionId());
        record.setTransactionDetail(detail);
        record.setUserID(user.userId);
        record.setItemDesc(call.request.getItemDesc());
        record.setItemImage(call.request.getItemImage());
        record.setLatitude(call.request.getLatitude());
        record.setLongitude(call.request.getLongitude());
        record.setBankSetting(server.merchants.get(user.merchant).bankSetting);
        Invoice invoice = new Invoice(record, user.merchant);
        invoices.put(detail.getTransactionId(), invoice);
        return invoice;
    }

    /** The user's invoice that the request names. */
    private Invoice find(Call call) throws ServiceError {
        User user = server.activeUser(call);
        Invoice invoice = invoices.get(call.request.getTransactionID());
        if (invoice == null || !invoice.transaction.getUserID().equals(user.userId)) {
            throw new ServiceError(CLErrorStatus.INVOICE_ID_REQUIRED, "Unknown invoice " + call.request.getTransactionID());
        }
        if (!invoice.paid() && !invoice.cancelled && System.currentTimeMillis() - invoice.created >= lifetimeMillis) {
            invoice.detail().setAppStatus("EXPIRED");
        }
        return invoice;
    }

    /** Pays a new invoice within its lifetime and stores it as a transaction of the server. */
    private boolean approve(Invoice invoice) {
        if (invoice.paid() || invoice.cancelled || System.currentTimeMillis() - invoice.created >= lifetimeMillis) {
            return false;
        }
        JSONTransaction detail = invoice.detail();
        detail.setTransactionStatus(String.valueOf(ApprovalStatus.APPROVED.getCode()));
        detail.setAppStatus("EXE");
        detail.setApprovalCode(digits(6));
        detail.setAppBankRefId(digits(12));
        server.payments.numberInvoice(invoice.merchant, detail);
        server.payments.trace(invoice.merchant, detail);
        detail.setHostResponseCode("00");
        detail.setAppBankName(detail.getPaymentType().getValue());
        server.transactions.put(detail.getTransactionId(), invoice.transaction);
        return true;
    }

    /** The invoice's record as a reply. */
    private JSONServiceDTO status(Call call, Invoice invoice) {
        JSONServiceDTO record = invoice.transaction;
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionID(record.getTransactionID());
        reply.setTransactionDetail(record.getTransactionDetail());
        reply.setBankSetting(record.getBankSetting());
        reply.setUserID(record.getUserID());
        reply.setItemDesc(record.getItemDesc());
        reply.setQrCodeContent(record.getQrCodeContent());
        reply.setCustomerMobilePhone(record.getCustomerMobilePhone());
        reply.setVerificationMode(record.getVerificationMode());
        reply.setEmail(record.getEmail());
        reply.setMobileNo(record.getMobileNo());
        reply.setRememberEmail(record.getRememberEmail());
        reply.setRememberMobileNo(record.getRememberMobileNo());
        return reply;
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}
