/*
 * Runs JSON POST requests off the main thread and hands each outcome to an ICLJsonHttpReceiver.
 * Each public async method wraps a private worker in a JsonAsyncTask. That task's background step
 * calls getResult, and its onPostExecute passes the result to the receiver. postAsObject
 * serializes and encrypts a DTO, sends it through postAsString, then decrypts a reply made of two
 * parts separated by '|'. Exceptions thrown in the background become results with status 503 for a
 * refused connection or 500 otherwise. postAsString also stores the last Set-Cookie value in
 * CLReusableHttpClient.cookie, and every connection built after that sends it.
 */
package com.prirerio.android.sdk.service;

import android.os.AsyncTask;
import android.os.Build;

import com.prirerio.android.sdk.bean.JSONFactory;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.JSONServiceError;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.util.CLLoggingHelper;
import com.prirerio.android.sdk.util.CLStringUtil;
import com.prirerio.android.sdk.util.encryption.CLEncryptionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Sends requests on AsyncTask and hands each result to a receiver. Each request opens its own
 * connection, so requests running at once never share one.
 */
public class CLJsonHttpUtil implements ICLJsonHttpUtil {

    private HttpURLConnection getConnectionInstance(String urlString, String type) {
        boolean instanceHttps = urlString.startsWith("https");
        HttpURLConnection connection;
        if (instanceHttps) {
            if (type.equals("POST")) {
                connection = CLReusableHttpClient.postHttpsInstance(urlString);
            } else {
                connection = CLReusableHttpClient.getHttpsInstance(urlString);
            }
        } else {
            if (type.equals("POST")) {
                connection = CLReusableHttpClient.postHttpInstance(urlString);
            } else {
                connection = CLReusableHttpClient.getHttpInstance(urlString);
            }
        }
        return connection;
    }
    
    /**
     * Posts content unencrypted. The anonymous task captures content, and the path travels as the
     * task's single parameter and returns as getResult's argument.
     */
    @Override
    public <T> void postAsStringAsync(String path, String content, ICLJsonHttpReceiver<T> receiver) {
        JsonAsyncTask<T> task = new JsonAsyncTask<T>(receiver) {
            @Override
            protected CLJsonHttpResult<T> getResult(String path) throws Exception {
                return postAsString(path, content);
            }
        };
        
        // From Honeycomb on, plain execute() runs tasks one after another on a single thread, so
        // the pool executor is chosen to let several requests overlap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
        } else {
            task.execute(path);
        }
    }
    
    /**
     * Dispatches the same way as postAsStringAsync, but the background step goes through
     * postAsObject, with sessionkey, content and jce captured by the task.
     */
    @Override
    public <T> void postAsObjectAsync(final String sessionkey, String path, final JSONServiceDTO content, final CLKeyJCE jce, ICLJsonHttpReceiver<T> receiver) {
        JsonAsyncTask<T> task = new JsonAsyncTask<T>(receiver) {
            @Override
            protected CLJsonHttpResult<T> getResult(String path) throws Exception {
                return postAsObject(sessionkey, path,content,jce);
            }
        };
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
        } else {
            task.execute(path);
        }
    }

    /**
     * Returns a result whose content is a JSONServiceDTO once the reply has been parsed. A
     * non-null session key is written into content before serialization, so the caller's DTO is
     * changed as well.
     */
    private CLJsonHttpResult postAsObject(String skey,
                                          String path,
                                          JSONServiceDTO
                                                  content,
                                          CLKeyJCE jce)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        if (skey != null) {
            content.setSessionKey(skey);
        }

        String jsonContent = JSONFactory.toJson(content);

        CLJsonHttpResult result;
        // If encryption throws one of the listed exceptions, only the stack trace is printed and
        // inContent stays null when it reaches postAsString.
        String inContent = null;
        try {
            inContent = CLEncryptionUtil.doAESEncryptPOST(jsonContent,
                    jce.getRsaPublicKey(),
                    jce.getAggregatorId());
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        result = postAsString(path, inContent);

        // The reply is read as "first|second". split takes a regex, so "[|]" matches a literal bar
        // rather than alternation. Example: "K|D" gives ["K", "D"], and any parts after the second
        // are ignored. If postAsString returned no body, content is null here and the exception is
        // reported by the task as 500.
        String resultSplit = (String) result.getContent();
        String[] splitContent = resultSplit.split("[|]");

        String decryptedStringJsonData;
        String decryptedResponseBase64String = splitContent[0];

        // error app server
        if (splitContent.length < 2) {
            // A reply without a bar is read as a JSON error object. Its "error" member is turned
            // back into text and parsed again to reach "code" and "message".
            String errors = new Gson().fromJson(decryptedResponseBase64String, JsonObject.class).get("error").toString();
            JsonObject jsonObject = new Gson().fromJson(errors, JsonObject.class);

            int serverErrorCode = jsonObject.get("code").getAsInt();
            // toString on a JSON string element keeps its surrounding quotes, so the stored
            // message includes them.
            String serverErrorMessage = jsonObject.get("message").toString();
            int errorCode = 0;
            // Server codes 2001 to 3999 become status 408, which CLRequestObjectTask routes to
            // onUnauthorized. Any other code leaves the status at 0, which counts as a failure
            // there. Example: code 2500 gives 408, and code 4000 gives 0.
            if (serverErrorCode > 2000 && serverErrorCode < 4000) {
                errorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            }

            // The status from the connection is overwritten, so a 200 reply carrying an error body
            // is never reported as 200.
            result.setHttpStatusCode(errorCode);

            JSONServiceDTO dto = new JSONServiceDTO();
            dto.setError(new JSONServiceError(serverErrorCode, serverErrorMessage));

            result.setContent(dto);
            return result;
        }

        String encryptedDataBase64String = splitContent[1];

        // The first part goes to decryptRSA with jce, and its output is the key that doAESDecrypt2
        // applies to the second part.
        String decryptedBase64StringAESKey = CLEncryptionUtil.decryptRSA(decryptedResponseBase64String,jce);

        try {
            decryptedStringJsonData = CLEncryptionUtil.doAESDecrypt2(decryptedBase64StringAESKey,encryptedDataBase64String);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            // A reply that cannot be decrypted is a failed request, whatever its HTTP status.
            result.setHttpStatusCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            return result;
        }
        // The status set by postAsString is kept on this path, so only a 200 reply reaches
        // onSuccess in CLRequestObjectTask.
        result.setContent(JSONFactory.fromJSON(decryptedStringJsonData, JSONServiceDTO.class));

        return result;
    }

    /**
     * Returns the HTTP status plus the raw body as a String, or null content when there is no
     * body. A null content makes getBytes throw, and the task reports that as 500.
     */
    private CLJsonHttpResult postAsString(String path, String content)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        CLJsonHttpResult result = new CLJsonHttpResult();

        HttpURLConnection connection = getConnectionInstance(path, "POST");
        byte[] outputInBytes = content.getBytes("UTF-8");
        // The body is written and its stream closed before any header is read, because
        // getHeaderField makes the connection wait for the response.
        OutputStream os = connection.getOutputStream();
        os.write(outputInBytes);
        os.close();
        
        String cookie = connection.getHeaderField("Set-Cookie");
    
        // The cookie is kept as its name=value pair, without the attributes after the first ';'.
        // For example "SID=abc; Path=/" becomes "SID=abc", which later requests send back.
        if (cookie != null && cookie.indexOf(";") >= 0) {
            cookie = cookie.substring(0, cookie.indexOf(";"));
        }
    
        // A reply without Set-Cookie leaves the stored cookie unchanged. The field is static, so
        // the new value reaches every connection built afterwards on any thread.
        if (cookie != null) {
            CLReusableHttpClient.cookie = cookie;
        }
        
        InputStream in;
        int statusCode = connection.getResponseCode();

        // Statuses 200 to 399 are read from the input stream and all others from the error stream.
        // The error stream can be null when there is no body, and then the content stays null.
        if (statusCode >= 200 && statusCode < 400){
            in = connection.getInputStream();
        } else {
            in = connection.getErrorStream();
        }
        String strContent = null;
        if(in!=null) {
            strContent = CLStringUtil.convertInputStreamToString(in);
        }

        result.setHttpStatusCode(statusCode);
        result.setContent(strContent);

        return result;
    }
    
    /**
     * Turns a refused connection into status 503 with the exception message as content. The
     * unchecked cast puts a String where T is expected, and CLRequestObjectTask ignores content
     * for 503.
     */
    private <T> CLJsonHttpResult<T> parseConnectionException(ConnectException e) {
        CLJsonHttpResult<T> result = new CLJsonHttpResult<T>();
        result.setHttpStatusCode(HttpURLConnection.HTTP_UNAVAILABLE);
        result.setContent((T) e.getMessage());
        return result;
    }

    /**
     * Background half of each request. The path arrives as the single task parameter, getResult
     * supplies the per-request work, and the receiver is called on the main thread.
     */
    private abstract class JsonAsyncTask<T> extends AsyncTask<String, Void, CLJsonHttpResult<T>> {
        private ICLJsonHttpReceiver<T> receiver;

        JsonAsyncTask(ICLJsonHttpReceiver<T> receiver) {
            this.receiver = receiver;
        }
        
        @Override
        protected CLJsonHttpResult<T> doInBackground(String... url) {
            CLJsonHttpResult<T> result = null;
            try {
                // A task cancelled before this point yields null. AsyncTask then calls onCancelled
                // instead of onPostExecute, so the receiver is not called.
                if (!isCancelled()) {
                    result = getResult(url[0]);
                }
            } catch (ConnectException e) {
                result = parseConnectionException(e);
            } catch(Exception e) {
                CLLoggingHelper.verbose("CLJsonHttpUtil",e.getMessage());
                result = parseException(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(CLJsonHttpResult<T> result) {
            receiver.onJsonHttpResult(result);
        }
        
        /**
         * Same shape as parseConnectionException but with status 500, used for every other
         * exception, including a null reply body.
         */
        CLJsonHttpResult<T> parseException(Exception e) {
            CLJsonHttpResult<T> result = new CLJsonHttpResult<T>();
            result.setHttpStatusCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
            result.setContent((T) e.getMessage());
            return result;
        }

        protected abstract CLJsonHttpResult<T> getResult(String path) throws Exception;
    }
}
