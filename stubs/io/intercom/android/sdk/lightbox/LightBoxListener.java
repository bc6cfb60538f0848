// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the image light box's listener.
package io.intercom.android.sdk.lightbox;

public interface LightBoxListener {
	void closeLightBox ();
}
