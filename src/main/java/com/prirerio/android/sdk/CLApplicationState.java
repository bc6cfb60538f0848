/*
 * Keeps one lazily created state object for the whole process, so a value a presenter stores, such
 * as a session key from a reply, is seen by every later handler and presenter. Each getInstance
 * call overwrites the remembered context, so the Play services check and any message loaded
 * through getCurrentContext use the context of the latest caller. The transport and a default
 * property holder are built along with the object. Every other field stays null or false until a
 * setter fills it, and nothing here resets them.
 */
package com.prirerio.android.sdk;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLAWSS3Token;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.service.CLJsonHttpUtil;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * The one application state of the process, shared by every handler and presenter. Each handler
 * fetches it with the context it runs in, which becomes the current context. The app hands in its
 * {@link CLPropertiesHolder} subclass (the host setting) with {@link #setPropertyHolder}.
 */
public class CLApplicationState implements ICLApplicationState {

    /**
     * Created on the first getInstance call and then kept. A session is cleared through the
     * setters, as CLBasePresenter.revokeSession does by setting the session key and user to null.
     */
    private static CLApplicationState instance;

    /**
     * Built once per instance. CLBasePresenter copies this reference in its constructor, so all
     * presenters share the one transport.
     */
    private final ICLJsonHttpUtil jsonHttpUtil = new CLJsonHttpUtil();

    /**
     * Lets getPropertyHolder return a usable holder before the app calls setPropertyHolder.
     */
    private CLPropertiesHolder propertyHolder = new CLPropertiesHolder();

    private Context currentContext;

    private CLUser user;

    private CLKeyJCE keyJCE;

    /**
     * Null or empty means no session. CLBaseRequestHandler.isRequestValid then reports
     * onHandleSessionNotValid and sends nothing.
     */
    private String sessionKey;

    private String oAuthToken;

    private CLMerchant merchant;

    private CLPaymentCapability paymentCapability;

    private boolean gpn;

    private CLAWSS3Token awss3Token;

    private CLReaderCompanion readerCompanion;

    private CLPrinterCompanion printerCompanion;

    private TransactionType transactionType;

    private CLTransactionNameEnum transactionName;

    private CLCardProcessingMode cardProcessingMode;

    private CLApplicationState() {
    }

    /**
     * Synchronized so two first calls on different threads cannot each create an instance. Later
     * calls return the same object with only the context replaced.
     */
    public static synchronized CLApplicationState getInstance(Context context) {
        if (instance == null) {
            instance = new CLApplicationState();
        }
        // Sits outside the null check, so every call, not only the first, replaces the stored
        // context with the caller's.
        instance.currentContext = context;
        return instance;
    }

    public void setPropertyHolder(CLPropertiesHolder propertyHolder) {
        this.propertyHolder = propertyHolder;
    }

    @Override
    public CLPropertiesHolder getPropertyHolder() {
        return propertyHolder;
    }

    @Override
    public Context getCurrentContext() {
        return currentContext;
    }

    @Override
    public ICLJsonHttpUtil getJsonHttpUtil() {
        return jsonHttpUtil;
    }

    @Override
    public CLUser getUser() {
        return user;
    }

    @Override
    public void setUser(CLUser user) {
        this.user = user;
    }

    @Override
    public CLKeyJCE getKeyJCE() {
        return keyJCE;
    }

    @Override
    public void setKeyJCE(CLKeyJCE keyJCE) {
        this.keyJCE = keyJCE;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public void setOAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    @Override
    public CLMerchant getMerchant() {
        return merchant;
    }

    @Override
    public void setMerchant(CLMerchant merchant) {
        this.merchant = merchant;
    }

    @Override
    public CLPaymentCapability getPaymentCapability() {
        return paymentCapability;
    }

    @Override
    public void setPaymentCapability(CLPaymentCapability paymentCapability) {
        this.paymentCapability = paymentCapability;
    }

    @Override
    public boolean isGpn() {
        return gpn;
    }

    @Override
    public void setGpn(boolean gpn) {
        this.gpn = gpn;
    }

    @Override
    public void setAWSS3Token(CLAWSS3Token awss3Token) {
        this.awss3Token = awss3Token;
    }

    @Override
    public CLReaderCompanion getReaderCompanion() {
        return readerCompanion;
    }

    @Override
    public void setReaderCompanion(CLReaderCompanion readerCompanion) {
        this.readerCompanion = readerCompanion;
    }

    @Override
    public CLPrinterCompanion getPrinterCompanion() {
        return printerCompanion;
    }

    @Override
    public void setPrinterCompanion(CLPrinterCompanion printerCompanion) {
        this.printerCompanion = printerCompanion;
    }

    @Override
    public TransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public void setTransactionName(CLTransactionNameEnum transactionName) {
        this.transactionName = transactionName;
    }

    @Override
    public void setCardProcessingMode(CLCardProcessingMode cardProcessingMode) {
        this.cardProcessingMode = cardProcessingMode;
    }

    /**
     * Asks Google Play services about the stored context. Only ConnectionResult.SUCCESS gives
     * true, so any other status, such as services missing or needing an update, gives false.
     */
    @Override
    public boolean isPlayServiceAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(currentContext)
                == ConnectionResult.SUCCESS;
    }
}
