package com.prirerio.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prirerio.android.sdk.activation.CLActivationHandler;
import com.prirerio.android.sdk.checkcompanion.CLCheckCompanionHandler;
import com.prirerio.android.sdk.checkcompanion.CLCheckCompanionHandlerCallback;
import com.prirerio.android.sdk.checkcompanion.CLCompanionResponse;
import com.prirerio.android.sdk.companion.reader.CLReaderCompanion;
import com.prirerio.android.sdk.login.CLLoginHandlerCallback;
import com.prirerio.android.sdk.login.CLLoginPresenter;
import com.prirerio.android.sdk.login.CLLoginResponse;
import com.prirerio.android.sdk.managepassword.CLManagePasswordHandler;
import com.prirerio.android.sdk.managepassword.CLManagePasswordResponse;
import com.prirerio.android.sdk.managepassword.ICLManagePasswordService;
import com.prirerio.android.sdk.service.CLErrorStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServer;

/**
 * The SDK's core jobs through its public entry points, against the stand-in payment server.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    private PaymentServer server;
    private Context context;
    private CLApplicationState state;

    /** The callback that fired and what it was handed. */
    private String called;
    private Object received;

    @Before
    public void startServer() throws Exception {
        server = new PaymentServer("stubs/paymentserver/server-data.json");
        final String url = server.start();
        context = RuntimeEnvironment.getApplication();
        state = CLApplicationState.getInstance(context);
        state.setPropertyHolder(new CLPropertiesHolder() {
            @Override
            public String getHostUrl() {
                return url;
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginOpensSessionAndLoadsMerchant() throws Exception {
        login("KASIR01", "123456");
        assertEquals("onLoginSuccess", called);
        CLLoginResponse response = (CLLoginResponse) received;
        assertEquals(context.getString(R.string.login_success_info), response.getMessage());
        assertEquals("Toko Sejahtera", response.getMerchant().getName());
        assertTrue(response.isGpn());
        assertEquals("kasir01", state.getUser().getUserId());
        assertEquals(CLMiniAtmTransferPay.CLTransferType.AUTO,
                state.getPaymentCapability().getMiniAtm().getTransferPay().getTransferType());
        assertEquals("Bandung", state.getMerchant().getCity());
    }

    @Test
    public void aggregatorLoginUsesTheKeysItIsGiven() throws Exception {
        String[] keys = server.registerAggregator("GPN01");
        await(() -> new CLLoginPresenter(state, loginCallback()).doLoginAggregator(keys[0], keys[1], "kasir01", "GPN01"));
        assertEquals("onLoginSuccess", called);
        assertEquals("Jl. Merdeka No. 10", ((CLLoginResponse) received).getMerchant().getAddressFirst());
        assertTrue(state.getSessionKey() != null);
    }

    @Test
    public void loginBeforeActivationAsksForTheCodeAndActivationLetsTheUserIn() throws Exception {
        login("kasir02", "654321");
        assertEquals("onStartActivation", called);
        assertEquals(context.getString(R.string.error_activation_required), ((CLResponse) received).getMessage());

        activate("WRONG1");
        assertFalse(((CLResponse) received).isSuccess());
        assertFalse(server.isActivated("kasir02"));

        activate("r4t8w1");
        assertTrue(((CLResponse) received).isSuccess());
        assertEquals(context.getString(R.string.activation_success_info), ((CLResponse) received).getMessage());
        assertTrue(server.isActivated("kasir02"));

        login("kasir02", "654321");
        assertEquals("onLoginSuccess", called);
    }

    @Test
    public void readerCheckApprovesOnlyTheServersReaders() throws Exception {
        login("kasir01", "123456");
        checkReader("WP2P-10245871");
        assertEquals("onCompanionSuccess", called);
        assertEquals("APPROVED", ((CLCompanionResponse) received).getMessage());

        checkReader("WP2P-99999999");
        assertEquals("onCompanionError", called);
        assertEquals(CLErrorStatus.READER_NOT_VALID.getCode(), ((CLErrorResponse) received).getErrorCode());
    }

    @Test
    public void forgotPasswordHasTheServerMailTheUser() throws Exception {
        await(() -> new CLManagePasswordHandler(context, passwordService()).doChangePassword("Kasir01"));
        assertEquals("onManagePasswordSuccess", called);
        assertEquals(context.getString(R.string.check_your_email), ((CLResponse) received).getMessage());
        assertEquals("kasir01@toko-sejahtera.example", server.resetMails().get(0));
    }

    @Test
    public void forgotPasswordWithoutUserIdIsRefusedAtOnce() throws Exception {
        await(() -> new CLManagePasswordHandler(context, passwordService()).doChangePassword(""));
        assertEquals("onManagePasswordError", called);
        assertEquals(CLErrorStatus.USERNAME_REQUIRED.getCode(), ((CLErrorResponse) received).getErrorCode());
        assertTrue(server.resetMails().isEmpty());
    }

    @Test
    public void wrongPinIsALoginError() throws Exception {
        login("kasir01", "000000");
        assertEquals("onLoginError", called);
        assertEquals(CLErrorStatus.ERROR_LOGIN_FAILED.getCode(), ((CLErrorResponse) received).getErrorCode());
        assertEquals("Wrong user ID or PIN", ((CLErrorResponse) received).getErrorMessage());
    }

    @Test
    public void versionPolicyAnswersExpiredOrNewVersion() throws Exception {
        server.setVersionPolicy("1.6", "1.6");
        login("kasir01", "123456");
        assertEquals("onApplicationExpired", called);
        assertEquals(CLErrorStatus.APPLICATION_EXPIRED.getCode(), ((CLErrorResponse) received).getErrorCode());

        server.setVersionPolicy("1.5.0", "1.6");
        login("kasir01", "123456");
        assertEquals("onNewVersionAvailable", called);
        assertEquals(CLErrorStatus.APPLICATION_NEW_VERSION.getCode(), ((CLErrorResponse) received).getErrorCode());
    }

    @Test
    public void revokedSessionEndsTheUsersSession() throws Exception {
        login("kasir01", "123456");
        server.revokeSessions("kasir01");
        checkReader("WP2P-10245871");
        assertEquals(CLErrorStatus.UNAUTHORIZED_USER.getCode(), ((CLErrorResponse) received).getErrorCode());
        assertNull(state.getSessionKey());
        assertNull(state.getUser());

        checkReader("WP2P-10245871");
        assertEquals(CLErrorStatus.SESSION_NOT_VALID.getCode(), ((CLErrorResponse) received).getErrorCode());
    }

    // ---- the app's part ----

    private void login(String userId, String pin) throws InterruptedException {
        await(() -> new CLLoginPresenter(state, loginCallback()).doHandshake(userId, pin));
    }

    private void activate(String code) throws InterruptedException {
        await(() -> new CLActivationHandler(context, response -> record("onActivationResponse", response))
                .doStartActivation(code));
    }

    private void checkReader(String serial) throws InterruptedException {
        CLReaderCompanion reader = new CLReaderCompanion();
        reader.setSerialNumber(serial);
        CLCheckCompanionHandler handler = new CLCheckCompanionHandler(context, new CLCheckCompanionHandlerCallback() {
            @Override
            public void onCompanionSuccess(CLCompanionResponse response) {
                record("onCompanionSuccess", response);
            }

            @Override
            public void onCompanionError(CLErrorResponse response) {
                record("onCompanionError", response);
            }
        });
        await(() -> handler.doCheckCompanion(reader));
    }

    private CLLoginHandlerCallback loginCallback() {
        return new CLLoginHandlerCallback() {
            @Override
            public void onLoginSuccess(CLLoginResponse response) {
                record("onLoginSuccess", response);
            }

            @Override
            public void onLoginError(CLErrorResponse response) {
                record("onLoginError", response);
            }

            @Override
            public void onApplicationExpired(CLErrorResponse response) {
                record("onApplicationExpired", response);
            }

            @Override
            public void onNewVersionAvailable(CLErrorResponse response) {
                record("onNewVersionAvailable", response);
            }

            @Override
            public void onStartActivation(CLResponse response) {
                record("onStartActivation", response);
            }
        };
    }

    private ICLManagePasswordService passwordService() {
        return new ICLManagePasswordService() {
            @Override
            public void onManagePasswordSuccess(CLManagePasswordResponse response) {
                record("onManagePasswordSuccess", response);
            }

            @Override
            public void onManagePasswordError(CLErrorResponse response) {
                record("onManagePasswordError", response);
            }
        };
    }

    private void record(String callback, Object response) {
        called = callback;
        received = response;
    }

    /** Starts a job and runs the main looper, where the SDK delivers its replies, until a callback fires. */
    private void await(Runnable job) throws InterruptedException {
        called = null;
        job.run();
        for (int i = 0; i < 2000 && called == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (called == null) {
                Thread.sleep(10);
            }
        }
    }
}
