// Stand-in for the Intercom Android SDK 5.1 (intercom-sdk-base, which no registry serves at that
// version): the listener of its repackaged image loader, told whether a load failed or
// its resource is ready; its answer says whether the event was handled.
package io.intercom.com.bumptech.glide.request;

public interface RequestListener {
	boolean onLoadFailed (io.intercom.com.bumptech.glide.load.engine.GlideException e, Object model, io.intercom.com.bumptech.glide.request.target.Target target, boolean isFirstResource);

	boolean onResourceReady (Object resource, Object model, io.intercom.com.bumptech.glide.request.target.Target target, io.intercom.com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource);
}
