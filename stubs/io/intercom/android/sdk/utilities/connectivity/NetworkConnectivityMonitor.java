// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the network monitor's listener, told when the connection drops and comes back.
package io.intercom.android.sdk.utilities.connectivity;

public class NetworkConnectivityMonitor {
	public interface ConnectivityEventListener {
		void onDisconnect ();

		void onReconnect ();
	}
}
