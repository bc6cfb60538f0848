// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the help center web view's listener.
package io.intercom.android.sdk.helpcenter;

public interface HelpCenterListener {
	void onWebViewFinishedLoad ();
}
