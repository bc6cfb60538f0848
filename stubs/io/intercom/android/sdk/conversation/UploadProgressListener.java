// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the conversation's upload progress listener.
package io.intercom.android.sdk.conversation;

public interface UploadProgressListener {
	void uploadNotice (byte notice);

	void uploadStarted ();

	void uploadStopped ();
}
