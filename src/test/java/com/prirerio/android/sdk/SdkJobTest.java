package com.prirerio.android.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.prirerio.android.sdk.login.CLLoginHandlerCallback;
import com.prirerio.android.sdk.login.CLLoginPresenter;
import com.prirerio.android.sdk.payment.CLDimoResponse;
import com.prirerio.android.sdk.payment.dimo.CLDimoHandler;
import com.prirerio.android.sdk.payment.dimo.ICLDimoService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import paymentserver.PaymentServer;

/**
 * What the SDK's jobs share in their tests: the stand-in payment server on a loopback port, an
 * activity, a paired SimplyPrint printer, the login, and services that record each callback the
 * SDK makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkJobTest {

    protected PaymentServer server;
    protected Activity activity;
    protected CLApplicationState state;

    /** The callbacks in the order they came, what each was handed, and the last of each name. */
    protected final List<String> calls = new ArrayList<>();
    protected final List<Object> handed = new ArrayList<>();
    protected final Map<String, Object> received = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new PaymentServer("stubs/paymentserver/server-data.json");
        final String url = server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        state = CLApplicationState.getInstance(activity);
        state.setReaderCompanion(null);
        state.setPrinterCompanion(null);
        state.setPropertyHolder(new CLPropertiesHolder() {
            @Override
            public String getHostUrl() {
                return url;
            }
        });
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("SIMPLYP-01");
        shadowOf(adapter).setBondedDevices(Set.of(printer));
    }

    /** Logs the user in through the SDK's login until the callback comes; gives what it was handed. */
    protected <T> T login(String callback, String userId, String pin) throws InterruptedException {
        return await(callback, () -> new CLLoginPresenter(state, service(CLLoginHandlerCallback.class)).doHandshake(userId, pin));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A service of the given interface that records each call and its first argument. */
    protected <T> T service(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            calls.add(method.getName());
            handed.add(args == null ? null : args[0]);
            received.put(method.getName(), args == null ? null : args[0]);
            return null;
        }));
    }

    /**
     * Starts a job and runs the main looper, where the SDK delivers its replies, until the callback
     * has come; gives what it was handed.
     */
    protected <T> T await(String callback, Runnable job) throws InterruptedException {
        return await(callback, 1, job);
    }

    /** As await, until the callback has come the given number of times. */
    @SuppressWarnings("unchecked")
    protected <T> T await(String callback, int times, Runnable job) throws InterruptedException {
        calls.clear();
        handed.clear();
        received.clear();
        job.run();
        for (int i = 0; i < 1000 && Collections.frequency(calls, callback) < times; i++) {
            idle();
            if (Collections.frequency(calls, callback) < times) {
                Thread.sleep(10);
            }
        }
        if (Collections.frequency(calls, callback) < times) {
            fail("expected " + callback + " but got " + calls + " " + received);
        }
        return (T) received.get(callback);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Dimo invoice for the amount, paid by the customer's wallet, as its status check shows it. */
    protected CLDimoResponse paidDimoInvoice(String amount, String description, String itemImage) throws InterruptedException {
        CLDimoHandler handler = new CLDimoHandler(activity, service(ICLDimoService.class));
        CLPayment payment = new CLPayment();
        payment.setAmount(amount);
        payment.setDescription(description);
        payment.setItemImage(itemImage);
        CLDimoResponse invoice = await("onDimoSuccess", () -> handler.doProceedDimoPayment(payment));
        assertTrue(server.wallet.pay(invoice.getQrCodeContent()));
        return await("onCheckDimoStatusSuccess", () -> handler.doCheckDimoStatus(invoice));
    }
}
