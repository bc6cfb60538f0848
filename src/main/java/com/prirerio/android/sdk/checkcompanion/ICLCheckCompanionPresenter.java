package com.prirerio.android.sdk.checkcompanion;

import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;

/**
 * Asks the server whether a card reader is approved for the logged-in user.
 */
interface ICLCheckCompanionPresenter {

    void doCheckCompanion(CLReaderCompanion readerCompanion);
}
