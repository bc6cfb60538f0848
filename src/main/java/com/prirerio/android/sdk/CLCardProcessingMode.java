package com.prirerio.android.sdk;

/**
 * How a card payment is routed: as a local (debit/GPN) card or as an international (credit) card.
 */
public enum CLCardProcessingMode {
    LOCAL_CARD,
    INTERNATIONAL_CARD
}
