package crc6400a5b9c3e117849c;

// The managed namespace behind this hashed package is not known; the name follows the v7 library,
// whose fragments are support fragments too.
public class BarcodeScannerFragment_1
	extends android.support.v4.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.BarcodeScannerFragment`1, Intersoft.Crosslight.Android.v7", BarcodeScannerFragment_1.class, __md_methods);
	}


	public BarcodeScannerFragment_1 ()
	{
		super ();
		if (getClass () == BarcodeScannerFragment_1.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.BarcodeScannerFragment`1, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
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
