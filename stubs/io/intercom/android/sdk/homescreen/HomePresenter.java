// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the home screen presenter's listener, told which row changed.
package io.intercom.android.sdk.homescreen;

public class HomePresenter {
	public interface Listener {
		void notifyItemChanged (int position);
	}
}
