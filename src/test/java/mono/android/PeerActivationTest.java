package mono.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PeerActivationTest {
    @Test
    public void inflatedWidgetRegistersAndActivatesItsManagedPeer() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();

        cynorex.CardView view = new cynorex.CardView(context, attrs);

        Runtime.Registration registration = Runtime.registration(cynorex.CardView.class);
        assertEquals("Intersoft.Crosslight.Android.v7.CardView, Intersoft.Crosslight.Android.v7", registration.managedType);
        assertEquals("", registration.methods);
        TypeManager.Activation activation = TypeManager.activation(view);
        assertEquals(registration.managedType, activation.typeName);
        assertEquals("Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", activation.signature);
        assertArrayEquals(new Object[] { context, attrs }, activation.args);
    }
}
