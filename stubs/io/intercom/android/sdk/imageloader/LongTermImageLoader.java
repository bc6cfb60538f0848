// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the image loader's listener, called with each image once it is ready.
package io.intercom.android.sdk.imageloader;

public class LongTermImageLoader {
	public interface OnImageReadyListener {
		void onImageReady (android.graphics.Bitmap bitmap);
	}
}
