/*
 * Maps each SDK error to a numeric code and a string resource id, grouped by range: 1xxx login and
 * request, 2001 session, 40xx reader and location, 41xx printer, 5xxx payment, 6xxx receipt
 * contact. Callers build a CLErrorResponse from getCode and the text context.getString gives for
 * the resource, as the printer handler does through getErrorMessageByCode. That lookup goes by
 * number, so a message can be found when only the integer code is at hand.
 */
package com.prirerio.android.sdk.service;

import com.prirerio.android.sdk.R;

/**
 * The SDK's error codes, each with the string shown for it. The codes the server sends back in a
 * reply's error (activation required, application expired or outdated, reader not approved,
 * transaction already reversed, no void right) and in a refused session (2001 to 3999) are the
 * same numbers.
 */
public enum CLErrorStatus {

    // Login and session
    USERNAME_PIN_REQUIRED(1001, R.string.error_username_pin_required),
    USERNAME_REQUIRED(1002, R.string.error_username_required),
    PASSWORD_REQUIRED(1003, R.string.error_password_required),
    HANDSHAKE_FAILED(1004, R.string.error_handshake_failed),
    DECRYPT_PROCESS_FAILED(1005, R.string.error_decrypt_process_failed),
    ERROR_LOGIN_FAILED(1006, R.string.error_login_failed),
    ACTIVATION_REQUIRED(1007, R.string.error_activation_required),
    APPLICATION_EXPIRED(1008, R.string.error_application_expired),
    APPLICATION_NEW_VERSION(1009, R.string.error_application_new_version),
    UNAUTHORIZED_USER(1010, R.string.error_unauthorized_user),
    REQUEST_FAILED(1011, R.string.error_request_failed),
    NO_NETWORK(1012, R.string.error_no_network),
    ERROR_CONNECTION_TIMED_OUT(1013, R.string.error_connection_timed_out),
    APPLICATION_MOBILE_USER_NO_VOID_AND_SETTLEMENT_PERMISSION(1014, R.string.error_application_mobile_user_no_void_and_settlement_permission),
    SESSION_NOT_VALID(2001, R.string.error_session_not_valid),

    // Card reader, Bluetooth and location
    READER_NOT_VALID(4001, R.string.error_reader_not_valid),
    READER_REQUIRED(4002, R.string.error_reader_required),
    NO_READER_PAIRED(4003, R.string.error_no_reader_paired),
    READER_DISCONNECTED(4004, R.string.error_reader_disconnected),
    READER_WAIT_CONNECTION(4005, R.string.error_reader_wait_connection),
    READER_ERROR(4006, R.string.error_reader_error),
    READER_FAILED_GET_SERIAL_NUMBER(4007, R.string.error_reader_failed_get_serial_number),
    READER_PROCESS_INTERRUPTED(4008, R.string.error_reader_process_interrupted),
    BLUETOOTH_OFF(4009, R.string.error_bluetooth_off),
    GPS_OFF(4010, R.string.error_gps_off),
    UPDATING_LOCATION(4011, R.string.error_updating_location),
    GOOGLE_PLAY_SERVICE_NOT_AVAILABLE(4012, R.string.error_google_play_service_not_available),
    READER_NOT_LINKED(4013, R.string.error_reader_not_linked),

    // Receipt printer
    NO_PRINTER_PAIRED(4101, R.string.error_no_printer_paired),
    PRINTER_DISCONNECTED(4102, R.string.error_printer_disconnected),
    PRINTER_ERROR(4103, R.string.error_printer_error),
    PRINTING_FAILED(4104, R.string.error_printing_failed),
    PRINTER_PAPER_EMPTY(4105, R.string.error_printer_paper_empty),
    PRINTER_OVERHEAT(4106, R.string.error_printer_overheat),
    PRINTER_BATTERY_LOW(4107, R.string.error_printer_battery_low),

    // Payment
    AMOUNT_REQUIRED(5001, R.string.error_amount_required),
    TRANSACTION_TYPE_REQUIRED(5002, R.string.error_transaction_type_required),
    CARD_PROCESSING_MODE_REQUIRED(5003, R.string.error_card_processing_mode_required),
    VERIFICATION_MODE_REQUIRED(5004, R.string.error_verification_mode_required),
    PAYMENT_DATA_REQUIRED(5005, R.string.error_payment_data_required),
    PAYMENT_STATUS_NOT_VALID(5006, R.string.error_payment_status_not_valid),
    TRANSACTION_ID_REQUIRED(5007, R.string.error_transaction_id_required),
    INVOICE_ID_REQUIRED(5008, R.string.error_invoice_id_required),
    GPN_IS_NOT_ENABLED(5009, R.string.error_gpn_is_not_enabled),
    CASH_CANNOT_BE_VOIDED(5010, R.string.error_cash_cannot_be_voided),
    TRANSACTION_REVERSED(5011, R.string.error_transaction_reversed),
    APPLICATION_TRANSACTION_REVERSED(5012, R.string.error_application_transaction_reversed),
    ERROR_REVERSAL_BEFORE_VOID(5013, R.string.error_reversal_before_void),
    DEBIT_TRANSFER_CANCELLED(5014, R.string.error_debit_transfer_cancelled),
    MISSING_TRANSFER_DETAIL(5015, R.string.error_missing_transfer_detail),
    NO_TRANSFER_DETAIL_ON_MANUAL(5016, R.string.error_no_transfer_detail_on_manual),
    TRANSFER_DETAIL_ON_AUTO(5017, R.string.error_transfer_detail_on_auto),
    TRANSFER_DETAIL_TAMPERED(5018, R.string.error_transfer_detail_tampered),
    INVALID_BANK_ACCOUNT_NO(5019, R.string.error_invalid_bank_account_no),
    INVALID_BANK_CODE(5020, R.string.error_invalid_bank_code),
    DIMO_RESPONSE_REQUIRED(5021, R.string.error_dimo_response_required),
    MANDIRIPAY_RESPONSE_REQUIRED(5022, R.string.error_mandiripay_response_required),

    // Receipt contact
    EMAIL_OR_PHONE_REQUIRED(6001, R.string.error_email_or_phone_required),
    EMAIL_FORMAT_NOT_VALID(6002, R.string.error_email_format_not_valid),
    PHONE_REQUIRED(6003, R.string.error_phone_required),
    PHONE_NOT_VALID(6004, R.string.error_phone_not_valid),
    EMAIL_FORMAT_AND_PHONE_NOT_VALID(6005, R.string.error_email_format_and_phone_not_valid),
    ONLY_SEND_EMAIL_BUT_EMAIL_EMPTY(6006, R.string.error_only_send_email_but_email_empty),
    /**
     * The semicolon ends the constant list; a new constant goes before it, with a code not used
     * above.
     */
    ONLY_SEND_EMAIL_BUT_EMAIL_NOT_VALID(6007, R.string.error_only_send_email_but_email_not_valid);

    /**
     * The number sent in a CLErrorResponse and the key getErrorMessageByCode searches for.
     */
    private final int code;

    /**
     * A string resource id, not the text; it needs a Context to become a message.
     */
    private final int defaultMessage;

    CLErrorStatus(int code, int defaultMessage) {
        this.code = code;
        this.defaultMessage = defaultMessage;
    }

    public int getCode() {
        return code;
    }

    /**
     * The string resource of this error's text.
     */
    public int getDefaultMessage() {
        return defaultMessage;
    }

    /**
     * The string resource for an error code; a code the SDK does not know gets a general text.
     */
    public static int getErrorMessageByCode(int code) {
        // Linear scan in declaration order; each code appears once as declared, so the first match
        // is the only one, but a duplicate code added later would leave the later entry's text
        // unreachable here.
        for (CLErrorStatus status : values()) {
            if (status.code == code) {
                // Example: 4105 matches PRINTER_PAPER_EMPTY and returns error_printer_paper_empty.
                return status.defaultMessage;
            }
        }
        // Any code with no entry, for example 9999, gets this general text, so the lookup never
        // throws for an unknown code.
        return R.string.error_unknown;
    }
}
