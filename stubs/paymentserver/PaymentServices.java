// Stand-in for the payment server's cash and card services (part of the stand-in server, see
// PaymentServer): START_PAYMENT_CASH, INIT_PAYMENT, START_PAYMENT(_LOCAL/_INTERNATIONAL),
// CONFIRM_SIGNATURE, TC_ADVICE, REVERSAL and CONFIRM_VOID. It opens card payments for the server's
// approved readers, reads the card from the reader's request container (the swiped track 2 or the
// chip's TLV, which the reader stand-in sends in clear), numbers invoices, traces and references
// per merchant, keeps each transaction in the server's shared store (PaymentServer.transactions)
// and moves it through its statuses; reversals take a payment back out or undo a void. Bank
// settings, banks and transfer accounts come from the "payments" and "banks" parts of the data
// file. A test may make the next call of a service fail on the way (failNext), as a dropped
// connection does.
package paymentserver;

import com.bbpos.bbdevice.BBDeviceController;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirerio.android.sdk.CLMiniAtmTransferPay;
import com.prirerio.android.sdk.CLTransferDetail;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONFactory;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.payment.CLVerificationMode;
import com.prirerio.android.sdk.service.CLErrorStatus;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import paymentserver.PaymentServer.Call;
import paymentserver.PaymentServer.ServiceError;
import paymentserver.PaymentServer.User;

public class PaymentServices {

    static class Acquirer {
        String bankName;
        String footerReceiptBank;
        String footerReceiptMerchant;
        /** Where the merchant's AUTO mini-ATM transfers go. */
        JsonObject transferAccount;
    }

    static class Bank {
        String code;
        String name;
        List<String> bins;
    }

    /** An opened card payment (INIT_PAYMENT), by its transaction request id. */
    private static class Request {
        final String userId;
        final JSONServiceDTO init;
        CLTransferDetail transferDetail;
        String transactionId;
        boolean reversed;

        Request(String userId, JSONServiceDTO init) {
            this.userId = userId;
            this.init = init;
        }
    }

    /** A merchant's running numbers; the batch stays open, as no settlement is served. */
    private static class Counters {
        int invoice;
        int trace;
        final int batch = 1;
    }

    /** The card that a request container carries. */
    private static class Card {
        String pan;
        String name = "";
        Map<String, String> tags = new HashMap<>();
    }

    private static final Gson GSON = new Gson();
    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    private final PaymentServer server;
    private final PaymentServer.Data data;
    private final Map<Long, Request> requests = new HashMap<>();
    private final Map<String, Counters> counters = new HashMap<>();
    private final Map<String, String> statusBeforeVoid = new HashMap<>();
    private final Set<String> voidsReversed = new HashSet<>();
    private final Map<String, Boolean> failing = new HashMap<>();
    private long nextRequestId = 880001;

    PaymentServices(PaymentServer server, PaymentServer.Data data) {
        this.server = server;
        this.data = data;
        add("START_PAYMENT_CASH", this::startPaymentCash);
        add("INIT_PAYMENT", this::initPayment);
        add("START_PAYMENT", this::startPayment);
        add("START_PAYMENT_LOCAL", this::startPayment);
        add("START_PAYMENT_INTERNATIONAL", this::startPayment);
        add("CONFIRM_SIGNATURE", this::confirmSignature);
        add("TC_ADVICE", this::tcAdvice);
        add("REVERSAL", this::reversal);
        add("CONFIRM_VOID", this::confirmVoid);
    }

    /**
     * The next call of the service fails on the way: served, the server acts on it and the reply
     * is lost; else the request is lost before the server sees it.
     */
    public void failNext(String serviceName, boolean served) {
        synchronized (server) {
            failing.put(serviceName, served);
        }
    }

    private void add(String serviceName, PaymentServer.Service service) {
        server.addService(serviceName, call -> {
            Boolean served = failing.remove(serviceName);
            if (served == null) {
                return service.handle(call);
            }
            if (served) {
                service.handle(call);
            }
            throw new IllegalStateException("Connection dropped");
        });
    }

    // ---- services ----

    private JSONServiceDTO startPaymentCash(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO request = call.request;
        JSONServiceDTO record = newTransaction(user, checkAmount(request.getTotalAmount()), request, TransactionType.CASH);
        record.getTransactionDetail().setTransactionStatus(status(ApprovalStatus.APPROVED));
        return copy(call, record);
    }

    private JSONServiceDTO initPayment(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO request = call.request;
        if (!server.approvedReaders.contains(request.getReaderSerialNo())) {
            throw new ServiceError(CLErrorStatus.READER_NOT_LINKED, "Reader " + request.getReaderSerialNo() + " is not linked to " + user.userId);
        }
        checkAmount(request.getTotalAmount());
        Request opened = new Request(user.userId, request);
        if (request.getTransactionType() == TransactionType.MINIATM_TRANSFER) {
            opened.transferDetail = transferDetail(user, request);
        }
        long id = nextRequestId++;
        requests.put(id, opened);
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionRequestID(id);
        reply.setTransferDetail(opened.transferDetail);
        return reply;
    }

    /**
     * The source is the swiped card, its bank known by the card's BIN; the destination is the
     * merchant's own account (AUTO) or the account the caller gave (MANUAL), its bank by code.
     */
    private CLTransferDetail transferDetail(User user, JSONServiceDTO request) throws ServiceError {
        Card card = readCard(request);
        Bank source = null;
        for (Bank bank : data.banks) {
            if (bank.bins.stream().anyMatch(card.pan::startsWith)) {
                source = bank;
            }
        }
        if (source == null) {
            throw new ServiceError(CLErrorStatus.INVALID_BANK_CODE, "No bank issues card " + mask(card.pan));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("sourceBankCode", source.code);
        detail.addProperty("sourceBankName", source.name);
        detail.addProperty("sourceBankAccount", mask(card.pan));
        detail.addProperty("sourceAccHolderName", card.name);
        if (server.merchants.get(user.merchant).paymentCapability.getMiniAtm().getTransferPay().getTransferType()
                == CLMiniAtmTransferPay.CLTransferType.AUTO) {
            for (String key : acquirer(user).transferAccount.keySet()) {
                detail.add(key, acquirer(user).transferAccount.get(key));
            }
        } else {
            CLTransferDetail given = request.getTransferDetail();
            if (given == null) {
                throw new ServiceError(CLErrorStatus.NO_TRANSFER_DETAIL_ON_MANUAL, "No destination given");
            }
            Bank dest = data.banks.stream().filter(bank -> bank.code.equals(given.getDestBankCode())).findFirst()
                    .orElseThrow(() -> new ServiceError(CLErrorStatus.INVALID_BANK_CODE, "Unknown bank " + given.getDestBankCode()));
            detail.addProperty("destBankCode", dest.code);
            detail.addProperty("destBankName", dest.name);
            detail.addProperty("destBankAccount", given.getDestBankAccount());
        }
        return GSON.fromJson(detail, CLTransferDetail.class);
    }

    /**
     * Pays an opened request with the card: a signature leaves it pending the signature, a chip
     * card's PIN pending the TC advice, a swiped card's PIN approves it.
     */
    private JSONServiceDTO startPayment(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO request = call.request;
        Request opened = requests.get(request.getTransactionRequestID());
        if (opened == null || !opened.userId.equals(user.userId) || opened.transactionId != null || opened.reversed) {
            throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "No open payment " + request.getTransactionRequestID());
        }
        if (request.getServiceName().equals("START_PAYMENT_LOCAL") && !server.merchants.get(user.merchant).gpn) {
            throw new ServiceError(CLErrorStatus.GPN_IS_NOT_ENABLED, "The merchant does not take GPN cards");
        }
        Card card = readCard(request);
        boolean chip = request.getSecurityType() == JSONServiceDTO.SECURITY_TYPE.EMV;
        JSONServiceDTO record = newTransaction(user, opened.init.getTotalAmount(), request, request.getTransactionType());
        record.setItemImage(opened.init.getItemImage());
        JSONTransaction detail = record.getTransactionDetail();
        trace(user.merchant, detail);
        detail.setApprovalCode(String.format("%06X", (detail.getTransactionId() + card.pan).hashCode() & 0xFFFFFF));
        detail.setHostResponseCode("00");
        detail.setMaskedPAN(mask(card.pan));
        detail.setCardHolderName(card.name);
        detail.setCardType(card.pan.startsWith("4") ? "VISA" : card.pan.startsWith("5") ? "MASTERCARD" : "DEBIT");
        detail.setAIDICC(card.tags.get("4F"));
        detail.setApplicationLabel(card.tags.containsKey("50") ? new String(HEX.parseHex(card.tags.get("50")), StandardCharsets.US_ASCII) : null);
        detail.setTerminalVerificationResults(card.tags.get("95"));
        detail.setApplicationCryptogram(card.tags.get("9F26"));
        detail.setAcquirerBankName(acquirer(user).bankName);
        detail.setFooterReceiptBank(acquirer(user).footerReceiptBank);
        detail.setTid(server.merchants.get(user.merchant).bankSetting.getBankTID());
        detail.setMid(server.merchants.get(user.merchant).bankSetting.getBankMID());
        detail.setTransactionStatus(status(request.getVerificationMode() == CLVerificationMode.SIGNATURE ? ApprovalStatus.PENDING_SIGNATURE
                : chip ? ApprovalStatus.PENDING_TC_ADVICE : ApprovalStatus.APPROVED));
        record.setSecurityType(request.getSecurityType());
        record.setRequestContainer(request.getRequestContainer());
        record.setAid(card.tags.get("4F"));
        record.setVerificationMode(request.getVerificationMode());
        record.setBankSetting(server.merchants.get(user.merchant).bankSetting);
        record.setTransferDetail(opened.transferDetail);
        opened.transactionId = detail.getTransactionId();
        return copy(call, record);
    }

    private JSONServiceDTO confirmSignature(Call call) throws ServiceError {
        JSONServiceDTO record = transaction(server.activeUser(call), call.request.getTransactionID());
        checkStatus(record, ApprovalStatus.PENDING_SIGNATURE);
        if (call.request.getSignatureImage() == null || call.request.getSignatureImage().isEmpty()) {
            throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "No signature");
        }
        record.setSignatureImage(call.request.getSignatureImage());
        record.getTransactionDetail().setTransactionStatus(status(record.getSecurityType() == JSONServiceDTO.SECURITY_TYPE.EMV
                ? ApprovalStatus.PENDING_TC_ADVICE : ApprovalStatus.APPROVED));
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionDetail(record.getTransactionDetail());
        return reply;
    }

    private JSONServiceDTO tcAdvice(Call call) throws ServiceError {
        JSONServiceDTO record = transaction(server.activeUser(call), call.request.getTransactionID());
        checkStatus(record, ApprovalStatus.PENDING_TC_ADVICE);
        record.getTransactionDetail().setTransactionStatus(status(ApprovalStatus.APPROVED));
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setRequestStatus(status(ApprovalStatus.APPROVED));
        return reply;
    }

    /**
     * Mode S takes an opened payment back (the transaction made from it, if any, no longer
     * stands); mode V undoes the transaction's last void, if it arrived. Each is done once.
     */
    private JSONServiceDTO reversal(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO request = call.request;
        if ("S".equals(request.getReversalMode())) {
            Request opened = requests.get(request.getTransactionRequestID());
            if (opened == null || !opened.userId.equals(user.userId)) {
                throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "No payment " + request.getTransactionRequestID());
            }
            if (opened.reversed) {
                throw new ServiceError(CLErrorStatus.APPLICATION_TRANSACTION_REVERSED, "Already reversed");
            }
            opened.reversed = true;
            if (opened.transactionId != null) {
                server.transactions.remove(opened.transactionId);
            }
        } else if ("V".equals(request.getReversalMode())) {
            JSONTransaction detail = transaction(user, request.getTransactionID()).getTransactionDetail();
            if (!voidsReversed.add(detail.getTransactionId())) {
                throw new ServiceError(CLErrorStatus.APPLICATION_TRANSACTION_REVERSED, "Void already reversed");
            }
            String before = statusBeforeVoid.remove(detail.getTransactionId());
            if (before != null) {
                detail.setTransactionStatus(before);
                detail.setVoidedDate(null);
                detail.setVoidedTime(null);
                detail.setVoidedBy(null);
            }
        } else {
            throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "Unknown reversal mode " + request.getReversalMode());
        }
        return PaymentServer.reply(call);
    }

    /** Voids an approved card payment of the merchant, on the PIN of an admin with the void right. */
    private JSONServiceDTO confirmVoid(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO request = call.request;
        User admin = server.voidAdmin(request, user.merchant);
        JSONTransaction detail = transaction(user, request.getTransactionID()).getTransactionDetail();
        if (detail.getPaymentType() == TransactionType.CASH) {
            throw new ServiceError(CLErrorStatus.CASH_CANNOT_BE_VOIDED, "Cash cannot be voided");
        }
        String status = detail.getTransactionStatus();
        if (!status.equals(status(ApprovalStatus.APPROVED)) && !status.equals(status(ApprovalStatus.PENDING_TC_ADVICE))) {
            throw new ServiceError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, "The payment is " + ApprovalStatus.getApprovalCode(status).getMessage());
        }
        statusBeforeVoid.put(detail.getTransactionId(), status);
        voidsReversed.remove(detail.getTransactionId());
        return PaymentServer.voided(call, detail, admin);
    }

    // ---- shared steps ----

    /** A new transaction of the user, numbered and kept in the shared store; status not yet set. */
    private JSONServiceDTO newTransaction(User user, String amount, JSONServiceDTO request, TransactionType type) {
        String[] now = PaymentServer.now();
        JSONTransaction detail = new JSONTransaction();
        detail.setTransactionId(server.newTransactionId());
        detail.setTransactionDate(now[0]);
        detail.setTransactionTime(now[1]);
        detail.setAmountAuthorized(amount);
        numberInvoice(user.merchant, detail);
        detail.setPaymentType(type);
        detail.setClientTransactionTimeZone(request.getClientTransactionTimeZone());
        detail.setMerchantTransactionId(request.getMerchantTransactionID());
        detail.setFooterReceiptMerchant(acquirer(user).footerReceiptMerchant);
        JSONServiceDTO record = new JSONServiceDTO();
        record.setUserID(user.userId);
        record.setItemDesc(request.getItemDesc());
        record.setItemImage(request.getItemImage());
        record.setTransactionDetail(detail);
        server.transactions.put(detail.getTransactionId(), record);
        return record;
    }

    /** The merchant's next invoice number, in the open batch. */
    void numberInvoice(String merchant, JSONTransaction detail) {
        Counters numbers = counters.computeIfAbsent(merchant, key -> new Counters());
        detail.setInvoiceNumber(String.format("%06d", ++numbers.invoice));
        detail.setBatchNo(String.format("%06d", numbers.batch));
    }

    /** The merchant's next trace number and the reference made of the date and it. */
    void trace(String merchant, JSONTransaction detail) {
        Counters numbers = counters.computeIfAbsent(merchant, key -> new Counters());
        detail.setTraceNo(String.format("%06d", ++numbers.trace));
        detail.setRREFNo(detail.getTransactionDate().replace("-", "").substring(2) + detail.getTraceNo());
    }

    /** The request's amount: a positive number. */
    static String checkAmount(String amount) throws ServiceError {
        try {
            if (new BigDecimal(amount).signum() > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // not a number
        }
        throw new ServiceError(CLErrorStatus.AMOUNT_REQUIRED, "Amount not valid: " + amount);
    }

    /** A transaction of the user's merchant. */
    private JSONServiceDTO transaction(User user, String transactionId) throws ServiceError {
        JSONServiceDTO record = server.transactions.get(String.valueOf(transactionId));
        if (record == null || !server.users.get(record.getUserID()).merchant.equals(user.merchant)) {
            throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "No transaction " + transactionId);
        }
        return record;
    }

    private static void checkStatus(JSONServiceDTO record, ApprovalStatus expected) throws ServiceError {
        String status = record.getTransactionDetail().getTransactionStatus();
        if (!status.equals(status(expected))) {
            throw new ServiceError(CLErrorStatus.PAYMENT_STATUS_NOT_VALID, "The payment is " + ApprovalStatus.getApprovalCode(status).getMessage());
        }
    }

    private static String status(ApprovalStatus status) {
        return String.valueOf(status.getCode());
    }

    /**
     * The card in "ksn|track 2 (hex)|PIN ksn|PIN block|holder name (hex)" from a swipe, or in
     * "ksn|chip TLV|PIN ksn|PIN block" from a chip.
     */
    private static Card readCard(JSONServiceDTO request) throws ServiceError {
        String[] parts = String.valueOf(request.getRequestContainer()).split("[|]", -1);
        Card card = new Card();
        try {
            if (request.getSecurityType() == JSONServiceDTO.SECURITY_TYPE.MSR) {
                String track2 = new String(HEX.parseHex(parts[1]), StandardCharsets.US_ASCII);
                card.pan = track2.substring(0, track2.indexOf('='));
                card.name = parts.length > 4 ? new String(HEX.parseHex(parts[4]), StandardCharsets.US_ASCII) : "";
            } else {
                card.tags = BBDeviceController.decodeTlv(parts[1]);
                card.pan = card.tags.get("5A").replace("F", "");
                card.name = card.tags.containsKey("5F20") ? new String(HEX.parseHex(card.tags.get("5F20")), StandardCharsets.US_ASCII).trim() : "";
            }
        } catch (RuntimeException e) {
            throw new ServiceError(CLErrorStatus.READER_ERROR, "Card data not readable");
        }
        if (!card.pan.matches("\\d{12,19}")) {
            throw new ServiceError(CLErrorStatus.READER_ERROR, "Card data not readable");
        }
        return card;
    }

    private static String mask(String pan) {
        return pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    private Acquirer acquirer(User user) {
        return data.payments.get(user.merchant);
    }

    /** The record as a reply, in the request's session. */
    private static JSONServiceDTO copy(Call call, JSONServiceDTO record) {
        JSONServiceDTO reply = JSONFactory.fromJSON(JSONFactory.toJson(record), JSONServiceDTO.class);
        reply.setSessionKey(call.request.getSessionKey());
        return reply;
    }
}
