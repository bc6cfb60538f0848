/*
 * Robolectric tests of the peripheral connection peers, their threads and handlers, and the mono
 * listener bridges. Each peer is built the way its host would build it. assertJoined then checks
 * that its class registered, that it activated as that managed type, and that every line of its
 * method table names a native method on the class. managedName works out the expected managed type
 * from the Java package and class name. The last two tests drive library code until it calls a
 * bridge, and expect an UnsatisfiedLinkError naming the n_ method to show that the call reached
 * the native boundary.
 */
package mono.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.EditText;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The peripheral connection peers and the listener bridges, created as their hosts create them. */
@RunWith(RobolectricTestRunner.class)
public class PeripheralPeersTest {
    /**
     * The namespace and assembly shared by most peripheral peers.
     */
    private static final String PERIPHERAL = "Intersoft.Crosslight.Services.Connectivity.Peripheral.Android";

    /** The managed type that a peer of these packages stands for, by the generator's naming rules. */
    private static String managedName(Class<?> c) {
        // For example, norbeto's BluetoothConnection_BluetoothConnectThread becomes
        // PERIPHERAL.BluetoothConnection+BluetoothConnectThread in the PERIPHERAL assembly.
        // dravoto adds the PeripheralConnections namespace, pelnetec uses that namespace in the
        // Payment assembly, and any other package, such as garmetor, maps to CardReader.
        String name = c.getSimpleName().replace('_', '+');
        switch (c.getPackage().getName()) {
            case "norbeto":
                return PERIPHERAL + "." + name + ", " + PERIPHERAL;
            case "dravoto":
                return PERIPHERAL + ".PeripheralConnections." + name + ", " + PERIPHERAL;
            case "pelnetec":
                return PERIPHERAL + ".PeripheralConnections." + name + ", Intersoft.Crosslight.Services.Payment.Android";
            default:
                return "Intersoft.Crosslight.Services.Connectivity.CardReader.Android." + name
                        + ", Intersoft.Crosslight.Services.Connectivity.CardReader.Android";
        }
    }

    /**
     * Checks that the peer's class registered, that the peer was activated once as that managed
     * type (a base constructor that activated too would come first), and that every line of the
     * method table names a native of the peer by name and JNI signature.
     */
    private static TypeManager.Activation assertJoined(Object peer) {
        Runtime.Registration registration = Runtime.registration(peer.getClass());
        assertNotNull(peer.getClass().getName(), registration);
        TypeManager.Activation activation = TypeManager.activation(peer);
        assertEquals(registration.managedType, activation.typeName);
        // Each table line is "name:descriptor". Empty lines, such as one after a trailing newline,
        // are skipped.
        for (String line : registration.methods.split("\n")) {
            if (!line.isEmpty())
                assertTrue(line, hasNative(peer.getClass(), line.split(":")[0], line.split(":")[1]));
        }
        return activation;
    }

    private static boolean hasNative(Class<?> c, String name, String signature) {
        for (Method m : c.getDeclaredMethods()) {
            // Only methods declared on the class itself count, and the descriptor must match
            // exactly; for example, a native void m(boolean) has "(Z)V".
            if (m.getName().equals(name) && Modifier.isNative(m.getModifiers())
                    && MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString().equals(signature))
                return true;
        }
        return false;
    }

    @Test
    public void eachConnectionActivatesAsItsOwnManagedType() throws Exception {
        Class<?>[] connections = {
            norbeto.BluetoothConnection.class, norbeto.SocketCHSConnection.class, norbeto.BT380Connection.class,
            norbeto.BT310Connection.class, norbeto.GpPrinterBluetoothConnection.class, garmetor.MR5Connection.class,
            norbeto.UsbConnection.class, norbeto.CustomPrinterConnection.class, norbeto.GpPrinterUsbConnection.class,
            dravoto.PersistentUsbConnection.class, norbeto.EthernetConnection.class, norbeto.DirectEthernetConnection.class,
            norbeto.IcodConnection.class, norbeto.SerialConnection.class, dravoto.UsbSerialConnection.class,
            pelnetec.MandiriEcrSerialConnection.class, norbeto.BluetoothServerConnection.class,
        };
        for (Class<?> c : connections) {
            // Each connection class needs a public no-arg constructor, or getConstructor throws
            // and the test fails.
            Object connection = c.getConstructor().newInstance();
            TypeManager.Activation activation = assertJoined(connection);
            assertEquals(managedName(c), activation.typeName);
            // A no-arg constructor activates with an empty signature and no arguments.
            assertEquals("", activation.signature);
            assertEquals(0, activation.args.length);
        }
    }

    @Test
    public void connectAndConnectedThreadsActivateWithTheirRunnable() throws Exception {
        Class<?>[] threads = {
            norbeto.BluetoothConnection_BluetoothConnectThread.class, norbeto.BluetoothConnection_BluetoothConnectedThread.class,
            norbeto.EthernetConnection_EthernetConnectThread.class, norbeto.EthernetConnection_EthernetConnectedThread.class,
            norbeto.DirectEthernetConnection_DirectEthernetConnectThread.class,
            dravoto.UsbSerialConnection_UsbSerialConnectThread.class, dravoto.UsbSerialConnection_UsbSerialConnectedThread.class,
            pelnetec.MandiriEcrSerialConnection_MandiriEcrSerialConnectThread.class,
            pelnetec.MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread.class,
            norbeto.BluetoothServerConnection_b.class, norbeto.BluetoothServerConnection_c.class, norbeto.BluetoothServerConnection_d.class,
        };
        // One shared Runnable, so each activation's argument can be compared with this very
        // instance.
        Runnable body = () -> { };
        for (Class<?> c : threads) {
            // Each thread class must expose a public constructor taking a Runnable.
            Thread thread = (Thread) c.getConstructor(Runnable.class).newInstance(body);
            TypeManager.Activation activation = assertJoined(thread);
            assertEquals(managedName(c), activation.typeName);
            // The Java Runnable appears in the signature as its managed interface, IRunnable.
            assertEquals("Java.Lang.IRunnable, Mono.Android", activation.signature);
            assertArrayEquals(new Object[] { body }, activation.args);
        }

        // The server connection hands itself and a flag to its accept thread's managed peer.
        norbeto.BluetoothServerConnection server = new norbeto.BluetoothServerConnection();
        // The accept thread's two-argument constructor passes the server and the flag on. Its
        // signature lists both managed parameter types, separated by a colon.
        TypeManager.Activation accept = assertJoined(new norbeto.BluetoothServerConnection_b(server, true));
        assertEquals(PERIPHERAL + ".BluetoothServerConnection, " + PERIPHERAL + ":System.Boolean, mscorlib", accept.signature);
        assertArrayEquals(new Object[] { server, true }, accept.args);

        // The USB-serial library is handed the connected thread as its read callback.
        iSeller.UsbSerial.UsbSerialInterface.UsbReadCallback callback =
                new pelnetec.MandiriEcrSerialConnection_MandiriEcrSerialConnectedThread(body);
        assertEquals(managedName(callback.getClass()), assertJoined(callback).typeName);
    }

    @Test
    public void handlersActivateWithTheirConnectionOnTheCallingLooper() {
        norbeto.BT380Connection connection = new norbeto.BT380Connection();

        // Built on the test thread, the handler should take that thread's looper, as the
        // assertSame below checks.
        norbeto.PeripheralConnectionHandler handler = new norbeto.PeripheralConnectionHandler(connection);
        TypeManager.Activation activation = assertJoined(handler);
        // The handler is expected as the nested type PeripheralConnection+a, a name managedName
        // would not produce from its Java class name.
        assertEquals(PERIPHERAL + ".PeripheralConnection+a, " + PERIPHERAL, activation.typeName);
        assertEquals(PERIPHERAL + ".PeripheralConnection, " + PERIPHERAL, activation.signature);
        assertArrayEquals(new Object[] { connection }, activation.args);
        assertSame(Looper.myLooper(), handler.getLooper());

        // BT380's handler derives from the connection handler; only its own managed type activates.
        norbeto.BT380Connection_a bt380Handler = new norbeto.BT380Connection_a(Looper.getMainLooper());
        activation = assertJoined(bt380Handler);
        assertEquals(managedName(norbeto.BT380Connection_a.class), activation.typeName);
        assertEquals("Android.OS.Looper, Mono.Android", activation.signature);
        assertSame(Looper.getMainLooper(), bt380Handler.getLooper());

        norbeto.BluetoothServerConnection server = new norbeto.BluetoothServerConnection();
        activation = assertJoined(new norbeto.BluetoothServerConnection_a(server));
        assertEquals(managedName(norbeto.BluetoothServerConnection_a.class), activation.typeName);
        assertArrayEquals(new Object[] { server }, activation.args);
    }

    @Test
    public void listenerBridgesImplementTheirLibraryInterfaceAndActivate() throws Exception {
        // These are binary class names, in which '$' marks a nested interface.
        String[] bridges = {
            "mr5.sdk.lib.interfaces.BluetoothListener", "mr5.sdk.lib.interfaces.CommandListener",
            "mr5.sdk.lib.interfaces.ConnectStateListener", "mr5.sdk.lib.interfaces.DataListener",
            "mr5.sdk.lib.interfaces.NextListener", "mr5.sdk.lib.interfaces.ScanStateListener",
            "mr5.sdk.lib.interfaces.TimeoutListener",
            "com.intercom.composer.ComposerAnimationStateListener", "com.intercom.composer.animation.EditTextLayoutAnimatorListener",
            "com.intercom.composer.input.text.listener.OnSendButtonClickedListener",
            "com.intercom.composer.input.text.options.InputOptionClickListener",
            "com.intercom.composer.watcher.OnSendButtonStateChangedListener",
            "io.intercom.android.sdk.imageloader.LongTermImageLoader$OnImageReadyListener",
            "io.intercom.android.sdk.utilities.connectivity.NetworkConnectivityMonitor$ConnectivityEventListener",
            "io.intercom.android.sdk.homescreen.HomeClickListener", "io.intercom.android.sdk.homescreen.HomePresenter$Listener",
            "io.intercom.android.sdk.lightbox.LightBoxListener", "io.intercom.android.sdk.helpcenter.HelpCenterListener",
            "io.intercom.android.sdk.conversation.ReactionListener", "io.intercom.android.sdk.conversation.UploadProgressListener",
            "io.intercom.android.sdk.sheets.SheetListener", "io.intercom.android.sdk.nexus.NexusListener",
            "io.intercom.com.bumptech.glide.request.RequestListener",
            "com.prirerio.android.sdk.signaturepad.views.OnSignedListener",
        };
        for (String listener : bridges) {
            Class<?> type = Class.forName(listener);
            // The bridge class name is "mono." plus the interface name with '$' turned into '_'
            // plus "Implementor"; for example, LongTermImageLoader$OnImageReadyListener maps to
            // mono...LongTermImageLoader_OnImageReadyListenerImplementor.
            Object bridge = Class.forName("mono." + listener.replace('$', '_') + "Implementor").getConstructor().newInstance();
            assertTrue(listener, type.isInstance(bridge));
            TypeManager.Activation activation = assertJoined(bridge);
            assertTrue(activation.typeName, activation.typeName.contains("Implementor, "));
            // Each interface method is bound through the binding's invoker, in the bridge's assembly.
            String assembly = activation.typeName.substring(activation.typeName.indexOf(", "));
            for (String line : Runtime.registration(bridge.getClass()).methods.split("\n")) {
                if (!line.isEmpty())
                    assertTrue(line, line.endsWith("Invoker" + assembly));
            }
        }
    }

    @Test
    public void composerCallsItsBridgeWhichForwardsToManagedCode() {
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        mono.com.intercom.composer.watcher.OnSendButtonStateChangedListenerImplementor bridge =
                new mono.com.intercom.composer.watcher.OnSendButtonStateChangedListenerImplementor();
        // The text watcher wraps the bridge, so changing the text makes the watcher call into it.
        text.addTextChangedListener(new com.intercom.composer.watcher.SendButtonTextWatcher(bridge));
        try {
            text.setText("hello");
            // fail sits inside the try, but its AssertionError is not an UnsatisfiedLinkError, so
            // the catch cannot swallow it.
            fail("the composer did not call the bridge");
        } catch (UnsatisfiedLinkError e) {
            // The stand-in runtime binds no n_* native: the call got as far as the managed side.
            assertTrue(e.getMessage(), e.getMessage().contains("n_animateSendButtonVisibility"));
        }
    }

    @Test
    public void mr5SdkCallsItsBridgeWhichForwardsToManagedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The BLE feature and an enabled adapter let btStart proceed far enough to report a
        // Bluetooth state to the listener.
        shadowOf(app.getPackageManager()).setSystemFeature(mr5.sdk.lib.BTLib.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        mr5.sdk.lib.BTLib lib = new mr5.sdk.lib.BTLib(app, true);
        lib.setBTListener(new mono.mr5.sdk.lib.interfaces.BluetoothListenerImplementor());
        try {
            lib.btStart();
            fail("the MR5 SDK did not call the bridge");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("n_onBluetoothState"));
        } finally {
            // btStop runs whether the call failed, succeeded or broke an assertion.
            lib.btStop();
        }
    }
}
