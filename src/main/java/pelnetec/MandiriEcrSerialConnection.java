/*
 * Payment-side peer that specialises the USB serial connection and binds it to its own registered
 * managed type. Beyond registration at class load and activation on construction, it adds no Java
 * behaviour.
 */
package pelnetec;


public class MandiriEcrSerialConnection
	extends dravoto.UsbSerialConnection
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection, Intersoft.Crosslight.Services.Payment.Android", MandiriEcrSerialConnection.class, __md_methods);
	}


	public MandiriEcrSerialConnection ()
	{
		super ();
		// Example: new MandiriEcrSerialConnection() first runs the UsbSerialConnection
		// constructor, whose check fails because getClass() is this class. Activation then happens
		// here, with this type's name.
		if (getClass () == MandiriEcrSerialConnection.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Services.Connectivity.Peripheral.Android.PeripheralConnections.MandiriEcrSerialConnection, Intersoft.Crosslight.Services.Payment.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
