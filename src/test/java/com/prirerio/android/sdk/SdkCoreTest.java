/*
 * Drives the SDK's login, aggregator login, activation, reader check and password-reset handlers
 * against the payment server that SdkJobTest starts, each through await, which runs one job and
 * pumps the main looper until the named callback arrives. The callback's first argument comes back
 * as the response, and the server's own records, such as activation state and reset mails, confirm
 * what reached it. Tests that need a session log in first, because state keeps the session between
 * calls.
 */
package com.prirerio.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirerio.android.sdk.activation.CLActivationHandler;
import com.prirerio.android.sdk.activation.CLActivationHandlerCallback;
import com.prirerio.android.sdk.checkcompanion.CLCheckCompanionHandler;
import com.prirerio.android.sdk.checkcompanion.CLCheckCompanionHandlerCallback;
import com.prirerio.android.sdk.checkcompanion.CLCompanionResponse;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.login.CLLoginHandlerCallback;
import com.prirerio.android.sdk.login.CLLoginPresenter;
import com.prirerio.android.sdk.login.CLLoginResponse;
import com.prirerio.android.sdk.managepassword.CLManagePasswordHandler;
import com.prirerio.android.sdk.managepassword.ICLManagePasswordService;
import com.prirerio.android.sdk.service.CLErrorStatus;

import org.junit.Test;

/**
 * The SDK's core jobs through its public entry points, against the stand-in payment server.
 */
public class SdkCoreTest extends SdkJobTest {

    @Test
    public void loginOpensSessionAndLoadsMerchant() throws Exception {
        CLLoginResponse response = login("onLoginSuccess", "KASIR01", "123456");
        // Messages are compared with the app's string resources, not literal text.
        assertEquals(activity.getString(R.string.login_success_info), response.getMessage());
        assertEquals("Toko Sejahtera", response.getMerchant().getName());
        assertTrue(response.isGpn());
        // Logged in as KASIR01, yet the stored user id is lower case.
        assertEquals("kasir01", state.getUser().getUserId());
        assertEquals(CLMiniAtmTransferPay.CLTransferType.AUTO,
                state.getPaymentCapability().getMiniAtm().getTransferPay().getTransferType());
        assertEquals("Bandung", state.getMerchant().getCity());
    }

    @Test
    public void aggregatorLoginUsesTheKeysItIsGiven() throws Exception {
        // The two keys the server registered are the first two arguments of the aggregator login.
        String[] keys = server.registerAggregator("GPN01");
        CLLoginResponse response = await("onLoginSuccess", () -> new CLLoginPresenter(state, service(CLLoginHandlerCallback.class))
                .doLoginAggregator(keys[0], keys[1], "kasir01", "GPN01"));
        assertEquals("Jl. Merdeka No. 10", response.getMerchant().getAddressFirst());
        assertTrue(state.getSessionKey() != null);
    }

    @Test
    public void loginBeforeActivationAsksForTheCodeAndActivationLetsTheUserIn() throws Exception {
        // kasir02 is not yet activated, so login ends in onStartActivation rather than an error.
        CLResponse asked = login("onStartActivation", "kasir02", "654321");
        assertEquals(activity.getString(R.string.error_activation_required), asked.getMessage());

        // Success and refusal share onActivationResponse, so the outcome is read from isSuccess;
        // the wrong code leaves the server's activation state unchanged.
        assertFalse(activate("WRONG1").isSuccess());
        assertFalse(server.isActivated("kasir02"));

        CLResponse activated = activate("r4t8w1");
        assertTrue(activated.isSuccess());
        assertEquals(activity.getString(R.string.activation_success_info), activated.getMessage());
        assertTrue(server.isActivated("kasir02"));

        // await fails unless onLoginSuccess arrives, so this call is the assertion that activation
        // let the user in.
        login("onLoginSuccess", "kasir02", "654321");
    }

    @Test
    public void readerCheckApprovesOnlyTheServersReaders() throws Exception {
        login("onLoginSuccess", "kasir01", "123456");
        CLCompanionResponse approved = checkReader("onCompanionSuccess", "WP2P-10245871");
        assertEquals("APPROVED", approved.getMessage());
        // Needs the login above; an unknown serial is refused with the READER_NOT_VALID code.
        CLErrorResponse refused = checkReader("onCompanionError", "WP2P-99999999");
        assertEquals(CLErrorStatus.READER_NOT_VALID.getCode(), refused.getErrorCode());
    }

    @Test
    public void forgotPasswordHasTheServerMailTheUser() throws Exception {
        CLResponse response = await("onManagePasswordSuccess",
                () -> new CLManagePasswordHandler(activity, service(ICLManagePasswordService.class)).doChangePassword("Kasir01"));
        assertEquals(activity.getString(R.string.check_your_email), response.getMessage());
        // The reset mail goes to the user's own mailbox even though the id was given as Kasir01.
        assertEquals("kasir01@toko-sejahtera.example", server.resetMails().get(0));
    }

    @Test
    public void forgotPasswordWithoutUserIdIsRefusedAtOnce() throws Exception {
        CLErrorResponse error = await("onManagePasswordError",
                () -> new CLManagePasswordHandler(activity, service(ICLManagePasswordService.class)).doChangePassword(""));
        assertEquals(CLErrorStatus.USERNAME_REQUIRED.getCode(), error.getErrorCode());
        // An empty id is refused without any mail being sent.
        assertTrue(server.resetMails().isEmpty());
    }

    @Test
    public void wrongPinIsALoginError() throws Exception {
        CLErrorResponse error = login("onLoginError", "kasir01", "000000");
        assertEquals(CLErrorStatus.ERROR_LOGIN_FAILED.getCode(), error.getErrorCode());
        assertEquals("Wrong user ID or PIN", error.getErrorMessage());
    }

    @Test
    public void versionPolicyAnswersExpiredOrNewVersion() throws Exception {
        server.setVersionPolicy("1.6", "1.6");
        CLErrorResponse expired = login("onApplicationExpired", "kasir01", "123456");
        assertEquals(CLErrorStatus.APPLICATION_EXPIRED.getCode(), expired.getErrorCode());

        // Only the first policy value changes, from 1.6 to 1.5.0, and the same login turns from
        // the expired to the new-version callback.
        server.setVersionPolicy("1.5.0", "1.6");
        CLErrorResponse newVersion = login("onNewVersionAvailable", "kasir01", "123456");
        assertEquals(CLErrorStatus.APPLICATION_NEW_VERSION.getCode(), newVersion.getErrorCode());
    }

    @Test
    public void revokedSessionEndsTheUsersSession() throws Exception {
        login("onLoginSuccess", "kasir01", "123456");
        server.revokeSessions("kasir01");
        // The revoked session makes the SDK drop its session key and user; the next check then
        // fails as SESSION_NOT_VALID because none is left.
        CLErrorResponse revoked = checkReader("onCompanionError", "WP2P-10245871");
        assertEquals(CLErrorStatus.UNAUTHORIZED_USER.getCode(), revoked.getErrorCode());
        assertNull(state.getSessionKey());
        assertNull(state.getUser());

        CLErrorResponse ended = checkReader("onCompanionError", "WP2P-10245871");
        assertEquals(CLErrorStatus.SESSION_NOT_VALID.getCode(), ended.getErrorCode());
    }

    // ---- the app's part ----

    private CLResponse activate(String code) throws InterruptedException {
        return await("onActivationResponse", () -> new CLActivationHandler(activity, service(CLActivationHandlerCallback.class))
                .doStartActivation(code));
    }

    /**
     * T is fixed by the caller's variable, so one helper returns a CLCompanionResponse for
     * onCompanionSuccess and a CLErrorResponse for onCompanionError; only the serial is set on the
     * companion.
     */
    private <T extends CLResponse> T checkReader(String callback, String serial) throws InterruptedException {
        CLReaderCompanion reader = new CLReaderCompanion();
        reader.setSerialNumber(serial);
        return await(callback, () -> new CLCheckCompanionHandler(activity, service(CLCheckCompanionHandlerCallback.class))
                .doCheckCompanion(reader));
    }
}
