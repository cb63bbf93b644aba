/*
 * Collects the static cryptographic helpers for keys, license and session key decryption, signing
 * and hashing, all on the IAIK JCE provider that the static initializer names in sIAIKprovider.
 * Key bytes flow from hex strings or lists through the transform2Key overloads, which use
 * getAlgorithmName to map a numeric key type plus key length to an algorithm. Types below 20 yield
 * symmetric SecretKey objects and 20 to 23 yield RSA private keys. The signing and decryption
 * methods branch on the same split of key type and algorithm. The methods that hold a Cipher,
 * Signature or MessageDigest are synchronized on the class, so callers never run two of them at
 * once.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.util.Appender;

import iaik.security.cipher.SecretKey;
import iaik.security.provider.IAIK;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Holds only static state set up once in the static initializer; the private constructor keeps it
 * from being instantiated.
 */
public class BasicCrypto {
    /**
     * Log4j logger for this class, assigned in the static initializer before any method can run.
     */
    private static Logger sLogger;
    /**
     * Snapshot of the registered JCE providers taken at class load; it is refreshed only by
     * setIAIKasPrio1Provider, so later registrations by other code are not seen here.
     */
    private static Provider[] providers;
    /**
     * Provider name passed to every getInstance call that names a provider; set to "IAIK" in the
     * static initializer.
     */
    private static String sIAIKprovider;
    /**
     * Fully qualified class name, used as the prefix of every exception message built here.
     */
    private static String sClassName;
    /**
     * Lower bound of the asymmetric key type range; transform2Key and getAlgorithmName test the
     * same 20 to 23 range with literals.
     */
    public static final int iMIN_ASYM_KEY = 20;
    public static final int iMAX_ASYM_KEY = 23;
    public static final String ALGORITHM_NAME_RSA = "RSA";
    public static final String ALGORITHM_NAME_AES = "AES";
    public static final String ALGORITHM_NAME_DES = "DES";
    public static final String ALGORITHM_NAME_DESede = "DESede";
    public static final String ALGORITHM_NAME_3DES = "3DES";
    /**
     * Cached Class object for this type, filled by the static initializer through loadClass.
     */
    static Class cachedClass;

    /**
     * Private so that only the static methods are used.
     */
    private BasicCrypto() {
    }

    /**
     * Fills len bytes from one SecureRandom, one nextInt call per byte; a negative len fails with
     * NegativeArraySizeException and zero gives an empty array.
     */
    public static byte[] randomValue(int len) {
        byte[] result = new byte[len];
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < len; i++) {
            // The remainder keeps the sign of nextInt, so it lies in -253..253 before the cast;
            // for example nextInt = -300 gives -300 % 254 = -46, stored as byte -46.
            result[i] = (byte) (rnd.nextInt() % 254);
        }
        return result;
    }

    /**
     * Registers the IAIK provider unless it already heads the cached provider list; failures are
     * wrapped in a security exception with code 396.
     */
    public static void setIAIKasPrio1Provider() {
        // Only the first entry is compared, case-insensitively; IAIK sitting at a lower position
        // still triggers a new registration.
        if (!providers[0].getName().equalsIgnoreCase(sIAIKprovider)) {
            try {
                if (sLogger.isEnabledFor(Level.DEBUG)) {
                    sLogger.log(Appender.DEBUG, new StringBuffer().append("Add ").append(sIAIKprovider).append(" as JCE Provider").toString());
                }
                // The false argument is passed on to the IAIK library unchanged; the library
                // decides how and where the provider is inserted.
                IAIK.addAsJDK14Provider(false);
                // Re-reads the providers so that the next call sees the updated order and does not
                // register again.
                providers = Security.getProviders();
            } catch (Exception e) {
                // Any exception from registration, including a runtime one, ends up here with its
                // text attached.
                throw new PSdZSecurityException("P_0_2", 396, new StringBuffer().append(sClassName).append(".setIAIKasPro1provider(): ").append("Exception: ").append(e.toString()).toString(), -1, null, String.valueOf(e.toString()));
            }
        } else if (sLogger.isEnabledFor(Level.DEBUG)) {
            sLogger.log(Appender.DEBUG, new StringBuffer().append(sIAIKprovider).append(" already added as provider!").toString());
        }
    }

    /**
     * Maps a key type and key bytes to a JCA algorithm name; only type 0 looks at the length, the
     * other types are fixed by the type alone, and any type outside 0 and 2 to 7 and 20 to 23 is
     * rejected.
     */
    public static String getAlgorithmName(int iKeyType, byte[] data) {
        String sKeyAlgName = "";
        String sMethodName = ".getAlgorithmName(): ";
        // Null or empty data is refused for every key type, even those whose name does not depend
        // on the data.
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException("P_2_1", 1702, new StringBuffer().append(sClassName).append(".getAlgorithmName(): ").append("NULL arguments aren't allowed; please call with a correct key to check.").toString(), -1);
        }
        // Worked cases: type 0 with 8 bytes gives DES, with 24 bytes gives DESede, with 128 bytes
        // gives RSA; type 0 with 12 or 40 bytes throws code 1701; type 1 or 8 throws code 1702.
        switch (iKeyType) {
            case 0:
                // Type 0 infers the algorithm from length: under 8 throws, over 64 is RSA, 16..24
                // is DESede, exactly 8 is DES, and 9..15 or 25..64 fall to the else branch and
                // throw.
                if (data.length < 8) {
                    throw new PSdZArgumentException("P_2_2", 1700, new StringBuffer().append(sClassName).append(sMethodName).append("Wrong key length of ").append(data.length).append(" for type ").append(iKeyType).toString(), -1);
                } else if (data.length > 64) {
                    sKeyAlgName = "RSA";
                    break;
                } else if (data.length >= 16 && data.length <= 24) {
                    sKeyAlgName = "DESede";
                    break;
                } else if (data.length == 8) {
                    sKeyAlgName = "DES";
                    break;
                } else {
                    throw new PSdZArgumentException("P_2_2", 1701, new StringBuffer().append(sClassName).append(sMethodName).append("Key length ").append(data.length).append(" for key type ").append(iKeyType).append(" is not supported").toString(), -1);
                }
            // Types 2 to 23 ignore the data length; checkKeyLength is the separate length test for
            // them.
            case 2:
                sKeyAlgName = "DES";
                break;
            case 3:
            case 4:
                sKeyAlgName = "DESede";
                break;
            case 5:
            case 6:
            case 7:
                sKeyAlgName = "AES";
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                sKeyAlgName = "RSA";
                break;
            // Type 1 and types 8 to 19 are rejected here along with everything else not listed.
            default:
                throw new PSdZArgumentException("P_4_2", 1702, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid key type ").append(iKeyType).append("! Couldn't return a ").append("valid algorithm name.").toString(), -1);
        }
        return sKeyAlgName;
    }

    /**
     * Returns true only when the length fits the type: 8 bytes for type 2, 16..24 for 3 to 7, more
     * than 192 for 20. Every other ID, including 0 and 21 to 23, is logged as a warning and
     * returns false. A null key fails with NullPointerException before the switch.
     */
    public static boolean checkKeyLength(int ID, byte[] key) {
        int len = key.length;
        boolean boolCheck = false;
        switch (ID) {
            case 2:
                if (len == 8) {
                    boolCheck = true;
                    break;
                }
                break;
            case 3:
            case 4:
                // Types 3 and 4 accept the same 16..24 range that getAlgorithmName uses to infer
                // DESede for type 0.
                if (len >= 16 && len <= 24) {
                    boolCheck = true;
                    break;
                }
                break;
            case 5:
            case 6:
            case 7:
                if (len >= 16 && len <= 24) {
                    boolCheck = true;
                    break;
                }
                break;
            // For type 20 the bound is exclusive, so a 192-byte key returns false and a 193-byte
            // key returns true.
            case 20:
                if (len > 192) {
                    boolCheck = true;
                    break;
                }
                break;
            // Unknown IDs fall through to false after the warning, so callers cannot tell an
            // unknown type from a wrong length.
            default:
                sLogger.warn(new StringBuffer().append("Keylength for key id ").append(ID).append(" doesn't compare ").append("to real key length ").append(len).toString());
                break;
        }
        return boolCheck;
    }

    /**
     * RSA-encrypts data with the public key using PKCS#1 v1.5 padding through the IAIK provider;
     * null data throws code 397, and every JCE failure is rethrown as a security exception.
     */
    public static synchronized byte[] encrypt_WLicenseKey(byte[] data, PublicKey pubKey) throws PSdZSecurityException, PSdZArgumentException {
        String sMethodName = ".encrypt_WLicenseKey(): ";
        if (data == null) {
            throw new PSdZArgumentException("P_2_1", 397, "BasicCrypto.encrypt_WLicenseKey: No Data to encrypt!", -1);
        }
        try {
            // The padding must match decrypt_WLicenseKey, which opens its cipher with the same
            // transformation string.
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", sIAIKprovider);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            c.init(1, pubKey);
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.log(Appender.DEBUG, new StringBuffer().append("Algorithm of RSA encryption object: ").append(c.getAlgorithm()).toString());
            }
            // A single doFinal call, so data must fit one RSA block of the key; longer input
            // surfaces as IllegalBlockSizeException and is rethrown.
            byte[] retVal = c.doFinal(data);
            return retVal;
        } catch (NoSuchAlgorithmException ex) {
            throw new PSdZSecurityException("P_5_1", 398, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of CryptoAlgorithm.").toString(), -1, null, String.valueOf(ex.toString()));
        } catch (NoSuchProviderException ex2) {
            throw new PSdZSecurityException("P_5_1", 399, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append(sIAIKprovider).append("-Provider.").toString(), -1, null, String.valueOf(ex2.toString()));
        } catch (InvalidKeyException ex3) {
            throw new PSdZSecurityException("P_4_2", 400, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex3.toString()));
        } catch (IllegalBlockSizeException ex4) {
            throw new PSdZSecurityException("P_4_9", 400, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex4.toString()));
        } catch (NoSuchPaddingException ex5) {
            throw new PSdZSecurityException("P_4_10", 400, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex5.toString()));
        } catch (BadPaddingException ex6) {
            throw new PSdZSecurityException("P_4_10", 400, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex6.toString()));
        }
    }

    /**
     * Reverses encrypt_WLicenseKey with the private key and returns the plain bytes; each JCE
     * exception maps to its own code from 401 to 406.
     */
    public static synchronized byte[] decrypt_WLicenseKey(byte[] data, PrivateKey testerKey) throws PSdZSecurityException {
        String sMethodName = ".decrypt_WLicenseKey(): ";
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", sIAIKprovider);
            // Mode 2 is Cipher.DECRYPT_MODE; the cast means a private key that is not an
            // RSAPrivateKey fails with ClassCastException, which none of the catch blocks wrap.
            c.init(2, (RSAPrivateKey) testerKey);
            byte[] retVal = c.doFinal(data);
            return retVal;
        } catch (NoSuchAlgorithmException ex) {
            throw new PSdZSecurityException("P_5_1", 401, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of CryptoAlgorithm.").toString(), -1, null, String.valueOf(ex.toString()));
        } catch (NoSuchProviderException ex2) {
            throw new PSdZSecurityException("P_5_1", 402, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append(sIAIKprovider).append("-Provider.").toString(), -1, null, String.valueOf(ex2.toString()));
        } catch (InvalidKeyException ex3) {
            throw new PSdZSecurityException("P_4_2", 403, new StringBuffer().append(sClassName).append(sMethodName).append("Key mismatch. Check, if key is suitable.").toString(), -1, null, String.valueOf(ex3.toString()));
        } catch (IllegalBlockSizeException ex4) {
            throw new PSdZSecurityException("P_4_9", 404, new StringBuffer().append(sClassName).append(sMethodName).append("Illegal block size for en- and decryption.").toString(), -1, null, String.valueOf(ex4.toString()));
        } catch (NoSuchPaddingException ex5) {
            throw new PSdZSecurityException("P_4_10", 405, new StringBuffer().append(sClassName).append(sMethodName).append("Padding is not supported by this crypto algorithm.").toString(), -1, null, String.valueOf(ex5.toString()));
        } catch (BadPaddingException ex6) {
            throw new PSdZSecurityException("P_4_10", 406, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support Padding.").toString(), -1, null, String.valueOf(ex6.toString()));
        }
    }

    /**
     * Hex-string variant: decodes sData with BasicUtils.Hex2Bytes and hands the bytes to the
     * byte-array overload above.
     */
    public static synchronized byte[] decrypt_WLicenseKey(String sData, PrivateKey testerKey) throws PSdZSecurityException, PSdZArgumentException {
        byte[] data = null;
        String sMethodName = ".decrypt_WLicenseKey:() ";
        // Hex2Bytes signals a string it cannot convert by returning null, checked right below and
        // reported with code 407.
        data = BasicUtils.Hex2Bytes(sData);
        if (data == null) {
            throw new PSdZArgumentException("P_2_1", 407, new StringBuffer().append(sClassName).append(sMethodName).append("Couldn't convert String-HEX into byte-Array.").append("Check 'HexStrin = ").append(sData).append("', if really a hex string!").toString(), -1, null, String.valueOf(sData));
        }
        return decrypt_WLicenseKey(data, testerKey);
    }

    /**
     * Decrypts a hex-encoded, wrapped session key with sessionKey in CBC mode and turns the plain
     * bytes into a Key of keyType through transform2Key. Failures in the three stages (cipher
     * lookup, init, doFinal) are reported with distinct codes 409 to 414.
     */
    public static synchronized Key decrypt_WSessionKey(String sData, Key sessionKey, int keyType) throws PSdZSecurityException {
        byte[] bIV = null;
        byte[] data = null;
        Cipher c = null;
        IvParameterSpec ivParamSpec = null;
        String algorithmName = "";
        String sMethodName = ".decrypt_WSessionKey(): ";
        // A string that does not convert stops the method with code 408 before any cipher is
        // created.
        data = BasicUtils.Hex2Bytes(sData);
        if (data == null) {
            throw new PSdZArgumentException("P_2_1", 408, new StringBuffer().append(sClassName).append(sMethodName).append("Couldn't convert String-HEX into byte-Array.").append("Check 'HexStrin = ").append(sData).append("', if really a hex string!").toString(), -1, null, String.valueOf(sData));
        }
        // The wrapping key's own algorithm picks the transformation, for example a DESede key
        // gives "DESede/CBC/PKCS5Padding" and an RSA key gives "RSA/CBC/PKCS1Padding".
        algorithmName = sessionKey.getAlgorithm();
        try {
            if (algorithmName.compareTo("RSA") != 0) {
                c = Cipher.getInstance(new StringBuffer().append(algorithmName).append("/CBC/PKCS5Padding").toString(), sIAIKprovider);
            } else {
                c = Cipher.getInstance(new StringBuffer().append(algorithmName).append("/CBC/PKCS1Padding").toString(), sIAIKprovider);
            }
        } catch (NoSuchAlgorithmException ex) {
            throw new PSdZSecurityException("P_5_1", 409, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of CryptoAlgorithm ").append(algorithmName).append(".").toString(), -1, null, String.valueOf(algorithmName), String.valueOf(ex.toString()));
        } catch (NoSuchProviderException ex2) {
            throw new PSdZSecurityException("P_5_1", 410, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append(sIAIKprovider).append("-Provider.").toString(), -1, null, String.valueOf(ex2.toString()));
        } catch (NoSuchPaddingException ex3) {
            throw new PSdZSecurityException("P_4_10", 411, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex3.toString()));
        }
        try {
            // all-zero IV, as long as the encoded session key
            bIV = new byte[sessionKey.getEncoded().length];
            for (int z = 0; z < bIV.length; z++) {
                bIV[z] = 0;
            }
            ivParamSpec = new IvParameterSpec(bIV);
            // Mode 2 is Cipher.DECRYPT_MODE; the provider rejects an IV it cannot use with
            // InvalidAlgorithmParameterException, reported as code 412.
            c.init(2, sessionKey, ivParamSpec);
        } catch (InvalidKeyException ex4) {
            throw new PSdZSecurityException("P_4_2", 411, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append("RSA").append("-Decryption of JCE-Provider.").toString(), -1, null, String.valueOf(ex4.toString()));
        } catch (InvalidAlgorithmParameterException ex5) {
            throw new PSdZSecurityException("P_4_2", 412, new StringBuffer().append(sClassName).append(sMethodName).append("Could not initialize Cipher Object with given algorithm arameters.").toString(), -1, null, String.valueOf(ex5.toString()));
        }
        byte[] encKey;
        try {
            encKey = c.doFinal(data);
        } catch (IllegalBlockSizeException ex6) {
            throw new PSdZSecurityException("P_4_9", 413, new StringBuffer().append(sClassName).append(sMethodName).append("Illegal block size for en- and decryption.").toString(), -1, null, String.valueOf(ex6.toString()));
        } catch (BadPaddingException ex7) {
            throw new PSdZSecurityException("P_4_10", 414, new StringBuffer().append(sClassName).append(sMethodName).append("Wrong Padding for this crypto algorithm.").toString(), -1, null, String.valueOf(ex7.toString()));
        }
        // The decrypted bytes must pass getAlgorithmName for keyType, so for example type 2 needs
        // a non-empty result and type 0 needs a length it recognises.
        return transform2Key(encKey, keyType);
    }

    /**
     * Reads a two-element list of a decimal key-type string and the key bytes, then builds the key
     * with transform2Key(byte[], int).
     */
    public static Key transform2Key(ArrayList vecSessionKey) throws PSdZArgumentException {
        byte[] keyData = null;
        int ikeyType = -1;
        String sMethodName = ".transform2Key(): ";
        try {
            // Any problem with the list, such as a missing element, a non-String first element or
            // a non-numeric string, ends in the catch below; for example a list of "3" and 24 key
            // bytes becomes a DESede key.
            ikeyType = Integer.parseInt((String) vecSessionKey.get(0));
            keyData = (byte[]) vecSessionKey.get(1);
        } catch (Exception e) {
            throw new PSdZArgumentException("P_4_2", 415, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid key type ! Couldn't generate a key out of it.").toString(), -1);
        }
        return transform2Key(keyData, ikeyType);
    }

    /**
     * Builds a Key from raw bytes: a SecretKey for non-RSA types below 20, a PKCS#8 RSA private
     * key for types 20 to 23, and a raw modulus and exponent RSA key for type 0. Any exception
     * inside the conversion, including ones from byteOrderSwap32, is rewrapped as code 417.
     */
    public static Key transform2Key(byte[] bSessionKey, int ikeyType) throws PSdZSecurityException, PSdZArgumentException {
        String keyType = "";
        String sMethodName = ".transform2Key(): ";
        Object o = null;
        KeyFactory aKeyFactory = null;
        PKCS8EncodedKeySpec privKeySpec = null;
        // getAlgorithmName already throws for unknown types and unsupported type 0 lengths, so
        // those never reach the key builders.
        keyType = getAlgorithmName(ikeyType, bSessionKey);
        if (keyType == null) {
            throw new PSdZArgumentException("P_4_2", 416, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid key type ! ").append("Couldn't get Key Algorithm Name from key type ").append(ikeyType).append(".").toString(), -1, null, String.valueOf(ikeyType));
        }
        try {
            // Covers types 2 to 7 and type 0 keys of 8 or 16..24 bytes; the bytes are wrapped as
            // they are, without a length check.
            if (keyType.compareToIgnoreCase("RSA") != 0 && ikeyType < 20) {
                o = new SecretKey(bSessionKey, keyType);
            } else if (keyType.compareToIgnoreCase("RSA") == 0 && ((ikeyType >= 20) & (ikeyType <= 23))) {
                aKeyFactory = KeyFactory.getInstance("RSA", sIAIKprovider);
                privKeySpec = new PKCS8EncodedKeySpec(bSessionKey);
                PrivateKey privKey = aKeyFactory.generatePrivate(privKeySpec);
                o = privKey;
            } else if (keyType.compareToIgnoreCase("RSA") == 0 && ikeyType == 0) {
                // raw key: first half modulus, second half private exponent, both in 32-bit little-endian word order
                RSAPrivateKeySpec spec = null;
                // Half the input for each part, so an odd length drops the last byte; for example
                // 128 input bytes give a 64-byte modulus and a 64-byte exponent.
                int len = bSessionKey.length / 2;
                byte[] mod = new byte[len];
                byte[] exp = new byte[len];
                byte[] bMod = new byte[len + 1];
                byte[] bExp = new byte[len + 1];
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                for (int i = 0; i < len; i++) {
                    mod[i] = bSessionKey[i];
                    exp[i] = bSessionKey[len + i];
                }
                // Each half's length must be a multiple of 4 or byteOrderSwap32 throws; for
                // example modulus bytes 01 02 03 04 05 06 07 08 become 05 06 07 08 01 02 03 04.
                mod = byteOrderSwap32(mod);
                exp = byteOrderSwap32(exp);
                // A leading zero byte makes BigInteger read the value as positive even when its
                // first byte is 0x80 or above; the swapped example above becomes 00 05 06 07 08 01
                // 02 03 04.
                byteOut.write(0);
                byteOut.write(mod);
                bMod = byteOut.toByteArray();
                byteOut.reset();
                byteOut.write(0);
                byteOut.write(exp);
                bExp = byteOut.toByteArray();
                byteOut.reset();
                byteOut.close();
                // The exponent and modulus are built from the same zero-prefixed layout, each from
                // its own half of the input.
                BigInteger privExp = new BigInteger(bExp);
                BigInteger modulus = new BigInteger(bMod);
                spec = new RSAPrivateKeySpec(modulus, privExp);
                aKeyFactory = KeyFactory.getInstance("RSA", sIAIKprovider);
                RSAPrivateKey privKey2 = (RSAPrivateKey) aKeyFactory.generatePrivate(spec);
                o = privKey2;
            }
            // If none of the three branches matched, o is still null and null is returned.
            return (Key) o;
        } catch (Exception ex) {
            throw new PSdZArgumentException("P_4_2", 417, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid key value ! Couldn't generate a ").append(keyType).append("-Key out of it.").toString(), -1, null, String.valueOf(keyType), String.valueOf(ex.toString()));
        }
    }

    /**
     * Hex-string variant of transform2Key; a string Hex2Bytes cannot convert throws code 415, the
     * same code as a malformed list.
     */
    public static Key transform2Key(String sKey, int ikeyType) throws PSdZArgumentException {
        byte[] keyData = null;
        String sMethodName = ".transform2Key(): ";
        keyData = BasicUtils.Hex2Bytes(sKey);
        if (keyData == null) {
            throw new PSdZArgumentException("P_4_2", 415, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid key type ! Couldn't generate a key out of it.").toString(), -1);
        }
        return transform2Key(keyData, ikeyType);
    }

    /**
     * Produces a challenge response: for a non-RSA key with type below 20 it is hash(key |
     * challenge | key), otherwise the hash of the challenge is raw-RSA-transformed with the
     * private key. hashAlgorithm must be a digest name the IAIK provider knows.
     */
    public static synchronized byte[] signDataAuS(int ikeyType, Key signingKey, byte[] pChallenge, String hashAlgorithm) throws PSdZSecurityException {
        MessageDigest md = null;
        byte[] data = null;
        byte[] hashedData = null;
        byte[] signedData = null;
        int i = 0;
        String sMethodName = ".signDataAuS(): ";
        try {
            md = MessageDigest.getInstance(hashAlgorithm, sIAIKprovider);
        } catch (NoSuchAlgorithmException ex) {
            throw new PSdZSecurityException("P_4_3", 418, new StringBuffer().append(sClassName).append(sMethodName).append("Hash Algorithm ").append(hashAlgorithm).append(" not supported! ").append(ex.toString()).toString(), -1, null, String.valueOf(hashAlgorithm), String.valueOf(ex.toString()));
        } catch (NoSuchProviderException ex2) {
            throw new PSdZSecurityException("P_4_3", 419, new StringBuffer().append(sClassName).append(sMethodName).append("Provider ").append(sIAIKprovider).append(" not supported! ").append(ex2.toString()).toString(), -1, null, String.valueOf(ex2.toString()));
        }
        // Both conditions are needed for the symmetric branch; an RSA key or any type of 20 or
        // more goes to the RSA branch, which casts the key to RSAPrivateKey.
        if (ikeyType < 20 && signingKey.getAlgorithm().compareTo("RSA") != 0) {
            // symmetric key: hash(key | challenge | key)
            byte[] flatKey = signingKey.getEncoded();
            if (flatKey == null) {
                throw new PSdZSecurityException(420, "Invalid signature key given.", -1);
            }
            // For a 16-byte key and an 8-byte challenge the buffer is 40 bytes: key at 0..15,
            // challenge at 16..23, key again at 24..39.
            data = new byte[flatKey.length + pChallenge.length + flatKey.length];
            // Start of the trailing key copy, which the first loop writes in the same pass as the
            // leading copy.
            int secKeyPos = data.length - flatKey.length;
            for (i = 0; i < flatKey.length; i++) {
                data[i] = flatKey[i];
                data[secKeyPos + i] = flatKey[i];
            }
            // Fills the middle gap with the challenge; a null pChallenge fails with
            // NullPointerException when the buffer is sized above.
            for (i = flatKey.length; i < secKeyPos; i++) {
                data[i] = pChallenge[i - flatKey.length];
            }
            signedData = md.digest(data);
        } else {
            // Digest of the challenge alone; this is the value that gets signed in the RSA branch.
            byte[] extChallenge = md.digest(pChallenge);
            // Builds the hex dumps only when debug is on; the challenge dump is capped at the
            // digest length, so a longer challenge is cut off in the log.
            if (sLogger.isEnabledFor(Appender.DEBUG)) {
                String tmp = " ";
                String tmp2 = " ";
                for (int ii = 0; ii < extChallenge.length; ii++) {
                    tmp = new StringBuffer().append(tmp).append("0x").append(BasicUtils.HexCode(extChallenge[ii])).append(" ").toString();
                    if (ii < pChallenge.length) {
                        tmp2 = new StringBuffer().append(tmp2).append("0x").append(BasicUtils.HexCode(pChallenge[ii])).append(" ").toString();
                    }
                }
                if (sLogger.isEnabledFor(Level.DEBUG)) {
                    sLogger.log(Appender.DEBUG, new StringBuffer().append("challenge:            ").append(tmp2).toString());
                    sLogger.log(Appender.DEBUG, new StringBuffer().append("MD5 hash of challenge:").append(tmp).toString());
                }
            }
            // raw RSA over the zero-padded hash, byte order reversed
            RSAPrivateKey privKey = (RSAPrivateKey) signingKey;
            // Buffer size in bytes from the modulus bit length; a 1024-bit modulus gives 128, and
            // for example a 16-byte digest leaves 112 zero bytes after it.
            int keyLength = privKey.getModulus().bitLength() / 8;
            byte[] tbsBuffer = new byte[keyLength];
            // Assumes the digest is no longer than keyLength; a longer digest would write past the
            // buffer and throw ArrayIndexOutOfBoundsException.
            for (i = 0; i < extChallenge.length; i++) {
                tbsBuffer[i] = extChallenge[i];
            }
            for (i = extChallenge.length; i < keyLength; i++) {
                tbsBuffer[i] = 0;
            }
            try {
                // NoPadding means the provider applies no padding scheme; the zero fill and
                // reversal above form the whole encoding, and mode 1 is Cipher.ENCRYPT_MODE with
                // the private key.
                Cipher c = Cipher.getInstance("RSA/CBC/NoPadding", sIAIKprovider);
                c.init(1, privKey);
                // After reversal the digest bytes sit at the end of the block in reverse order,
                // with the zeros in front.
                signedData = c.doFinal(byteOrderSwap(tbsBuffer));
            } catch (NoSuchAlgorithmException ex3) {
                throw new PSdZSecurityException("P_5_1", 421, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of CryptoAlgorithm. ").toString(), -1, null, String.valueOf(ex3.toString()));
            } catch (NoSuchProviderException ex4) {
                throw new PSdZSecurityException("P_5_1", 422, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append(sIAIKprovider).append("-Provider. ").toString(), -1, null, String.valueOf(ex4.toString()));
            } catch (InvalidKeyException ex5) {
                throw new PSdZSecurityException("P_4_2", 423, new StringBuffer().append(sClassName).append(sMethodName).append("Key mismatch. Check, if key is suitable. ").toString(), -1, null, String.valueOf(ex5.toString()));
            } catch (IllegalBlockSizeException ex6) {
                throw new PSdZSecurityException("P_4_9", 424, new StringBuffer().append(sClassName).append(sMethodName).append("Illegal block size for en- and decryption. ").toString(), -1, null, String.valueOf(ex6.toString()));
            } catch (NoSuchPaddingException ex7) {
                throw new PSdZSecurityException("P_4_10", 425, new StringBuffer().append(sClassName).append(sMethodName).append("Padding is not supported by this crypto algorithm. ").toString(), -1, null, String.valueOf(ex7.toString()));
            } catch (BadPaddingException ex8) {
                throw new PSdZSecurityException("P_4_10", 426, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support Padding.").toString(), -1, null, String.valueOf(ex8.toString()));
            }
        }
        return signedData;
    }

    /**
     * Same two schemes as signDataAuS, for arbitrary data, but null or empty data is refused with
     * code 427 before any digest is looked up.
     */
    public static synchronized byte[] signData(int ikeyType, Key signingKey, byte[] pData, String hashAlgorithm) throws PSdZSecurityException, PSdZArgumentException {
        MessageDigest md = null;
        byte[] hashedData = null;
        byte[] signedData = null;
        int i = 0;
        String sMethodName = ".signData(): ";
        // This check is what signDataAuS lacks; an empty challenge passes there but not here.
        if (pData == null || pData.length == 0) {
            throw new PSdZArgumentException("P_2_1", 427, "BasicCrypto.signData():There is no data to sign. Only a data array with content can be signed!", -1);
        }
        try {
            md = MessageDigest.getInstance(hashAlgorithm, sIAIKprovider);
        } catch (NoSuchAlgorithmException ex) {
            throw new PSdZSecurityException("P_4_3", 428, new StringBuffer().append(sClassName).append(sMethodName).append("Hash Algorithm ").append(hashAlgorithm).append(" not supported!").toString(), -1, null, String.valueOf(hashAlgorithm), String.valueOf(ex.toString()));
        } catch (NoSuchProviderException ex2) {
            throw new PSdZSecurityException("P_4_3", 429, new StringBuffer().append(sClassName).append(sMethodName).append("Provider ").append(sIAIKprovider).append(" not supported!").toString(), -1, null, String.valueOf(ex2.toString()));
        }
        // Same branch rule as signDataAuS: only a non-RSA key with type below 20 gets the keyed
        // hash.
        if (ikeyType < 20 && signingKey.getAlgorithm().compareTo("RSA") != 0) {
            byte[] flatKey = signingKey.getEncoded();
            if (flatKey == null) {
                throw new PSdZSecurityException(420, "Invalid signature key given.", -1);
            }
            // Feeding key, data, key in three update calls yields the same digest as hashing the
            // concatenated buffer that signDataAuS builds.
            md.update(flatKey);
            md.update(pData);
            md.update(flatKey);
            signedData = md.digest();
        } else {
            // The digest of the data is placed at the start of a modulus-sized zero buffer and
            // reversed before the private-key operation, exactly as in signDataAuS.
            byte[] extChallenge = md.digest(pData);
            RSAPrivateKey privKey = (RSAPrivateKey) signingKey;
            // Integer division by 8, so a 1023-bit modulus gives 127 bytes.
            int keyLength = privKey.getModulus().bitLength() / 8;
            byte[] tbsBuffer = new byte[keyLength];
            for (i = 0; i < extChallenge.length; i++) {
                tbsBuffer[i] = extChallenge[i];
            }
            for (i = extChallenge.length; i < keyLength; i++) {
                tbsBuffer[i] = 0;
            }
            try {
                Cipher c = Cipher.getInstance("RSA/CBC/NoPadding", sIAIKprovider);
                c.init(1, privKey);
                // The result has the cipher's output length, normally the modulus size in bytes.
                signedData = c.doFinal(byteOrderSwap(tbsBuffer));
            } catch (NoSuchAlgorithmException ex3) {
                throw new PSdZSecurityException("P_5_1", 421, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of CryptoAlgorithm.").toString(), -1, null, String.valueOf(ex3.toString()));
            } catch (NoSuchProviderException ex4) {
                throw new PSdZSecurityException("P_5_1", 422, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support of ").append(sIAIKprovider).append("-Provider.").toString(), -1, null, String.valueOf(ex4.toString()));
            } catch (InvalidKeyException ex5) {
                throw new PSdZSecurityException("P_4_2", 423, new StringBuffer().append(sClassName).append(sMethodName).append("Key mismatch. Check, if key is suitable.").toString(), -1, null, String.valueOf(ex5.toString()));
            } catch (IllegalBlockSizeException ex6) {
                throw new PSdZSecurityException("P_4_9", 424, new StringBuffer().append(sClassName).append(sMethodName).append("Illegal block size for en- and decryption.").toString(), -1, null, String.valueOf(ex6.toString()));
            } catch (NoSuchPaddingException ex7) {
                throw new PSdZSecurityException("P_4_10", 425, new StringBuffer().append(sClassName).append(sMethodName).append("Padding is not supported by this crypto algorithm.").toString(), -1, null, String.valueOf(ex7.toString()));
            } catch (BadPaddingException ex8) {
                throw new PSdZSecurityException("P_4_10", 426, new StringBuffer().append(sClassName).append(sMethodName).append("Unsufficient support Padding.").toString(), -1, null, String.valueOf(ex8.toString()));
            }
        }
        return signedData;
    }

    /**
     * Signs with standard primitives instead of the hand-built schemes: an HMAC for symmetric keys
     * and a JCA Signature for RSA keys. The same key-type and algorithm test as signData picks the
     * branch.
     */
    public static synchronized byte[] signDataRFC2104(int ikeyType, Key signingKey, byte[] pData, String hashAlgorithm) throws PSdZSecurityException {
        Signature sigObj = null;
        Mac doSign = null;
        byte[] data = null;
        byte[] hashedData = null;
        byte[] signedData = null;
        String keyAlgorithm = "";
        String signingAlgorithm = "";
        String sMethodName = ".signDataRFC2104(): ";
        // A null pData is handed on to Mac or Signature, which then decide the outcome.
        if (ikeyType < 20 && signingKey.getAlgorithm().compareTo("RSA") != 0) {
            try {
                // The Mac is looked up from the registered providers without naming one, so the
                // provider order that setIAIKasPrio1Provider changes affects which implementation
                // is found; every failure here is reported as code 430.
                doSign = Mac.getInstance(new StringBuffer().append("HMAC/").append(hashAlgorithm).toString());
                doSign.init(signingKey);
                signedData = doSign.doFinal(pData);
            } catch (Exception e) {
                throw new PSdZSecurityException("P_4_3", 430, new StringBuffer().append(sClassName).append(sMethodName).append("Failure calculating genHMAC_RFC2104").toString(), -1, null, String.valueOf(e.toString()));
            }
        } else {
            // Takes the key algorithm from getAlgorithmName on the encoded key; for types 20 to 23
            // that is always "RSA", while type 0 goes by the encoded length.
            keyAlgorithm = getAlgorithmName(ikeyType, signingKey.getEncoded());
            // For example hashAlgorithm "SHA1" with an RSA key gives the Signature name
            // "SHA1/RSA", resolved through the IAIK provider.
            signingAlgorithm = new StringBuffer().append(hashAlgorithm).append("/").append(keyAlgorithm).toString();
            try {
                sigObj = Signature.getInstance(signingAlgorithm, sIAIKprovider);
            } catch (NoSuchAlgorithmException ex) {
                throw new PSdZSecurityException("P_4_3", 431, new StringBuffer().append(sClassName).append(sMethodName).append("Signing algorithm (").append(hashAlgorithm).append("/").append(keyAlgorithm).append(") not supported. ").toString(), -1, null, String.valueOf(hashAlgorithm), String.valueOf(keyAlgorithm), String.valueOf(ex.toString()));
            } catch (NoSuchProviderException ex2) {
                throw new PSdZSecurityException("P_4_3", 432, new StringBuffer().append(sClassName).append(sMethodName).append("Configuration error. ").append(sIAIKprovider).append(" missing.").toString(), -1, null, String.valueOf(ex2.toString()));
            }
            try {
                // The cast requires a PrivateKey; a key of another kind fails with
                // ClassCastException, which is not wrapped.
                sigObj.initSign((PrivateKey) signingKey);
                sigObj.update(pData);
                signedData = sigObj.sign();
            } catch (InvalidKeyException ex3) {
                throw new PSdZSecurityException("P_4_3", 433, new StringBuffer().append(sClassName).append(sMethodName).append("Invalid signing key.").toString(), -1, null, String.valueOf(ex3.toString()));
            } catch (SignatureException ex4) {
                throw new PSdZSecurityException("P_4_3", 434, new StringBuffer().append(sClassName).append(sMethodName).append("Error during sign-process.").toString(), -1, null, String.valueOf(ex4.toString()));
            }
        }
        return signedData;
    }

    /**
     * Returns a new array with all bytes in reverse order, for example 01 02 03 becomes 03 02 01;
     * the input is left unchanged.
     */
    public static byte[] byteOrderSwap(byte[] in) {
        byte[] baTmp = new byte[in.length];
        for (int j = 0; j < in.length; j++) {
            baTmp[j] = in[(in.length - 1) - j];
        }
        return baTmp;
    }

    /**
     * Returns a new array with the order of 4-byte words reversed while each word keeps its byte
     * order; a length that is not a multiple of 4 throws code 435, and an empty array gives an
     * empty result.
     */
    public static byte[] byteOrderSwap32(byte[] bSWAP) {
        int i = 0;
        int iBytesInLong = 4;
        String sMethodName = ".byteOrderSwap32(): ";
        // The check runs before any copying, so the output never holds a partial word.
        if (bSWAP.length % iBytesInLong != 0) {
            throw new PSdZArgumentException("P_5_1", 435, new StringBuffer().append(sClassName).append(sMethodName).append("Illegal processor word length: ").append(iBytesInLong).append("; word length must be a multible of 8!").toString(), -1);
        }
        // reverse the order of the 4-byte words, keeping the bytes within each word
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // Walks from the last word back to the first; for 12 bytes the offsets are 8, 4, 0.
        for (i = bSWAP.length - iBytesInLong; i >= 0; i -= iBytesInLong) {
            byteOut.write(bSWAP, i, iBytesInLong);
        }
        return byteOut.toByteArray();
    }

    /**
     * Shortcut for hash with the "SHA-1" digest name, with the same exceptions.
     */
    public static byte[] hashSHA1(byte[] text) throws PSdZSecurityException, PSdZArgumentException {
        return hash(text, "SHA-1");
    }

    /**
     * Digests text in one call with the named algorithm from the IAIK provider; null text throws
     * code 436, and any lookup or digest failure is rewrapped as code 437.
     */
    public static byte[] hash(byte[] text, String digestAlg) throws PSdZSecurityException, PSdZArgumentException {
        MessageDigest digAlg = null;
        byte[] digest = null;
        String sMethodName = ".hash(): ";
        // An empty array is accepted and yields the digest of no input.
        if (text == null) {
            throw new PSdZArgumentException("P_2_1", 436, new StringBuffer().append(sClassName).append(sMethodName).append("Nothing to hash!").toString(), -1);
        }
        try {
            // A new MessageDigest per call, so no digest state is shared between calls.
            digAlg = MessageDigest.getInstance(digestAlg, sIAIKprovider);
            digest = digAlg.digest(text);
            if (sLogger.isEnabledFor(Level.DEBUG)) {
                sLogger.log(Appender.DEBUG, new StringBuffer().append("Provider Name: ").append(digAlg.getProvider()).toString());
                sLogger.log(Appender.DEBUG, new StringBuffer().append("Algorithm: ").append(digAlg.getAlgorithm()).toString());
            }
            return digest;
        } catch (Exception ex) {
            throw new PSdZSecurityException("P_4_3", 437, new StringBuffer().append(sClassName).append(sMethodName).append("Faild to generate hash value from ").append(text).append("with algorithm ").append(digestAlg).append(". ").toString(), -1, null, String.valueOf(text), String.valueOf(digestAlg), String.valueOf(ex.toString()));
        }
    }

    static {
        // Sets up all shared static state; it must finish before any method runs, because every
        // method reads sIAIKprovider or sClassName and several read sLogger.
        Class clazz;
        if (cachedClass == null) {
            clazz = loadClass("com.torvatec.psdz.security.impl.BasicCrypto");
            cachedClass = clazz;
        } else {
            clazz = cachedClass;
        }
        sLogger = Logger.getLogger(clazz);
        // Takes the provider snapshot that setIAIKasPrio1Provider later compares against.
        providers = Security.getProviders();
        // The single place that fixes the provider name used by every getInstance call in the
        // class.
        sIAIKprovider = "IAIK";
        // cachedClass was set a few lines above, so this reuses it rather than loading the class
        // again.
        Class clazz2 = cachedClass == null ? (cachedClass = loadClass("com.torvatec.psdz.security.impl.BasicCrypto")) : cachedClass;
        sClassName = clazz2.getName();
    }

    /**
     * Loads a class by name with Class.forName, turning ClassNotFoundException into a
     * NoClassDefFoundError that carries the original cause.
     */
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, so the outer catch and rethrow are what let it
                // leave a method that declares no checked exceptions.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without the compiler requiring it to be declared, by casting it to the
     * inferred type T; the RuntimeException return type lets callers write throw rethrow(x)
     * although the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T  {
        throw (T)thrown;
    }
}
