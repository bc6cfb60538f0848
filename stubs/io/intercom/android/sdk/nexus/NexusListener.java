// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the realtime (nexus) client's listener.
package io.intercom.android.sdk.nexus;

public interface NexusListener {
	void notifyEvent (NexusEvent event);

	void onConnect ();

	void onConnectFailed ();

	void onShutdown ();
}
