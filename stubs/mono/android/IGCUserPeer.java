// Stand-in for the Xamarin.Android runtime (Mono.Android): the interface every Java peer implements
// so that the runtime's GC bridge can mirror managed references. Nothing here calls it.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
