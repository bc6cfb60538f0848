// Stand-in for the signature pad view's listener (the pad view itself is not in this project).
// The pad calls it when the user starts a signature, finishes one, and clears the pad.
package com.prirerio.android.sdk.signaturepad.views;

public interface OnSignedListener {
	void onStartSigning ();

	void onSigned ();

	void onClear ();
}
