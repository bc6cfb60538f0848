// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the failure of a load in its repackaged image loader.
package io.intercom.com.bumptech.glide.load.engine;

public class GlideException extends Exception {
}
