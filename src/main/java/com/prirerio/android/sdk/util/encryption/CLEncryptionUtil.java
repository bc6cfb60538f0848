/*
 * Provides RSA and AES helpers for sending encrypted payloads: RSA key pairs, RSA keys read from
 * and written to a small XML form, and AES/CBC with PKCS5 padding under a fixed 16-byte IV.
 * doAESEncryptPOST ties these together as a hybrid scheme. It draws a fresh random 256-bit AES key
 * and RSA-encrypts that key's hex text with a public key such as one from loadXMLToRSAPublic. It
 * then AES-encrypts the payload and joins the Base64 pieces with pipes. Hex and byte conversions
 * go through CLHexUtil, and all binary output is Base64 without line breaks.
 */
package com.prirerio.android.sdk.util.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.prirerio.android.sdk.model.CLKeyJCE;
import com.prirerio.android.sdk.util.CLLoggingHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CLEncryptionUtil {

    /**
     * Hex text of the fixed 16-byte ASCII IV string, 32 hex digits in all; doAESEncrypt2 turns it
     * back into the same 16 bytes through CLHexUtil, so it matches the IV the other AES methods
     * build directly from the string.
     */
    private static final String AES_ENCODED_IV_HEX = CLHexUtil.byteArrayToHexString("cashlezzzpayment".getBytes());

    /**
     * Generates a new 2048-bit RSA pair from the default provider on every call; nothing is cached
     * or stored.
     */
    @SuppressWarnings("unused")
    public static KeyPair genNewRSAKeyPair() throws NoSuchAlgorithmException {

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        keyGen.initialize(2048);
        return keyGen.generateKeyPair();
    }

    /**
     * Decrypts Base64 RSA PKCS#1 ciphertext, choosing the private half of the key's own pair when
     * the aggregator id is null or empty and the client private key otherwise. Any failure inside
     * the try, such as a wrong key or bad padding, returns null, but malformed Base64 is decoded
     * before the try, so its IllegalArgumentException reaches the caller.
     */
    @SuppressWarnings("unused")
    public static String decryptRSA(String data, CLKeyJCE key) {

        byte[] dataBytes = Base64.decode(data, Base64.NO_WRAP);
        byte[] decoded;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            if (TextUtils.isEmpty(key.getAggregatorId()))
                cipher.init(Cipher.DECRYPT_MODE, key.getKeyPair().getPrivate());
            else
                cipher.init(Cipher.DECRYPT_MODE, key.getClientPrivateKey());
            decoded = cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The plaintext bytes are read in the platform default charset, which is UTF-8 on Android.
        return new String(decoded);
    }

    /**
     * Encrypts raw bytes with PKCS#1 v1.5 padding and returns Base64 text; input may be at most
     * the modulus size minus 11 bytes, which is 245 bytes for a 2048-bit key. Every failure is
     * rethrown as an unchecked IllegalStateException.
     */
    private static String encryptRSA(byte[] data, PublicKey pub) throws UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException {
        byte[] cipherData;
        try {

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            cipherData = cipher.doFinal(data);

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("RSA encryption failed", e);
        }

        return Base64.encodeToString(cipherData, Base64.NO_WRAP);
    }

    /**
     * Stores BigInteger.toByteArray, the two's-complement form, so a modulus with its top bit set
     * gains a leading zero byte (257 bytes for 2048 bits) and exponent 65537 becomes the bytes 01
     * 00 01; loadXMLToRSAPublic reads the magnitude as unsigned, so the extra byte does no harm on
     * the way back.
     */
    @SuppressWarnings("unused")
    public static String toPkXML(RSAPublicKey pub) {
        String xml = "<RSAPublicKey>";
        xml += "<Modulus>" + Base64.encodeToString(pub.getModulus().toByteArray(), Base64.NO_WRAP) + "</Modulus>";
        xml += "<Exponent>" + Base64.encodeToString(pub.getPublicExponent().toByteArray(), Base64.NO_WRAP) + "</Exponent>";
        xml += "</RSAPublicKey>";
        return xml;
    }

    /**
     * Parses the form written by toPkXML, taking each value from after the last opening tag to the
     * first closing tag; if a tag is missing, indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static RSAPublicKey loadXMLToRSAPublic(String pub) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException {
        String modulus;
        int start = pub.lastIndexOf("<Modulus>") + "<Modulus>".length();
        int end = pub.indexOf("</Modulus>");
        modulus = (pub.substring(start, end));
        CLLoggingHelper.verbose("modulusBase64", modulus);
        byte[] moduBytes = Base64.decode(modulus, Base64.NO_WRAP);

        String exponent;
        start = pub.lastIndexOf("<Exponent>") + "<Exponent>".length();
        end = pub.indexOf("</Exponent>");
        exponent = (pub.substring(start, end));
        CLLoggingHelper.verbose("exponentBase64", exponent);
        byte[] expoBytes = Base64.decode(exponent, Base64.NO_WRAP);

        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a first byte of 0x80 or
        // more still gives a positive value and a leading zero byte changes nothing.
        BigInteger self_modu = new BigInteger(1, moduBytes);
        BigInteger self_expo = new BigInteger(1, expoBytes);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(self_modu, self_expo);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) kf.generatePublic(rsaPublicKeySpec);
    }

    /**
     * Uses the same tag extraction as loadXMLToRSAPublic but pairs the modulus with the private
     * exponent from the D element, building a key without CRT parameters; any other elements in
     * the XML are ignored.
     */
    @SuppressWarnings("unused")
    public static RSAPrivateKey loadXMLToRSAPrivateKey(String pb) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String modulus;
        int start = pb.lastIndexOf("<Modulus>") + "<Modulus>".length();
        int end = pb.indexOf("</Modulus>");
        modulus = (pb.substring(start, end));
        byte[] moduBytes = Base64.decode(modulus, Base64.NO_WRAP);

        String exponent;
        start = pb.lastIndexOf("<D>") + "<D>".length();
        end = pb.indexOf("</D>");
        exponent = (pb.substring(start, end));
        byte[] expoBytes = Base64.decode(exponent, Base64.NO_WRAP);

        BigInteger self_modu = new BigInteger(1, moduBytes);
        BigInteger self_expo = new BigInteger(1, expoBytes);
        RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(self_modu, self_expo);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) kf.generatePrivate(rsaPrivateKeySpec);
    }

    /**
     * Takes the key as hex text, so 32 hex digits give a 16-byte AES-128 key and 64 give a 32-byte
     * AES-256 key. The plaintext is UTF-8 and padding always adds up to one block, so 20 bytes
     * encrypt to 32 and exactly 16 bytes also encrypt to 32.
     */
    public static String doAESEncrypt2(String src, String encoded_key) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {

        byte[] key = CLHexUtil.stringToIntByteArray(encoded_key);
        byte[] iv = CLHexUtil.stringToIntByteArray(AES_ENCODED_IV_HEX);

        byte[] data = src.getBytes("UTF-8");

        IvParameterSpec ips = new IvParameterSpec(iv);
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sks, ips);


        byte[] encrypted = cipher.doFinal(data);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Reverses the AES/CBC/PKCS5 step with the same IV, but takes the key first and as Base64,
     * whereas doAESEncrypt2 takes it second and as hex.
     */
    public static String doAESDecrypt2(String encoded_key, String encoded_data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {

        byte[] decoded_key = Base64.decode(encoded_key, Base64.NO_WRAP);
        // Encoding to Base64 and decoding again returns the original 16 bytes, so this IV equals
        // the one that doAESEncrypt2 builds from AES_ENCODED_IV_HEX.
        byte[] decoded_iv = Base64.decode(Base64.encodeToString("cashlezzzpayment".getBytes(), Base64.NO_WRAP), Base64.NO_WRAP);
        byte[] decoded_data = Base64.decode(encoded_data, Base64.NO_WRAP);

        IvParameterSpec ips = new IvParameterSpec(decoded_iv);
        SecretKeySpec sks = new SecretKeySpec(decoded_key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, sks, ips);
        byte[] decoded = cipher.doFinal(decoded_data);

        return new String(decoded);
    }

    /**
     * @param src            data text that will be encrypted
     * @param pub            RSA_Public_Key that will encrypt AES key
     * @param agentCodAndPin optional AgentCode and AgentPin prefixed to the result
     * @return pipe-separated RSA-encrypted AES key and AES-encrypted data
     */
    public static String doAESEncryptPOST(String src, RSAPublicKey pub, String agentCodAndPin) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {

        // A fresh random 32-byte key is drawn on every call and held as 64 uppercase hex digits;
        // the receiver gets this hex text, not the raw bytes, after RSA decryption.
        String keyHex = CLHexUtil.byteArrayToHexString(getRandomByteArray(32));

        // Parsing the hex back through CLHexUtil yields the original 32 bytes, and the Base64
        // round trip leaves them unchanged, so the cipher runs AES-256 with exactly the random
        // key.
        byte[] key = Base64.decode(Base64.encodeToString(CLHexUtil.stringToIntByteArray(keyHex), Base64.NO_WRAP), Base64.NO_WRAP);
        String keyVal = null;
        try {
            // The 64 ASCII bytes fit well within the 245-byte PKCS#1 limit of a 2048-bit key; an
            // RSA failure leaves this method as IllegalStateException, since only
            // UnsupportedEncodingException is caught here.
            keyVal = encryptRSA(keyHex.getBytes("UTF-8"), pub);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] iv = Base64.decode(Base64.encodeToString("cashlezzzpayment".getBytes(), Base64.NO_WRAP), Base64.NO_WRAP);

        byte[] data = src.getBytes("UTF-8");

        IvParameterSpec ips = new IvParameterSpec(iv);
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sks, ips);


        byte[] encrypted = cipher.doFinal(data);

        String finalResult;
        // With agent data the result starts with a pipe: agent value A, RSA part R and AES part E
        // give |A|R|E, while without it the result is R|E. A is inserted as given, so a pipe
        // inside it adds a field.
        if (!TextUtils.isEmpty(agentCodAndPin))
            finalResult = "|" + agentCodAndPin + "|" + keyVal + "|" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        else
            finalResult = keyVal + "|" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return finalResult;
    }

    /**
     * Fills a new array from a new SecureRandom instance; length 0 gives an empty array and a
     * negative length throws NegativeArraySizeException.
     */
    private static byte[] getRandomByteArray(int length) {
        byte[] withByteArray = new byte[length];
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(withByteArray);
        return withByteArray;
    }
}
