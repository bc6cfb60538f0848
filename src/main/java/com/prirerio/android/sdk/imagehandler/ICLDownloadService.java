package com.prirerio.android.sdk.imagehandler;

import com.prirerio.android.sdk.CLErrorResponse;

/**
 * The outcome of an image download.
 */
public interface ICLDownloadService {

    void onDownloadImageSuccess(CLDownloadImageResponse downloadResponse);

    void onDownloadImageError(CLErrorResponse errorResponse);
}
