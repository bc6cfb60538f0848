package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.CLBaseModel;
import com.prirerio.android.sdk.bean.JSONFactory;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.service.CLJsonHttpResult;
import com.prirerio.android.sdk.service.ICLJsonHttpReceiver;
import com.prirerio.android.sdk.service.ICLJsonHttpUtil;
import com.prirerio.android.sdk.util.encryption.CLEncryptionUtil;

/**
 * The handshake: posts the client's public key and reads the server's key, client id and secret
 * from the reply, then goes on to the login.
 */
class CLHandShakeModel extends CLBaseModel {

    private final CLLoginPresenter presenter;

    CLHandShakeModel(CLLoginPresenter presenter) {
        this.presenter = presenter;
    }

    void doPostEncrypted(ICLJsonHttpUtil jsonHttpUtil, String url, String body) {
        jsonHttpUtil.postAsStringAsync(url, body, new ICLJsonHttpReceiver<String>() {
            @Override
            public void onJsonHttpResult(CLJsonHttpResult<String> result) {
                if (result.getHttpStatusCode() == okHttpStatus()) {
                    presenter.onHandshakeSuccess(result.getContent());
                } else {
                    presenter.onHandshakeError();
                }
            }
        });
    }

    /**
     * @param aesKey     the reply's AES key, Base64
     * @param cipherText the reply's data, AES-encrypted and Base64
     */
    void decryptKey(String aesKey, String cipherText) {
        try {
            JSONServiceDTO dto = JSONFactory.fromJSON(CLEncryptionUtil.doAESDecrypt2(aesKey, cipherText), JSONServiceDTO.class);
            presenter.onGetPublicKey(dto, CLEncryptionUtil.loadXMLToRSAPublic(dto.getPkXML()));
        } catch (Exception e) {
            e.printStackTrace();
            presenter.onDecryptFailed();
            return;
        }
        presenter.doLogin();
    }
}
