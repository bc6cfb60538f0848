/*
 * Wraps the Play Services map view so that construction and the map-ready callback are carried out
 * by a managed peer. The static block registers the native onMapReady handler. Each of the four
 * constructors builds the base view with its own arguments, then activates the managed instance
 * with the same arguments. onMapReady forwards the ready GoogleMap to native code.
 */
package torvono;

public class MapView
	extends com.google.android.gms.maps.MapView
	implements
		mono.android.IGCUserPeer,
		com.google.android.gms.maps.OnMapReadyCallback
{
	public static final String __md_methods;
	static {
		// This entry carries a fourth field naming the invoker type for the OnMapReadyCallback
		// interface, which declares onMapReady.
		__md_methods = 
			"n_onMapReady:(Lcom/google/android/gms/maps/GoogleMap;)V:GetOnMapReady_Lcom_google_android_gms_maps_GoogleMap_Handler:Android.Gms.Maps.IOnMapReadyCallbackInvoker, Xamarin.GooglePlayServices.Maps\n" +
			"";
		// Binds this Java peer to its managed type and the handlers of its native methods
		mono.android.Runtime.register ("Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", MapView.class, __md_methods);
	}


	public MapView (android.content.Context context)
	{
		super (context);
		// Only the exact type creates its managed peer here; subclasses do it themselves
		if (getClass () == MapView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public MapView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == MapView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public MapView (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The activation signature lists managed parameter types joined by colons, in the same
		// order as the object array: here context, attrs and the boxed defStyle.
		if (getClass () == MapView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

	public MapView (android.content.Context context, com.google.android.gms.maps.GoogleMapOptions options)
	{
		super (context, options);
		if (getClass () == MapView.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.UI.Android.MapView, Intersoft.Crosslight.UI.Android", "Android.Content.Context, Mono.Android:Android.Gms.Maps.GoogleMapOptions, Xamarin.GooglePlayServices.Maps", this, new java.lang.Object[] { context, options });
	}

	@Override
	public void onMapReady (com.google.android.gms.maps.GoogleMap map)
	{
		n_onMapReady (map);
	}

	private native void n_onMapReady (com.google.android.gms.maps.GoogleMap map);

	private java.util.ArrayList refList;

	/**
	 * Entries are appended without a duplicate check, so adding the same object twice stores it
	 * twice; the list is created only on first use.
	 */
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
