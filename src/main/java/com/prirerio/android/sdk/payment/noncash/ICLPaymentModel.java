/*
 * One method takes everything the send needs: the HTTP helper, session key, host URL, request DTO,
 * CLKeyJCE key and the reader's response string.
 */
package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends the start-payment request of a card payment.
 */
interface ICLPaymentModel {

    void doStartPayment(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String hostUrl, JSONServiceDTO dto, CLKeyJCE keyJCE, String readerResponse);
}
