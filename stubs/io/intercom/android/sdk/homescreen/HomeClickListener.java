// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the home screen's click listener.
package io.intercom.android.sdk.homescreen;

public interface HomeClickListener {
	void onCloseClicked ();

	void onConversationClicked (io.intercom.android.sdk.models.Conversation conversation);

	void onNewConversationClicked ();

	void onReloadClicked ();

	void onSeePreviousClicked ();
}
