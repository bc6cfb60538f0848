/*
 * Java peer of a managed split master-detail fragment; its only overrides are the enter and exit
 * transition getters and setters, each forwarded to a native method that the table below binds to
 * managed code. The managed side therefore decides which transition objects the fragment reports
 * and stores, and the Java class holds no transition state.
 */
package drarefen;

import cynorex.SplitFragment_2;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ProductListMasterDetailFragment
	extends SplitFragment_2
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Four entries, one per forwarded accessor, each in the name:signature:handler form the
		// runtime reads.
		__md_methods = 
			"n_getEnterTransition:()Ljava/lang/Object;:GetGetEnterTransitionHandler\n" +
			"n_setEnterTransition:(Ljava/lang/Object;)V:GetSetEnterTransition_Ljava_lang_Object_Handler\n" +
			"n_getExitTransition:()Ljava/lang/Object;:GetGetExitTransitionHandler\n" +
			"n_setExitTransition:(Ljava/lang/Object;)V:GetSetExitTransition_Ljava_lang_Object_Handler\n" +
			"";
		mono.android.Runtime.register ("iSellerExpress.Android.Fragments.ProductListMasterDetailFragment, iSellerExpress.Android", ProductListMasterDetailFragment.class, __md_methods);
	}


	public ProductListMasterDetailFragment ()
	{
		super ();
		if (getClass () == ProductListMasterDetailFragment.class)
			TypeManager.Activate ("iSellerExpress.Android.Fragments.ProductListMasterDetailFragment, iSellerExpress.Android", "", this, new Object[] {  });
	}


	public Object getEnterTransition ()
	{
		return n_getEnterTransition ();
	}

	private native Object n_getEnterTransition ();


	public void setEnterTransition (Object transition)
	{
		// The transition is passed as a plain Object and handed over as is; the matching getter
		// returns whatever the managed side holds.
		n_setEnterTransition (transition);
	}

	private native void n_setEnterTransition (Object transition);


	public Object getExitTransition ()
	{
		return n_getExitTransition ();
	}

	private native Object n_getExitTransition ();


	public void setExitTransition (Object transition)
	{
		n_setExitTransition (transition);
	}

	private native void n_setExitTransition (Object transition);

	private ArrayList refList;
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
