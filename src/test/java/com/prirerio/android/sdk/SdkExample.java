/*
 * Shows a caller's login: start a PaymentServer from its data file, point the application state's
 * host URL at it, run the login handshake with a callback that prints the outcome, then pump the
 * main looper until a callback has printed before stopping the server.
 */
package com.prirerio.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirerio.android.sdk.login.CLLoginHandlerCallback;
import com.prirerio.android.sdk.login.CLLoginPresenter;
import com.prirerio.android.sdk.login.CLLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServer;

/**
 * The SDK example (README): the caller's part of a login against the stand-in payment server.
 * Run with: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Set by print, so the first callback to print ends the wait loop.
     */
    private boolean done;

    @Test
    public void run() throws Exception {
        PaymentServer server = new PaymentServer("stubs/paymentserver/server-data.json");
        // start returns the base URL the SDK is given as its host.
        final String hostUrl = server.start();
        CLApplicationState state = CLApplicationState.getInstance(RuntimeEnvironment.getApplication());
        state.setPropertyHolder(new CLPropertiesHolder() {
            @Override
            public String getHostUrl() {
                return hostUrl;
            }
        });

        new CLLoginPresenter(state, new CLLoginHandlerCallback() {
            @Override
            public void onLoginSuccess(CLLoginResponse response) {
                CLMerchant merchant = response.getMerchant();
                // User and session key are read from state, which the login has filled by the time
                // this runs.
                print(response.getMessage() + " User " + state.getUser().getUserId() + ", session " + state.getSessionKey());
                print("Merchant: " + merchant.getName() + ", " + merchant.getAddressFirst() + ", "
                        + merchant.getAddressSecond() + ", " + merchant.getCity() + "; GPN " + response.isGpn());
            }

            @Override
            public void onLoginError(CLErrorResponse error) {
                print("Login error " + error.getErrorCode() + ": " + error.getErrorMessage());
            }

            @Override
            public void onApplicationExpired(CLErrorResponse error) {
                print("Application expired: " + error.getErrorMessage());
            }

            @Override
            public void onNewVersionAvailable(CLErrorResponse error) {
                print("New version: " + error.getErrorMessage());
            }

            @Override
            public void onStartActivation(CLResponse response) {
                print("Activation needed: " + response.getMessage());
            }
        }).doHandshake("kasir01", "123456");

        // The SDK answers on the main looper.
        for (int i = 0; i < 2000 && !done; i++) {
            // Each pass runs the looper's due tasks and sleeps 10 ms, up to 2000 passes, about 20
            // s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reached whether or not a callback came in time.
        server.stop();
    }

    private void print(String line) {
        System.out.println(line);
        done = true;
    }
}
