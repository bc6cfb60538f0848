// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): an event of the realtime (nexus) client. No member is used here.
package io.intercom.android.sdk.nexus;

public class NexusEvent {
}
