// Stand-in for the payment server that the payment SDK (com.prirerio.android.sdk) calls over HTTP.
// A small working replacement on a loopback port: it speaks the SDK's protocol (the handshake at
// <base>init, encrypted service calls at <base> and <base>process, dispatched on serviceName) and
// seals and opens the envelopes with the SDK's own CLEncryptionUtil. It keeps real state (users
// with PIN and activation, client keys by cookie, aggregators, sessions, the app version policy,
// approved card readers, merchants, PIN reset mails, transactions) and computes every reply from the
// request and that state. Its users and policy come from a data file (server-data.json beside this
// file) and from the caller. The transactions that payments store are kept here for every service
// to read: PaymentServices beside this file adds the cash and card payment services,
// WalletServices the QR and e-wallet ones, HistoryServices the history, detail and receipt ones.
package paymentserver;

import com.google.gson.Gson;
import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.CLPaymentCapability;
import com.prirerio.android.sdk.bean.ApprovalStatus;
import com.prirerio.android.sdk.bean.JSONFactory;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONServiceError;
import com.prirerio.android.sdk.bean.JSONTransaction;
import com.prirerio.android.sdk.model.CLAWSS3Token;
import com.prirerio.android.sdk.model.CLBankSetting;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.encryption.CLEncryptionUtil;
import com.prirerio.android.sdk.util.encryption.CLHexUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

public class PaymentServer {

    public static final String BASE_PATH = "/pgw/api/v1/";

    /** One service: computes the reply to a request from the request and the server's state. */
    public interface Service {
        JSONServiceDTO handle(Call call) throws ServiceError;
    }

    /** A request being served and the client (key holder) that sent it. */
    public static class Call {
        public final JSONServiceDTO request;
        final Client client;

        Call(JSONServiceDTO request, Client client) {
            this.request = request;
            this.client = client;
        }
    }

    /** A refused request. Codes 2001 to 3999 refuse the session and go back unencrypted. */
    public static class ServiceError extends Exception {
        final int code;

        public ServiceError(CLErrorStatus status, String message) {
            super(message);
            this.code = status.getCode();
        }
    }

    /** The server's data file: version policy, merchants, users, approved readers, acquirers, banks. */
    static class Data {
        Policy policy;
        Map<String, Merchant> merchants;
        List<User> users;
        List<String> readers;
        Map<String, PaymentServices.Acquirer> payments;
        List<PaymentServices.Bank> banks;
    }

    /** Apps below expiredBelow may not log in; apps below latest are told to update. */
    static class Policy {
        String expiredBelow;
        String latest;
    }

    static class Merchant {
        CLMerchant profile;
        boolean gpn;
        CLPaymentCapability paymentCapability;
        CLBankSetting bankSetting;
    }

    static class User {
        String userId;
        String pin;
        String email;
        String merchant;
        String activationCode;
        boolean activated;
        boolean voidRight;
    }

    /** The holder of a client key: a handshake (by cookie) or an aggregator. */
    static class Client {
        final PublicKey publicKey;
        String appVersionNo;
        String aggregatorId;

        Client(PublicKey publicKey) {
            this.publicKey = publicKey;
        }
    }

    private static final Gson GSON = new Gson();

    private final SecureRandom random = new SecureRandom();
    private final KeyPair serverKeys;
    private final CLKeyJCE serverJCE = new CLKeyJCE();

    final Policy policy;
    final Map<String, Merchant> merchants;
    final Map<String, User> users = new HashMap<>();
    final Set<String> approvedReaders;
    final Map<String, Client> clients = new HashMap<>();
    final Map<String, Client> aggregators = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<String> resetMails = new ArrayList<>();
    /**
     * The transactions by transaction ID, in order: each holds its user, item and card data, and
     * its receipt and status in transactionDetail.
     */
    public final Map<String, JSONServiceDTO> transactions = new LinkedHashMap<>();
    public final PaymentServices payments;
    private long lastTransactionId = 100000;
    public final WalletServices wallet;
    public final HistoryServices history;
    private final Map<String, Service> services = new HashMap<>();
    private HttpServer http;

    public PaymentServer(String dataFile) throws Exception {
        Data data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
        policy = data.policy;
        merchants = data.merchants;
        for (User user : data.users) {
            users.put(user.userId, user);
        }
        approvedReaders = new HashSet<>(data.readers);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        serverKeys = generator.generateKeyPair();
        serverJCE.setKeyPair(serverKeys);

        addService("LOGIN", this::login);
        addService("AGGREGATOR_LOGIN", this::aggregatorLogin);
        addService("QUERY_LOGIN_PARAM", this::queryLoginParam);
        addService("ACTIVATION", this::activation);
        addService("CHECK_READER", this::checkReader);
        addService("FORGOT_PASSWORD", this::forgotPassword);
        payments = new PaymentServices(this, data);
        wallet = new WalletServices(this);
        history = new HistoryServices(this);
    }

    public void addService(String serviceName, Service service) {
        services.put(serviceName, service);
    }

    /** Starts on a free loopback port; returns the base URL for CLPropertiesHolder.getHostUrl(). */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(BASE_PATH, this::exchange);
        history.serveImages(http);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- the caller's side: policy, aggregators, revocation, what was sent ----

    public synchronized void setVersionPolicy(String expiredBelow, String latest) {
        policy.expiredBelow = expiredBelow;
        policy.latest = latest;
    }

    /**
     * Registers an aggregator and hands out its credentials: {the server's public key XML, the
     * aggregator's private key XML}, as CLLoginPresenter.doLoginAggregator takes them.
     */
    public synchronized String[] registerAggregator(String aggregatorId) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Client client = new Client(keys.getPublic());
        client.aggregatorId = aggregatorId;
        aggregators.put(aggregatorId, client);
        RSAPrivateKey privateKey = (RSAPrivateKey) keys.getPrivate();
        return new String[]{CLEncryptionUtil.toPkXML((RSAPublicKey) serverKeys.getPublic()),
                "<RSAKeyValue><Modulus>" + b64(privateKey.getModulus()) + "</Modulus><D>"
                        + b64(privateKey.getPrivateExponent()) + "</D></RSAKeyValue>"};
    }

    /** Ends every session of the user, as an operator would. */
    public synchronized void revokeSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    public synchronized boolean isActivated(String userId) {
        return users.get(userId).activated;
    }

    /** The addresses PIN reset mails went to. */
    public synchronized List<String> resetMails() {
        return new ArrayList<>(resetMails);
    }

    // ---- services ----

    private JSONServiceDTO login(Call call) throws ServiceError {
        checkVersion(call.client.appVersionNo);
        User user = users.get(String.valueOf(call.request.getUserID()).toLowerCase());
        if (user == null || !user.pin.equals(call.request.getUserPIN())) {
            throw new ServiceError(CLErrorStatus.ERROR_LOGIN_FAILED, "Wrong user ID or PIN");
        }
        return openSession(user);
    }

    private JSONServiceDTO aggregatorLogin(Call call) throws ServiceError {
        User user = users.get(String.valueOf(call.request.getUserID()).toLowerCase());
        if (call.client.aggregatorId == null || user == null) {
            throw new ServiceError(CLErrorStatus.ERROR_LOGIN_FAILED, "Unknown aggregator or user");
        }
        return openSession(user);
    }

    private JSONServiceDTO queryLoginParam(Call call) throws ServiceError {
        User user = activeUser(call);
        Merchant merchant = merchants.get(user.merchant);
        JSONServiceDTO reply = reply(call);
        reply.setMerchant(merchant.profile);
        reply.setGpn(merchant.gpn);
        reply.setPaymentCapability(merchant.paymentCapability);
        CLAWSS3Token token = new CLAWSS3Token();
        token.setUserId(user.userId);
        reply.setAwss3Token(token);
        return reply;
    }

    private JSONServiceDTO activation(Call call) throws ServiceError {
        User user = sessionUser(call);
        if (!user.activationCode.equalsIgnoreCase(String.valueOf(call.request.getActivationCode()))) {
            throw new ServiceError(CLErrorStatus.ACTIVATION_REQUIRED, "Wrong activation code");
        }
        user.activated = true;
        return reply(call);
    }

    private JSONServiceDTO checkReader(Call call) throws ServiceError {
        activeUser(call);
        if (!approvedReaders.contains(call.request.getReaderSerialNo())) {
            throw new ServiceError(CLErrorStatus.READER_NOT_VALID, "Reader " + call.request.getReaderSerialNo() + " is not approved");
        }
        JSONServiceDTO reply = reply(call);
        reply.setRequestStatus("APPROVED");
        return reply;
    }

    private JSONServiceDTO forgotPassword(Call call) throws ServiceError {
        User user = users.get(String.valueOf(call.request.getUserID()).toLowerCase());
        if (user == null) {
            throw new ServiceError(CLErrorStatus.USERNAME_REQUIRED, "Unknown user ID");
        }
        resetMails.add(user.email);
        return reply(call);
    }

    // ---- shared steps of the services ----

    /** A transaction id that no other transaction of this server has. */
    String newTransactionId() {
        return String.valueOf(++lastTransactionId);
    }

    /** The admin of the merchant that the request names by ID and PIN, who must have the void right. */
    User voidAdmin(JSONServiceDTO request, String merchant) throws ServiceError {
        User admin = users.get(String.valueOf(request.getUserAdmin()).toLowerCase());
        if (admin == null || !admin.pin.equals(request.getUserPIN()) || !admin.merchant.equals(merchant)) {
            throw new ServiceError(CLErrorStatus.ERROR_LOGIN_FAILED, "Wrong admin ID or PIN");
        }
        if (!admin.voidRight) {
            throw new ServiceError(CLErrorStatus.APPLICATION_MOBILE_USER_NO_VOID_AND_SETTLEMENT_PERMISSION, admin.userId + " may not void");
        }
        return admin;
    }

    /** Marks the payment voided by the admin, now, and gives it as the reply. */
    static JSONServiceDTO voided(Call call, JSONTransaction detail, User admin) {
        String[] now = now();
        detail.setTransactionStatus(String.valueOf(ApprovalStatus.VOIDED.getCode()));
        detail.setVoidedDate(now[0]);
        detail.setVoidedTime(now[1]);
        detail.setVoidedBy(admin.userId);
        JSONServiceDTO reply = reply(call);
        reply.setRequestStatus(detail.getTransactionStatus());
        reply.setTransactionDetail(detail);
        return reply;
    }

    /** Now, as {"yyyy-MM-dd", "HH:mm:ss"}. */
    static String[] now() {
        Date date = new Date();
        return new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
                new SimpleDateFormat("HH:mm:ss", Locale.US).format(date)};
    }

    /** A reply that keeps the request's session. */
    static JSONServiceDTO reply(Call call) {
        JSONServiceDTO reply = new JSONServiceDTO();
        reply.setSessionKey(call.request.getSessionKey());
        return reply;
    }

    /** The user of the request's session. */
    User sessionUser(Call call) throws ServiceError {
        String userId = sessions.get(String.valueOf(call.request.getSessionKey()));
        if (userId == null) {
            throw new ServiceError(CLErrorStatus.SESSION_NOT_VALID, "Session not valid");
        }
        return users.get(userId);
    }

    /** The user of the request's session, who must be activated. */
    User activeUser(Call call) throws ServiceError {
        User user = sessionUser(call);
        if (!user.activated) {
            throw new ServiceError(CLErrorStatus.ACTIVATION_REQUIRED, "User not activated");
        }
        return user;
    }

    /** A new session; a user not yet activated gets it with the activation-required error. */
    private JSONServiceDTO openSession(User user) {
        String sessionKey = UUID.randomUUID().toString();
        sessions.put(sessionKey, user.userId);
        JSONServiceDTO reply = new JSONServiceDTO();
        reply.setSessionKey(sessionKey);
        reply.setoAuthToken(UUID.randomUUID().toString());
        if (!user.activated) {
            reply.setError(new JSONServiceError(CLErrorStatus.ACTIVATION_REQUIRED.getCode(), "User not activated"));
        }
        return reply;
    }

    private void checkVersion(String appVersionNo) throws ServiceError {
        if (compareVersions(appVersionNo, policy.expiredBelow) < 0) {
            throw new ServiceError(CLErrorStatus.APPLICATION_EXPIRED, "Version " + appVersionNo + " has expired");
        }
        if (compareVersions(appVersionNo, policy.latest) < 0) {
            throw new ServiceError(CLErrorStatus.APPLICATION_NEW_VERSION, "Version " + policy.latest + " is available");
        }
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    // ---- transport: handshake, envelopes, dispatch ----

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        int status = 200;
        String reply;
        try {
            reply = path.equals("init") ? handshake(body, exchange) : process(body, cookie(exchange));
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The AES key (hex) that the SDK's login seals its hello with, agreed with the server. */
    private static final String HANDSHAKE_KEY = "0000000000000000000000000000000000000000000000000000000000000000";

    /** Opens the client's hello with the handshake key, keeps its key, answers with the server's. */
    private String handshake(String body, HttpExchange exchange) throws Exception {
        String handshakeKey = Base64.getEncoder().encodeToString(CLHexUtil.stringToIntByteArray(HANDSHAKE_KEY));
        JSONServiceDTO hello = JSONFactory.fromJSON(CLEncryptionUtil.doAESDecrypt2(handshakeKey, body), JSONServiceDTO.class);
        Client client = new Client(CLEncryptionUtil.loadXMLToRSAPublic(hello.getPkXML()));
        client.appVersionNo = hello.getAppVersionNo();
        String id = UUID.randomUUID().toString();
        clients.put(id, client);
        exchange.getResponseHeaders().add("Set-Cookie", "SID=" + id + "; Path=/");

        JSONServiceDTO reply = new JSONServiceDTO();
        reply.setPkXML(CLEncryptionUtil.toPkXML((RSAPublicKey) serverKeys.getPublic()));
        reply.setClientID(UUID.randomUUID().toString());
        reply.setClientSecret(UUID.randomUUID().toString());
        return seal(reply, client.publicKey);
    }

    /** Opens a service call ("key|data", or "|aggregatorId|key|data"), serves it and seals the reply. */
    private String process(String body, String cookie) throws Exception {
        String[] parts = body.split("[|]");
        Client client = body.startsWith("|") ? aggregators.get(parts[1]) : clients.get(cookie);
        if (client == null) {
            return plainError(CLErrorStatus.HANDSHAKE_FAILED.getCode(), "Unknown client");
        }
        String keyHex = CLEncryptionUtil.decryptRSA(parts[parts.length - 2], serverJCE);
        String key = Base64.getEncoder().encodeToString(CLHexUtil.stringToIntByteArray(keyHex));
        Call call = new Call(JSONFactory.fromJSON(CLEncryptionUtil.doAESDecrypt2(key, parts[parts.length - 1]), JSONServiceDTO.class), client);

        JSONServiceDTO reply;
        try {
            Service service = services.get(call.request.getServiceName());
            if (service == null) {
                throw new ServiceError(CLErrorStatus.REQUEST_FAILED, "Unknown service " + call.request.getServiceName());
            }
            reply = service.handle(call);
        } catch (ServiceError e) {
            if (e.code > 2000 && e.code < 4000) {
                return plainError(e.code, e.getMessage());
            }
            reply = new JSONServiceDTO();
            reply.setError(new JSONServiceError(e.code, e.getMessage()));
        }
        return seal(reply, client.publicKey);
    }

    /** "rsa(client key, Base64 AES key)|aes(json)", as the SDK opens replies. */
    private String seal(JSONServiceDTO reply, PublicKey clientKey) throws Exception {
        byte[] key = new byte[32];
        random.nextBytes(key);
        String data = CLEncryptionUtil.doAESEncrypt2(JSONFactory.toJson(reply), CLHexUtil.byteArrayToHexString(key));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, clientKey);
        byte[] wrapped = rsa.doFinal(Base64.getEncoder().encodeToString(key).getBytes(StandardCharsets.US_ASCII));
        return Base64.getEncoder().encodeToString(wrapped) + "|" + data;
    }

    private static String plainError(int code, String message) {
        JSONServiceDTO reply = new JSONServiceDTO();
        reply.setError(new JSONServiceError(code, message));
        return JSONFactory.toJson(reply);
    }

    /** The session id of a "Cookie: SID=<id>" header. */
    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                if (part.trim().startsWith("SID=")) {
                    return part.trim().substring(4);
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String b64(BigInteger value) {
        return Base64.getEncoder().encodeToString(value.toByteArray());
    }
}
