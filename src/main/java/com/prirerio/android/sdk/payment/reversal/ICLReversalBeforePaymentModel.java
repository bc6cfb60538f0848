package com.prirerio.android.sdk.payment.reversal;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;

/**
 * Sends the reversal of a stored failed transaction before a new payment.
 */
interface ICLReversalBeforePaymentModel {

    void doReversalBeforePayment(ICLJsonHttpUtil jsonHttpUtil, String sessionKey, String sessionUrl, JSONServiceDTO jsonServiceDTO, CLKeyJCE keyAES);
}
