package com.prirerio.android.sdk.payment.noncash;

import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;

/**
 * Sends the TC advice of a chip payment that the host approved.
 */
interface ICLTCAdvicePresenter {

    void doTCAdvice(CLReaderCompanion companion, String transactionId);
}
