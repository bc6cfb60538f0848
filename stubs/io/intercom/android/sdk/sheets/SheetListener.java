// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the sheet web view's listener, with the values a submitted sheet holds.
package io.intercom.android.sdk.sheets;

public interface SheetListener {
	void onCloseSheetAction ();

	void onSheetTitleAction (String title);

	void onSubmitSheetAction (java.util.Map values);

	void onWebViewFinishedLoad ();
}
