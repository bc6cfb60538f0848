/*
 * Contract that handlers and presenters use to share state. Handlers obtain the implementation
 * from CLApplicationState.getInstance and pass it to presenters, which read the transport and
 * session from it and write back what replies carry. The OAuth token, S3 token, transaction name
 * and card processing mode have setters only, so code holding this interface cannot read them
 * back.
 */
package com.prirerio.android.sdk;

import android.content.Context;

import com.prirerio.android.sdk.bean.TransactionType;
import com.prirerio.android.sdk.companion.printer.CLPrinterCompanion;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.model.CLAWSS3Token;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.model.CLTransactionNameEnum;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * What the SDK keeps between requests: the app's settings, the keys and session of the handshake
 * and login, the logged-in user and merchant, and the companions and payment in progress.
 */
public interface ICLApplicationState {

    /**
     * Comes from the latest getInstance call, not necessarily the caller's own. CLBasePresenter
     * loads its error strings from it.
     */
    Context getCurrentContext();

    CLPropertiesHolder getPropertyHolder();

    ICLJsonHttpUtil getJsonHttpUtil();

    CLUser getUser();

    void setUser(CLUser user);

    CLKeyJCE getKeyJCE();

    void setKeyJCE(CLKeyJCE keyJCE);

    /**
     * Handlers refuse to send while this is null or empty.
     */
    String getSessionKey();

    void setSessionKey(String sessionKey);

    void setOAuthToken(String oAuthToken);

    CLMerchant getMerchant();

    void setMerchant(CLMerchant merchant);

    CLPaymentCapability getPaymentCapability();

    void setPaymentCapability(CLPaymentCapability paymentCapability);

    boolean isGpn();

    void setGpn(boolean gpn);

    void setAWSS3Token(CLAWSS3Token awss3Token);

    CLReaderCompanion getReaderCompanion();

    void setReaderCompanion(CLReaderCompanion readerCompanion);

    CLPrinterCompanion getPrinterCompanion();

    void setPrinterCompanion(CLPrinterCompanion printerCompanion);

    TransactionType getTransactionType();

    void setTransactionType(TransactionType transactionType);

    void setTransactionName(CLTransactionNameEnum transactionName);

    void setCardProcessingMode(CLCardProcessingMode cardProcessingMode);

    boolean isPlayServiceAvailable();
}
