package com.prirerio.android.sdk.service;

import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.model.CLKeyJCE;

/**
 * Posts to the server off the main thread and hands each result to its receiver on the main
 * thread.
 */
public interface ICLJsonHttpUtil {

    /**
     * Posts the text as it is; the result's content is the reply text.
     */
    <T> void postAsStringAsync(String path, String content, ICLJsonHttpReceiver<T> receiver);

    /**
     * Posts the DTO encrypted for the server's key in jce, with the session key; the result's
     * content is the decrypted reply DTO.
     */
    <T> void postAsObjectAsync(String sessionKey, String path, JSONServiceDTO content, CLKeyJCE jce,
                               ICLJsonHttpReceiver<T> receiver);
}
