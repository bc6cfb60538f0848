/*
 * Robolectric tests that build Java peer classes the way Android hosts build them and check what
 * they record in the mono.android Runtime and TypeManager. The peers are fragments, widgets, view
 * states, adapters and manifest activities. Each peer's class must have a registration naming a
 * managed type. The peer must be activated as that type, with the constructor signature and
 * arguments it was given. Further checks compare the generic and library base classes' registered
 * names with their expected "Type, Assembly" strings.
 */
package drarefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PeerHostsTest {
    /**
     * The assembly name of the v7 library. It is used as both the namespace prefix and the
     * assembly part of the expected managed names.
     */
    private static final String V7 = "Intersoft.Crosslight.Android.v7";
    /**
     * The activation signature of a (Context, AttributeSet) constructor: the managed parameter
     * types in "Type, Assembly" form, separated by a colon.
     */
    private static final String CONTEXT_ATTRS = "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android";

    /** Asserts that obj was activated once as the managed type its own class registered, not as a base. */
    private static void assertActivatedAsItsOwnType(Object obj, String signature, Object... args) {
        // A class that never registered gets no registration, and the assertion then reports the
        // class name.
        Runtime.Registration registration = Runtime.registration(obj.getClass());
        assertNotNull(obj.getClass().getName(), registration);
        TypeManager.Activation activation = TypeManager.activation(obj);
        // Had only a base class's constructor activated, typeName would name that base's managed
        // type and differ from the class's own registration.
        assertEquals(registration.managedType, activation.typeName);
        assertEquals(signature, activation.signature);
        // The arguments must match in number and order the varargs passed to this helper.
        assertArrayEquals(args, activation.args);
    }

    private static void assertRegistered(Class<?> base, String managedType) {
        assertEquals(managedType, Runtime.registration(base).managedType);
    }

    @Test
    public void fragmentsOfEachBaseJoinTheRuntimeWhenAFragmentManagerAddsThem() {
        // setup() brings the host to resumed, so added fragments can reach resumed too.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.support.v4.app.Fragment[] screens = {
            new ChangeUserPinFragment(), new CollectionListFragment(), new CustomerListFragment(),
            new CashInputFragment(), new BundleListFragment(), new DiagnosticMasterDetailFragment(),
            new PaymentMasterDetailFragment(), new ScanningCustomerFragment(), new AddNewPrinterFragment(),
        };
        for (android.support.v4.app.Fragment screen : screens) {
            // commitNow adds the fragment synchronously, so isResumed can be checked at once. The
            // class name serves as a unique tag.
            host.getSupportFragmentManager().beginTransaction().add(screen, screen.getClass().getName()).commitNow();
            assertTrue(screen.isResumed());
            // These fragments are made with no-arg constructors, which activate with an empty
            // signature and no arguments.
            assertActivatedAsItsOwnType(screen, "");
        }
        // A generic base's suffix maps to the managed arity marker; for example, SplitFragment_2
        // is expected as SplitFragment`2 in the v7 assembly.
        assertRegistered(cynorex.Fragment_1.class, V7 + ".Fragment`1, " + V7);
        assertRegistered(cynorex.RecyclerViewFragment_1.class, V7 + ".RecyclerViewFragment`1, " + V7);
        assertRegistered(cynorex.SearchableRecyclerViewFragment_1.class, V7 + ".SearchableRecyclerViewFragment`1, " + V7);
        assertRegistered(cynorex.FormFragment_1.class, V7 + ".FormFragment`1, " + V7);
        assertRegistered(cynorex.GridViewFragment_1.class, V7 + ".GridViewFragment`1, " + V7);
        assertRegistered(cynorex.SplitFragment_1.class, V7 + ".SplitFragment`1, " + V7);
        assertRegistered(cynorex.SplitFragment_2.class, V7 + ".SplitFragment`2, " + V7);
        // Only the tail is checked, since the namespace and assembly before it are not fixed here.
        assertTrue(Runtime.registration(AddNewHardwareFragment_1.class).managedType.contains(".Fragments.AddNewHardwareFragment`1, "));

        // The non-v7 library's fragments are framework fragments.
        Activity frameworkHost = Robolectric.buildActivity(Activity.class).setup().get();
        // These are android.app fragments, so they go through a plain Activity's framework
        // FragmentManager and not the support one.
        android.app.Fragment[] frameworkFragments = { new nordebex.Fragment_1(), new nordebex.ListFragment_1() };
        for (android.app.Fragment fragment : frameworkFragments) {
            frameworkHost.getFragmentManager().beginTransaction().add(fragment, fragment.getClass().getName()).commitNow();
            assertTrue(fragment.isResumed());
            assertActivatedAsItsOwnType(fragment, "");
        }
        assertRegistered(nordebex.ListFragment_1.class, "Intersoft.Crosslight.Android.ListFragment`1, Intersoft.Crosslight.Android");
    }

    @Test
    public void widgetsViewStatesAndAdaptersJoinTheRuntime() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        View[] widgets = {
            new lanlalix.NumericUpDown(context, attrs), new torvono.SignatureCanvasView(context, attrs),
            new torvono.SignaturePadView(context, attrs), new torvono.RatingBarWidget(context, attrs),
            new nordebex.NumericStepper(context, attrs), new cynorex.CardView(context, attrs),
        };
        for (View widget : widgets)
            assertActivatedAsItsOwnType(widget, CONTEXT_ATTRS, context, attrs);
        assertRegistered(nordebex.NumericStepper.class, "Intersoft.Crosslight.Android.NumericStepper, Intersoft.Crosslight.Android");
        assertRegistered(cynorex.CardView.class, V7 + ".CardView, " + V7);

        Object[] states = {
            new nordebex.FragmentViewState(), new nordebex.FragmentActivityViewState(),
            new nordebex.MasterDetailViewState(), new torvono.MapViewState(), new nordebex.ViewState(),
            new torvono.SearchableListAdapter(), new PaymentTypeGroupFragment_PaymentTypeGroupRecyclerViewAdapter(),
            new cynorex.ContextualListActionDelegate(),
        };
        // These peers have no-arg constructors and so activate with an empty signature.
        for (Object state : states)
            assertActivatedAsItsOwnType(state, "");
        assertRegistered(nordebex.ViewState.class, "Intersoft.Crosslight.Android.ViewState, Intersoft.Crosslight.Android");
        assertRegistered(nordebex.ObservableListAdapter.class, "Intersoft.Crosslight.Android.ObservableListAdapter, Intersoft.Crosslight.Android");
        assertRegistered(cynorex.RecyclerViewAdapter.class, V7 + ".RecyclerViewAdapter, " + V7);
        assertRegistered(crosslight.ContextualActionDelegate.class, V7 + ".ContextualActionDelegate, " + V7);
    }

    @Test
    public void manifestActivitiesActivateThenHandTheirForwardedOnCreateToManagedCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        // The merged manifest must request the NFC permission.
        assertTrue(Arrays.asList(info.requestedPermissions).contains("android.permission.NFC"));

        Class<?>[] activities = {
            GiftCardInputActivity.class, ManageNfcCardActivity.class,
            cynorex.AppCompatActivityContainer.class, cynorex.DialogActivity.class,
        };
        for (Class<?> type : activities) {
            // getActivityInfo throws if the activity is not declared in the manifest, which fails
            // the test.
            assertNotNull(pm.getActivityInfo(new ComponentName(context, type), 0));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type.asSubclass(Activity.class));
            // get() only constructs the activity, so this checks the activation made by the
            // constructor before any lifecycle call.
            Activity activity = controller.get();
            assertActivatedAsItsOwnType(activity, "");
            try {
                // create() reaches onCreate, which forwards to a native method. Only
                // UnsatisfiedLinkError is caught, so fail's AssertionError still ends the test if
                // create returns normally.
                controller.create();
                fail(type.getName() + " created without its managed onCreate");
            } catch (UnsatisfiedLinkError expected) {
                // n_onCreate is bound only by the real runtime.
            }
        }
        assertTrue(Runtime.registration(NfcActivity_1.class).managedType.contains(".Fragments.NfcActivity`1, "));
    }
}
