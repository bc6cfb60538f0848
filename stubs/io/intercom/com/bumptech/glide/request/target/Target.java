// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): where its repackaged image loader delivers a load. No member is used here.
package io.intercom.com.bumptech.glide.request.target;

public interface Target {
}
