/*
 * Java peer that extends only Object, registered with the Mono runtime with no native methods; its
 * constructor creates the managed counterpart.
 */
package nordebex;

public class ImageLoaderData
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.ImageLoaderData, Intersoft.Crosslight.Android", ImageLoaderData.class, __md_methods);
	}


	public ImageLoaderData ()
	{
		super ();
		if (getClass () == ImageLoaderData.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.ImageLoaderData, Intersoft.Crosslight.Android", "", this, new java.lang.Object[] {  });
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
		// Empties the entries but keeps the list; a null list, meaning nothing was ever added, is
		// left as it is.
		if (refList != null)
			refList.clear ();
	}
}
