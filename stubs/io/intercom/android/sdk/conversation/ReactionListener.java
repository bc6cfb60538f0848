// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the conversation's reaction listener.
package io.intercom.android.sdk.conversation;

public interface ReactionListener {
	void onReactionSelected (io.intercom.android.sdk.models.Reaction reaction);
}
