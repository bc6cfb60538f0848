/*
 * Entry point the handler uses to start a void for a user and transaction id.
 */
package com.prirerio.android.sdk.payment.voidpayment;

import com.prirerio.android.sdk.model.CLUser;

interface ICLVoidPaymentPresenter {

    void doVoidPayment(CLUser user, String transId);

}
