/*
 * doDownload starts a DownloadTask on AsyncTask's shared thread pool, so several downloads can run
 * at once. doInBackground reads the whole body into memory and stores it as Base64 in a
 * CLDownloadImageResponse. That response stays unsuccessful unless the status is 200 and the body
 * was read without an IOException. onPostExecute then picks the service's success or error method
 * from that flag alone.
 */
package com.prirerio.android.sdk.imagehandler;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLLoggingHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image with an HTTP GET on an AsyncTask and hands it, on the main thread, to the
 * download service. Any status other than 200, or a failed connection, is REQUEST_FAILED.
 */
public class CLDownloadHandler {

    private static final String TAG = CLDownloadHandler.class.getSimpleName();

    private Context context;
    private ICLDownloadService downloadService;

    public CLDownloadHandler(Context context, ICLDownloadService downloadService) {
        this.context = context;
        this.downloadService = downloadService;
    }

    /**
     * Only the first string is used. A malformed URL throws MalformedURLException, which is an
     * IOException, so it ends on the error path.
     */
    public void doDownload(String url) {
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private class DownloadTask extends AsyncTask<String, Void, CLDownloadImageResponse> {

        @Override
        protected CLDownloadImageResponse doInBackground(String... url) {
            CLDownloadImageResponse response = new CLDownloadImageResponse();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url[0]).openConnection();
                // Allows up to 15 s to connect and 120 s of silence while reading.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(120000);
                connection.setRequestMethod("GET");
                // getResponseCode sends the request. Storing the status first lets an error reply
                // keep it, e.g. a 404 reaches the error path with httpStatusCode 404.
                response.setHttpStatusCode(connection.getResponseCode());
                if (response.getHttpStatusCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    // read returns how many bytes arrived, up to 4096, so only that many are
                    // copied; -1 marks the end of the body.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    // NO_WRAP keeps the Base64 text on one line.
                    response.setPhoto(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                    response.setSuccess(true);
                }
            } catch (IOException e) {
                CLLoggingHelper.verbose(TAG, String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(CLDownloadImageResponse response) {
            if (response.isSuccess()) {
                downloadService.onDownloadImageSuccess(response);
            } else {
                CLErrorResponse errorResponse = new CLErrorResponse(CLErrorStatus.REQUEST_FAILED.getCode(),
                        context.getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.REQUEST_FAILED.getCode())));
                // The status is whatever the reply gave, or the response's default if the
                // connection failed before one was read.
                errorResponse.setHttpStatusCode(response.getHttpStatusCode());
                downloadService.onDownloadImageError(errorResponse);
            }
        }
    }
}
