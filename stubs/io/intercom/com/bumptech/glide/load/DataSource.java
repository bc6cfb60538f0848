// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): where its repackaged image loader got a resource from. No member is used
// here.
package io.intercom.com.bumptech.glide.load;

public class DataSource {
}
