/*
 * Callbacks for the stages of a card payment: start from the reader response, confirmation, card
 * removal, success, interaction error and TC advice.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.CLPayment;

public interface ICLPaymentFlow {

    void onInitPayment(String readerResponse, boolean isShowTitle, CLPayment clPayment);

    void onConfirmPayment();

    void onRemoveCard();

    void onCardRemovedUnExpected(String message);

    void onTransactionSuccess();

    void onTransactionErrorByInteraction(String message);

    void onTcAdvice();
}
