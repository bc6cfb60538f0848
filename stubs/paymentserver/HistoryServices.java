// Stand-in for the sales history, history detail and send receipt services of the payment server
// (part of the PaymentServer stand-in). They read the transactions that the payment services store
// in the server: the history filters the user's transactions by the search keys and pages them,
// newest first; the detail shows one with its merchant, and gives the URL of its item image, which
// this server serves by GET; send receipt keeps the contact and flags on the transaction and sends
// the receipt to the email address and the phone number.
package paymentserver;

import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.paymenthistory.SearchTransaction;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import paymentserver.PaymentServer.Call;
import paymentserver.PaymentServer.ServiceError;
import paymentserver.PaymentServer.User;

public class HistoryServices {

    static final String IMAGE_PATH = "/pgw/images/";

    private final PaymentServer server;
    private final List<String> receipts = new ArrayList<>();
    private String imageUrl;

    HistoryServices(PaymentServer server) {
        this.server = server;
        server.addService("SALES_HISTORY", this::salesHistory);
        server.addService("SALES_HISTORY_DETAIL", this::salesHistoryDetail);
        server.addService("SEND_RECEIPT", this::sendReceipt);
    }

    /** Serves each transaction's item image at IMAGE_PATH + transactionID on the server's port. */
    void serveImages(HttpServer http) {
        imageUrl = "http://127.0.0.1:" + http.getAddress().getPort() + IMAGE_PATH;
        http.createContext(IMAGE_PATH, this::image);
    }

    /** Where the receipts went: "email:<address>:<transactionID>" and "sms:<number>:<transactionID>". */
    public List<String> receipts() {
        synchronized (server) {
            return new ArrayList<>(receipts);
        }
    }

    // ---- services ----

    private JSONServiceDTO salesHistory(Call call) throws ServiceError {
        User user = server.activeUser(call);
        SearchTransaction search = call.request.getSearchTransaction();
        List<JSONTransaction> found = new ArrayList<>();
        for (JSONServiceDTO transaction : server.transactions.values()) {
            JSONTransaction detail = transaction.getTransactionDetail();
            if (transaction.getUserID().equals(user.userId) && (search == null || matches(search, detail))) {
                found.add(0, detail);
            }
        }
        int perPage = Math.max(call.request.getItemsPerPage(), 1);
        int from = Math.min((Math.max(call.request.getPagingNo(), 1) - 1) * perPage, found.size());
        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionList(new ArrayList<>(found.subList(from, Math.min(from + perPage, found.size()))));
        return reply;
    }

    private JSONServiceDTO salesHistoryDetail(Call call) throws ServiceError {
        JSONServiceDTO record = find(call);
        JSONTransaction detail = record.getTransactionDetail();
        CLMerchant merchant = server.merchants.get(server.users.get(record.getUserID()).merchant).profile;
        detail.setMerchantName(merchant.getName());
        detail.setAddress1(merchant.getAddressFirst());
        detail.setAddress2(merchant.getAddressSecond());
        detail.setCity(merchant.getCity());

        JSONServiceDTO reply = PaymentServer.reply(call);
        reply.setTransactionDetail(detail);
        reply.setBankSetting(record.getBankSetting());
        reply.setItemDesc(record.getItemDesc());
        reply.setItemImage(record.getItemImage() == null ? null : imageUrl + detail.getTransactionId());
        reply.setSignatureImage(record.getSignatureImage());
        reply.setQrCodeContent(record.getQrCodeContent());
        reply.setEmail(record.getEmail());
        reply.setMobileNo(record.getMobileNo());
        reply.setRememberEmail(record.getRememberEmail());
        reply.setRememberMobileNo(record.getRememberMobileNo());
        return reply;
    }

    private JSONServiceDTO sendReceipt(Call call) throws ServiceError {
        JSONServiceDTO record = find(call);
        JSONServiceDTO request = call.request;
        record.setEmail(request.getEmail());
        record.setRememberEmail(request.getRememberEmail());
        record.setMobileNo(request.getMobileNo());
        record.setRememberMobileNo(request.getRememberMobileNo());
        if (request.getEmail() != null && !request.getEmail().isEmpty()) {
            receipts.add("email:" + request.getEmail() + ":" + request.getTransactionID());
        }
        if (request.getMobileNo() != null && !request.getMobileNo().isEmpty()) {
            receipts.add("sms:" + request.getMobileNo() + ":" + request.getTransactionID());
        }
        return PaymentServer.reply(call);
    }

    // ---- shared steps ----

    /** The user's stored transaction that the request names. */
    private JSONServiceDTO find(Call call) throws ServiceError {
        User user = server.activeUser(call);
        JSONServiceDTO transaction = server.transactions.get(call.request.getTransactionID());
        if (transaction == null || !transaction.getUserID().equals(user.userId)) {
            throw new ServiceError(CLErrorStatus.TRANSACTION_ID_REQUIRED, "Unknown transaction " + call.request.getTransactionID());
        }
        return transaction;
    }

    /** Whether the transaction has every key of the search that is not empty. */
    private static boolean matches(SearchTransaction search, JSONTransaction detail) {
        return matches(search.getTransactionDate(), detail.getTransactionDate())
                && matches(search.getTransactionID(), detail.getTransactionId())
                && matches(search.getMerchantTransactionId(), detail.getMerchantTransactionId())
                && matches(search.getApprovalCode(), detail.getApprovalCode())
                && matches(search.getInvoiceNo(), detail.getInvoiceNumber());
    }

    private static boolean matches(String key, String value) {
        return key == null || key.isEmpty() || key.equals(value);
    }

    /** GET of a transaction's item image: the Base64 image the payment sent, as bytes. */
    private void image(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length());
        byte[] image = null;
        synchronized (server) {
            JSONServiceDTO transaction = server.transactions.get(id);
            if (transaction != null && transaction.getItemImage() != null) {
                image = Base64.getMimeDecoder().decode(transaction.getItemImage());
            }
        }
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (image != null) {
                out.write(image);
            }
        }
    }
}
