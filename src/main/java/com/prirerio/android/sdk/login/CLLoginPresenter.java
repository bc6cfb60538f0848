/*
 * Runs the SDK's login flow in two stages over shared application state. A handshake makes a fresh
 * RSA key pair, stores it, sends the AES-encrypted public key to the host's init endpoint, and
 * RSA-decrypts the reply before handing it to the handshake model. A login or aggregator login
 * then goes to the process endpoint through CLLoginModel. The CLLoginServiceCallback methods store
 * tokens, session key, user and keys in applicationState and report to the CLLoginHandlerCallback.
 * The user field must be set, by doHandshake(userId, pin) or doLoginAggregator, before doLogin or
 * any success callback reads it.
 */
package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLErrorResponse;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONFactory;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.PlatformTypeEnum;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.model.CLAWSS3Token;
import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.model.CLUser;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.service.CLJsonHttpResult;
import com.prirerio.android.sdk.util.encryption.CLEncryptionUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CLLoginPresenter extends CLBasePresenter implements ICLLoginPresenter, CLLoginServiceCallback {

    /**
     * Null until createUser runs; doLogin checks it, while the success, activation and token
     * callbacks read it without a check.
     */
    private CLUser user;
    private CLLoginHandlerCallback loginHandlerCallback;
    private CLLoginModel loginModel;
    private CLHandShakeModel handshakeModel;
    /**
     * Replaced by each handshake and aggregator login; onGetPublicKey later mutates whichever
     * instance is current, so one of those must have run first.
     */
    private CLKeyJCE keyJCE;

    public CLLoginPresenter(ICLApplicationState applicationState, CLLoginHandlerCallback loginHandlerCallback) {
        super(applicationState);
        this.loginHandlerCallback = loginHandlerCallback;
        handshakeModel = new CLHandShakeModel(this);
    }

    /**
     * Building the DTO also generates and stores the key pair, so this must run before the reply
     * is handled. The target is the host URL with "init" appended as is: a base of "h/api/" gives
     * "h/api/init". If encryption fails, getEncryptedPK returns null and that null is what gets
     * posted.
     */
    public void doHandshake() {
        String modulus = CLLoginPresenter.this.getEncryptedPK(getHandshakeDTO());
        String url = String.format("%sinit", applicationState.getPropertyHolder().getHostUrl());
        handshakeModel.doPostEncrypted(jsonHttpUtil, url, modulus);
    }

    @Override
    public void doHandshake(String userId, String pin) {
        // The user is stored before the handshake starts so the later callbacks can read it.
        user = createUser(userId, pin);
        doHandshake();
    }

    private CLUser createUser(String userId, String pin){
        // Assigns the field as well as returning it, so each caller overwrites the current user.
        user = new CLUser();
        // Lowercasing makes "Bob" and "bob" the same user; a null userId throws
        // NullPointerException here.
        user.setUserId(userId.toLowerCase());
        user.setPin(pin);
        return user;
    }

    /**
     * A new key pair is made on every call and put in applicationState at once, because
     * onHandshakeSuccess reads the private key from there, not from this presenter. If RSA is
     * unavailable, the DTO is sent without a public key and the earlier keyJCE stays stored.
     */
    private JSONServiceDTO getHandshakeDTO() {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        try {
            KeyPair keyPair = CLEncryptionUtil.genNewRSAKeyPair();
            keyJCE = new CLKeyJCE();
            keyJCE.setKeyPair(keyPair);

            /* store generated key pair in application state for further process */
            applicationState.setKeyJCE(keyJCE);

            /* send public key XML so the AES key can be returned RSA-encrypted */
            jsonServiceDTO.setPkXML(CLEncryptionUtil.toPkXML((RSAPublicKey) keyPair.getPublic()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        /* finalize CL Object */
        jsonServiceDTO.setPlatformTypeEnum(PlatformTypeEnum.ANDROID_SDK);
        // Fixed platform and version identifiers go with every handshake, whether or not key
        // generation succeeded.
        jsonServiceDTO.setAppVersionNo("1.5.3.9");
        jsonServiceDTO.setVersionNo("1.5.0");
        return jsonServiceDTO;
    }

    /**
     * Serializes the DTO to JSON and AES-encrypts it with the inline key string. Any of the listed
     * exceptions is printed and yields null.
     */
    private String getEncryptedPK(JSONServiceDTO jsonServiceDTO) {
        String aesEncryptedPK = null;
        try {
            aesEncryptedPK = CLEncryptionUtil.doAESEncrypt2(
                    JSONFactory.toJson(jsonServiceDTO),
                    "0000000000000000000000000000000000000000000000000000000000000000");
        } catch (NoSuchPaddingException | NoSuchAlgorithmException |
                InvalidAlgorithmParameterException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return aesEncryptedPK;
    }

    @Override
    public void onHandshakeSuccess(String reply) {
        // The reply must be "rsaPart|cipherPart"; the character class makes the pipe literal
        // rather than regex alternation. "A|B" gives two parts; "A" or "A|" gives one part,
        // because split drops trailing empty strings, and that takes the error branch. Parts
        // beyond the second are ignored.
        String[] result = reply.split("[|]");
        if (result.length > 1) {
            String encryptedMessage = result[0];
            String cipherText = result[1];

            try {

                // The first part is decrypted with the private key stored during getHandshakeDTO,
                // and the second part is left for handshakeModel. Any exception here is reported
                // as a handshake failure.
                String decryptedKey = CLEncryptionUtil.decryptRSA(encryptedMessage, applicationState.getKeyJCE());
                handshakeModel.decryptKey(decryptedKey, cipherText);
            } catch (Exception e) {
                e.printStackTrace();
                loginHandlerCallback.onLoginError(getFailedLoginResponse());
            }

        } else {
            loginHandlerCallback.onLoginError(getFailedLoginResponse());
        }
    }

    @Override
    public void doLogin() {

        // Without a prior credentialed handshake there is nothing to send, so
        // USERNAME_PIN_REQUIRED is reported and no request is made.
        if(user == null){
            CLErrorResponse errorResponse = new CLErrorResponse();
            errorResponse.setErrorCode(CLErrorStatus.USERNAME_PIN_REQUIRED.getCode());
            errorResponse.setErrorMessage(applicationState.getCurrentContext().getString(
                        CLErrorStatus.getErrorMessageByCode(CLErrorStatus.USERNAME_PIN_REQUIRED.getCode())));
            loginHandlerCallback.onLoginError(errorResponse);
            return;
        }

        // loginModel is created here and in doLoginAggregator only; onLoginServiceRequestToken
        // reuses it, so that callback depends on one of these having run.
        loginModel = new CLLoginModel(this);
        String url = String.format("%sprocess", applicationState.getPropertyHolder().getHostUrl());

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setUserID(user.getUserId());
        jsonServiceDTO.setUserPIN(user.getPin());
        jsonServiceDTO.setServiceName(ServiceName.LOGIN.name());
        // Uses the session key and keys left in applicationState by the handshake.
        loginModel.doLogin(applicationState.getSessionKey(), jsonHttpUtil, url, jsonServiceDTO, applicationState.getKeyJCE());
    }

    @Override
    public void doLoginAggregator(String modulus, String exponent, String userId, String gpnId) {
        user = createUser(userId, "");

        keyJCE = new CLKeyJCE();
        try {
            keyJCE.setRsaPublicKey(CLEncryptionUtil.loadXMLToRSAPublic(modulus));
            keyJCE.setClientPrivateKey(CLEncryptionUtil.loadXMLToRSAPrivateKey(exponent));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // A parse failure reports ERROR_LOGIN_FAILED and returns before applicationState or
            // loginModel is touched.
            onLoginServiceNotOk(null);
            return;
        }
        keyJCE.setMobileUserId(userId);
        keyJCE.setAggregatorId(gpnId);

        applicationState.setKeyJCE(keyJCE);
        loginModel = new CLLoginModel(this);
        String url = String.format("%sprocess", applicationState.getPropertyHolder().getHostUrl());

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setUserID(userId);
        jsonServiceDTO.setServiceName(ServiceName.AGGREGATOR_LOGIN.name());
        // No session exists on this path, so a null session key is passed.
        loginModel.doLogin(null, jsonHttpUtil, url, jsonServiceDTO, applicationState.getKeyJCE());
    }

    /**
     * Shared by all three handshake failure paths, so they all report HANDSHAKE_FAILED with a
     * localized message.
     */
    private CLErrorResponse getFailedLoginResponse() {
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.HANDSHAKE_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.HANDSHAKE_FAILED.getCode())));
        return errorResponse;
    }

    @Override
    public void onHandshakeError() {
        loginHandlerCallback.onLoginError(getFailedLoginResponse());
    }

    @Override
    public void onDecryptFailed() {
        // Kept separate from the handshake failure so callers can tell a decrypt failure apart by
        // its DECRYPT_PROCESS_FAILED code.
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.DECRYPT_PROCESS_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.DECRYPT_PROCESS_FAILED.getCode())));
        loginHandlerCallback.onLoginError(errorResponse);
    }

    @Override
    public void onLoginServiceStartActivation(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse) {
        // Token, session key and user are stored before the handler is told, so an activation step
        // started from that callback finds them. The message is looked up from the server's error
        // code, so getError() must be non-null here.
        applicationState.setOAuthToken(jsonServiceDTO.getoAuthToken());
        applicationState.setSessionKey(jsonServiceDTO.getSessionKey());
        applicationState.setUser(user);

        /* Set response message */
        loginResponse.setMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(jsonServiceDTO.getError().getCode())));

		/* Return start activation response via handler */
        loginHandlerCallback.onStartActivation(loginResponse);

    }

    @Override
    public void onLoginServiceError(JSONServiceDTO jsonServiceDTO, CLLoginResponse login) {

		/* Set error/exception status */
        CLErrorResponse errorResponse = new CLErrorResponse();
        // The server's code and message are passed through unchanged, with no resource lookup.
        errorResponse.setErrorCode(jsonServiceDTO.getError().getCode());
        errorResponse.setErrorMessage(jsonServiceDTO.getError().getMessage());

		/* Return login error response via handler */
        loginHandlerCallback.onLoginError(errorResponse);
    }

    @Override
    public void onApplicationExpired(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse) {

        /* Set error/exception status */
        CLErrorResponse errorResponse = new CLErrorResponse();
        // The DTO and response are ignored: expiry and a new version each map to a fixed code and
        // their own handler method, not onLoginError.
        errorResponse.setErrorCode(CLErrorStatus.APPLICATION_EXPIRED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.APPLICATION_EXPIRED.getCode())));

		/* Return application expired response via handler */
        loginHandlerCallback.onApplicationExpired(errorResponse);
    }

    @Override
    public void onNewVersionAvailable(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse) {

        /* Set error/exception status */
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.APPLICATION_NEW_VERSION.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext().getResources().getString(
                CLErrorStatus.getErrorMessageByCode(CLErrorStatus.APPLICATION_NEW_VERSION.getCode())));

		/* Return login new version available response via handler */
        loginHandlerCallback.onNewVersionAvailable(errorResponse);
    }

    @Override
    public void onLoginServiceSuccess(JSONServiceDTO jsonServiceDTO, CLLoginResponse loginResponse) {

		/* Update session */
        updateSession(jsonServiceDTO);

		/* Store login data in application state */
        applicationState.setUser(user);

        applicationState.setMerchant(loginResponse.getMerchant());

        // Merchant and GPN flag come from the parsed response, and payment capability from the
        // DTO.
        applicationState.setPaymentCapability(jsonServiceDTO.getPaymentCapability());

        applicationState.setGpn(loginResponse.isGpn());

        // The DTO must carry an S3 token, because a null one throws here. The token is tagged with
        // the lowercased user id before it is stored.
        CLAWSS3Token clawss3Token = jsonServiceDTO.getAwss3Token();
        clawss3Token.setUserId(user.getUserId());
        applicationState.setAWSS3Token(clawss3Token);

        /* Set response message */
        loginResponse.setMessage(applicationState.getCurrentContext().getResources().getString(
                R.string.login_success_info));

		/* Return login success response via handler */
        loginHandlerCallback.onLoginSuccess(loginResponse);
    }

    @Override
    public void onLoginServiceRequestToken(CLJsonHttpResult<JSONServiceDTO> result) {

        /* Set general token */
        applicationState.setOAuthToken(result.getContent().getoAuthToken());
        // The general token and session key are stored first so the follow-up QUERY_LOGIN_PARAM
        // request is sent with the new session key. That request goes to the bare host URL, with
        // no init or process suffix.
        applicationState.setSessionKey(result.getContent().getSessionKey());

        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setUserID(user.getUserId());
        jsonServiceDTO.setServiceName(ServiceName.QUERY_LOGIN_PARAM.name());

        String url = applicationState.getPropertyHolder().getHostUrl();
        loginModel.doGetRequestParam(
                applicationState.getSessionKey(), jsonHttpUtil, url, jsonServiceDTO, applicationState.getKeyJCE());
    }

    /**
     * The argument is not used, and doLoginAggregator passes null. Every path here reports
     * ERROR_LOGIN_FAILED.
     */
    @Override
    public void onLoginServiceNotOk(CLLoginResponse loginResponse) {

        /* Set error/exception status */
        CLErrorResponse errorResponse = new CLErrorResponse();
        errorResponse.setErrorCode(CLErrorStatus.ERROR_LOGIN_FAILED.getCode());
        errorResponse.setErrorMessage(applicationState.getCurrentContext()
                .getString(CLErrorStatus.getErrorMessageByCode(CLErrorStatus.ERROR_LOGIN_FAILED.getCode())));

		/* Return login error response via handler */
        loginHandlerCallback.onLoginError(errorResponse);
    }

    @Override
    public void onGetPublicKey(JSONServiceDTO jsonServiceDTO, RSAPublicKey publicKey) {
        // Adds the server public key, client id and secret to the current keyJCE, then stores it
        // again. No handler callback fires from here.
        keyJCE.setRsaPublicKey(publicKey);

        keyJCE.setClientId(jsonServiceDTO.getClientID());
        keyJCE.setSecretKey(jsonServiceDTO.getClientSecret());
        applicationState.setKeyJCE(keyJCE);
    }
}
