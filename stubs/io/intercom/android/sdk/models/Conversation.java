// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): a conversation model. No member is used here.
package io.intercom.android.sdk.models;

public class Conversation {
}
