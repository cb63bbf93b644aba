/*
 * Static cryptographic helpers that turn numeric key type ids and raw or hex key bytes into JCA
 * keys and use them to encrypt, decrypt, sign and hash. getAlgorithmName maps a type id to an
 * algorithm name after checkKeyLength validates the length, and toKey relies on both before
 * building a SecretKeySpec, a PKCS#8 private key or a raw RSA key. The signing methods cover
 * several schemes: raw RSA over a reversed, zero-padded hash, a keyed hash or HMAC for symmetric
 * keys, ECDSA, EdDSA and RSA-PSS, plus word-order swapping and a length prefix for the older
 * layout. The static initializer registers the IAIK providers before any of these methods run.
 * Failures are rethrown as SecLibArgumentException or SecLibSecurityException carrying an error
 * code.
 */
package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.asn1.CodingException;
import iaik.asn1.structures.AlgorithmID;
import iaik.pkcs.pkcs1.RSAPssParameterSpec;
import iaik.security.ec.common.ECPrivateKey;
import iaik.security.ec.eddsa.EdDSAPrivateKey;
import iaik.security.ec.provider.ECCelerate;
import iaik.security.provider.IAIK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * This class provides basic crypto functions
 */
public final class BasicCrypto {

    /**
     * Assigned in the static block, after both providers are registered, so every static method
     * can log.
     */
    private static final Logger logger;

    /**
     * Zero IV used by decrypt for every key whose encoding is not 8 bytes long, matching the
     * 16-byte AES block.
     */
    private static final IvParameterSpec zeroIv16 = new IvParameterSpec(new byte[]{
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    });
    /**
     * Zero IV used by decrypt when the encoded key is exactly 8 bytes, matching the 8-byte DES
     * block.
     */
    private static final IvParameterSpec zeroIv8 =  new IvParameterSpec(new byte[]{
        0, 0, 0, 0, 0, 0, 0, 0
    });

    /** min key type for asymmetric (RSA) keys */
    public static final int iMIN_ASYM_KEY = 20;
    /** max key type for asymmetric (RSA) keys */
    public static final int iMAX_ASYM_KEY = 25;

    /** min key type for EC key algorithms */
    public static final int MIN_ECC_KEY = 40;
    /** max key type for EC key algorithms */
    public static final int MAX_ECC_KEY = 42;

    /** key type for EdDSA 25519 */
    public static final int KEY_TYPE_FOR_EdDSA25519 = 50;
    /** key type for EdDSA 448 */
    public static final int KEY_TYPE_FOR_EdDSA448 = 51;
    
    /** name of the RSA algorithm */
    public static final String ALGORITHM_NAME_RSA = "RSA";
    /** name of the AES algorithm */
    public static final String ALGORITHM_NAME_AES = "AES";
    /** name of the DES algorithm */
    public static final String ALGORITHM_NAME_DES = "DES";
    /** DESede */
    public static final String ALGORITHM_NAME_DESede = "DESede";
    /** 3DES */
    public static final String ALGORITHM_NAME_3DES = "3DES";
    /** name of the EC algorithm */
    public static final String ALGORITHM_NAME_EC = "EC";
    /** name of the EdDSA algorithm */
    public static final String ALGORITHM_NAME_EDDSA = "EdDSA";
    
    /**
     * Digest name that hashSHA1 passes to MessageDigest.getInstance; it must be resolvable by a
     * registered provider.
     */
    public static final String pSHA1 = "SHA1";

    static {
        // Provider registration runs once when the class loads. signEcdsaData and signEdDSAData
        // request the provider named "IAIK ECCelerate" explicitly, so it must already be
        // registered when they are called.
        IAIK.addAsProvider();
        ECCelerate.addAsProvider();
        logger = LoggerFactory.create();
    }

    /**
     * private constructor
     */
    private BasicCrypto() {
        // private constructor to prevent instantiation
    }

    /**
     * Gets the name of the encryption algorithm from key type.
     *
     * @param iKeyType  A key type id
     * @param abKey     The key data as byte array
     * @return          The name of the algorithm that belongs to the given key type.
     */
    public static String getAlgorithmName(int iKeyType, byte[] abKey) {
        String algName = "";
        // check input criteria
        if (abKey == null || abKey.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK);
        }
        // check key length if possible
        if (iKeyType > 0) {
            // The length is checked only for positive types, because checkKeyLength always returns
            // false for type 0. Any positive id that checkKeyLength does not know (for example 10)
            // also fails here with KEY_LENGTH_FOR_KEY_TYPE_IS_NOT_SUPPORTED. As a result, the
            // default branch's INVALID_KEY_TYPE error is reached only by negative ids. Example:
            // type 5 with a 20-byte key passes the 16..32 check and becomes AES.
            if (!checkKeyLength(iKeyType, abKey)) {
                throw new SecLibArgumentException(SecLibErrorCodes.KEY_LENGTH_FOR_KEY_TYPE_IS_NOT_SUPPORTED,
                        new Object[] {abKey.length, iKeyType});
            }
        }
        // Types 2 to 7 name symmetric algorithms directly. Type 0 has no fixed algorithm and
        // guesses one from the key length.
        switch (iKeyType) { // NOSONAR. Switch statement will never have less than 3 lines
        case 2:
            algName = "DES";
            break;
        case 3:
            algName = "DESede";
            break;
        case 4:
            algName = "DESede";
            break;
        case 5:
            algName = "AES";
            break;
        case 6:
            algName = "AES";
            break;
        case 7:
            algName = "AES";
            break;
        // For type 0, keys of up to 64 bytes are treated as symmetric: 16 to 24 bytes give DESede,
        // 8 bytes give DES, and any other length such as 32 is rejected. A key longer than 64
        // bytes, for example 128 bytes, is taken as a raw RSA key, which toKey decodes in its
        // type-0 branch.
        case 0:
            if (abKey.length <= 64) {
                if (abKey.length >= 16 && abKey.length <= 24) {
                    algName = "DESede";
                } else if (abKey.length == 8) {
                    algName = "DES";
                } else {
                    throw new SecLibArgumentException(SecLibErrorCodes.KEY_LENGTH_FOR_KEY_TYPE_IS_NOT_SUPPORTED,
                            new Object[] {abKey.length, iKeyType});
                }
            } else {
                algName = "RSA";
            }
            break;
        // Ranges come from the public constants: 20 to 25 give RSA, 40 to 42 give EC, and 50 or 51
        // give EdDSA.
        default:
            if (iKeyType >= iMIN_ASYM_KEY && iKeyType <= iMAX_ASYM_KEY) {
                algName = "RSA";
            } else if (iKeyType >= MIN_ECC_KEY && iKeyType <= MAX_ECC_KEY) {
                algName = "EC";
            } else if (iKeyType == KEY_TYPE_FOR_EdDSA25519 || iKeyType == KEY_TYPE_FOR_EdDSA448) {
                algName = "EdDSA";
            } else {
                throw new SecLibArgumentException(
                        SecLibErrorCodes.INVALID_KEY_TYPE_COULDN_T_RETURN_A_VALID_ALGORITHM_NAME,
                        new Object[] {iKeyType});
            }
        }
        
        // Every path either assigns a non-empty name or throws, so callers never receive an empty
        // string.
        return algName;
    }

    /**
     * Compare the length of a key with the length expected in a specific case.
     *
     * @param iKeyID
     *            the used key id
     * @param abKeyValue
     *            the key value as byte-array
     * @return true, if key matches the expectations
     */
    public static boolean checkKeyLength(int iKeyID, byte[] abKeyValue) {
        boolean retVal = false;
        int len = abKeyValue.length;
        // An empty array is rejected with an exception rather than returning false.
        if (abKeyValue.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK);
        }
        switch (iKeyID) {
            // Only minimum lengths are enforced for asymmetric types, because these bytes are
            // encoded private keys that toKey later parses as PKCS#8. EdDSA 25519 needs at least
            // 48 bytes.
            case 50: // KEY_TYPE_FOR_EdDSA25519
                if (len >= 48) {
                    retVal = true;
                }
                break;
            // EdDSA 448, the EC range and the RSA range all share the rule of at least 64 bytes.
            case 51: // KEY_TYPE_FOR_EdDSA448
            case 40: // MIN_ECC_KEY
            case 41:
            case 42: // MAX_ECC_KEY
            case 20: // iMIN_ASYM_KEY
            case 21:
            case 22:
            case 23:
            case 24:
            case 25: // iMAX_ASYM_KEY
                if (len >= 64) {
                    retVal = true;
                }
                break;
            // DES keys must be exactly 8 bytes.
            case 2: // DES
                if (len == 8) {
                    retVal = true;
                }
                break;
            // DESede accepts any length from 16 to 24 bytes inclusive.
            case 3: // 3DES
            case 4: // 3DES
                if (len >= 16 && len <= 24) {
                    retVal = true;
                }
                break;
            // AES accepts any length from 16 to 32 bytes inclusive, so 20 or 30 bytes also pass
            // here.
            case 5: // AES-128, AES-192, AES-256
            case 6:
            case 7:
                if (len >= 16 && len <= 32) {
                    retVal = true;
                }
                break;
            // Type 0 always yields false. This is why getAlgorithmName skips the length check for
            // it and decides by length itself.
            case 0:
                logger.info("For key type " + iKeyID + " is no check possible; therefore return false!");
                break;
            // An unknown id returns false after a warning. getAlgorithmName turns that result into
            // an exception.
            default:
                logger.warn("Keylength for key id " + iKeyID + " doesn't compare to real key length " + len);
                break;
        }
        return retVal;
    }

    /**
     * Encrypts data with RSA algorithm like used in license.
     *
     * @param abData     Data to be encrypted
     * @param publicKey Target-Public-Key
     * @return          Encrypted Data
     */
    public static byte[] encryptWithLicense(byte[] abData, PublicKey publicKey) {
        Cipher cipher;
        // Null or empty input is rejected before any cipher is created.
        if (abData == null || abData.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_NO_DATA_TO_ENCRYPT);
        }
        try {
            // PKCS#1 v1.5 encryption limits the input to the modulus size minus 11 bytes. Longer
            // data fails in doFinal with IllegalBlockSizeException, which is reported below with
            // the RSA algorithm name.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(abData);
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        } catch (InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        } catch (IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        } catch (NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        } catch (BadPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        }
    }

    /**
     * Decrypts data with RSA algorithm like used in license.
     *
     * @param  abData    Data to be decrypted
     * @param  privKey   Device-Private Key
     * @return           Decrypted Data
     */
    public static byte[] decryptWithLicense(byte[] abData, PrivateKey privKey) {
        try {
            // Unlike encryptWithLicense, this method does not check the input first; the cipher
            // receives it as given.
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            c.init(Cipher.DECRYPT_MODE, privKey);
            return c.doFinal(abData);
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e,
                    new Object[] {ALGORITHM_NAME_RSA});
        } catch (InvalidKeyException e) {
            // A key that the RSA cipher refuses is reported as a mismatch with the selected key.
            throw new SecLibSecurityException(SecLibErrorCodes.KEY_MISMATCH_COULDN_T_DECRYPT_DATA_WITH_SELECTED_TESTER_KEY, e);
        } catch (IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
        } catch (NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e);
        } catch (BadPaddingException e) {
            // With PKCS#1 padding, a padding failure on decryption usually means a wrong private
            // key or damaged ciphertext.
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e);
        }
    }

    /**
     * Decrypts data with RSA algorithm like used in license.
     *
     * @param  sHexData    Data to be decrypted as hex string
     * @param  privKey     Device-Private Key
     * @return              Decrypted Data
     */
    public static byte[] decryptWithLicense(String sHexData, PrivateKey privKey) {
        // A null result from hex2Bytes is treated as a string that could not be converted, and the
        // offending string is included in the error.
        byte[] abData = BasicUtils.hex2Bytes(sHexData);
        if (abData == null) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN_IF_REALLY_A_HEX_STRING,
                    new Object[] {sHexData});
        }
        return decryptWithLicense(abData, privKey);
    }

    /**
     * Decrypts a key with the session key.
     *
     * @param  key         Key decryped with cig key
     * @param cigKey Cig key of selected device instance (selection performed by user)
     * @return             the decrypted key
     */
    public static Key decryptWithSessionKey(PdxKey key, Key cigKey) {
        Cipher c = null;
        String sAlgoritmName = "";
        byte[] message;
        byte[] decryptedvalue;
        byte[] keyBytes;
        byte[] abIV;
        // The encrypted key material arrives as hex inside the PdxKey. Unconvertible hex is
        // rejected before any cipher work.
        byte[] abAlphaData = BasicUtils.hex2Bytes(key.getHexKeyData());
        if (abAlphaData == null) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN_IF_REALLY_A_HEX_STRING,
                    new Object[] {key.getHexKeyData()});
        }

        message = abAlphaData;
        // The algorithm of the decrypting key alone decides the transformation: "RSA" gets PKCS1
        // padding, and every other algorithm gets CBC with PKCS5 padding.
        sAlgoritmName = cigKey.getAlgorithm();

        try {
            if (sAlgoritmName.compareTo("RSA") != 0) {
                c = Cipher.getInstance(sAlgoritmName + "/CBC/PKCS5Padding");
            } else {
                c = Cipher.getInstance(sAlgoritmName + "/CBC/PKCS1Padding");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e, new Object[] {sAlgoritmName});
        } catch (NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] {ALGORITHM_NAME_RSA});
        }
        // The IV is all zeros and as long as the encoded key, so a 16-byte AES key yields a
        // 16-byte IV that fits the AES block. An IV length the cipher does not accept surfaces
        // from init as InvalidAlgorithmParameterException.
        keyBytes = cigKey.getEncoded();
        abIV = new byte[keyBytes.length];
        for (int i = 0; i < abIV.length; i++) {
            abIV[i] = (byte) 0x00;
        }
        IvParameterSpec ivspec = new IvParameterSpec(abIV);
        try {
            // Initialization must succeed before doFinal. Key problems and parameter problems are
            // reported with different error codes.
            c.init(Cipher.DECRYPT_MODE, cigKey, ivspec);
        } catch (InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] {ALGORITHM_NAME_RSA});
        } catch (InvalidAlgorithmParameterException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_INITIALIZE_CIPHER_OBJECT_WITH_GIVEN_ALGORITHM_ARAMETERS, e);
        }

        try {
            decryptedvalue = c.doFinal(message);
        } catch (IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
        } catch (BadPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.WRONG_PADDING_FOR_THIS_CRYPTO_ALGORITHM, e);
        }

        // The plaintext is itself key material. It is turned into a Key using the PdxKey's own
        // type id, so all the length and type rules of getAlgorithmName and toKey apply to it.
        return toKey(decryptedvalue, key.getKeyTypeId());
    }


    /**
     * Decrypts data in CBC mode with a zero IV.
     *
     * @param  inData   input byte array
     * @param  key      secret key
     * @return          decrypted data
     */
    public static byte[] decrypt(byte[] inData, Key key) {
        try {
            // The transformation is built from the key's algorithm name, for example
            // "AES/CBC/PKCS5Padding" for an AES key.
            Cipher c = Cipher.getInstance(key.getAlgorithm() + "/CBC/PKCS5Padding");
            // The IV size follows the encoded key length: 8-byte keys get the 8-byte zero IV, and
            // all others get the 16-byte one.
            if (key.getEncoded().length == 8) {
                c.init(Cipher.DECRYPT_MODE, key, zeroIv8);
            } else {
                c.init(Cipher.DECRYPT_MODE, key, zeroIv16);
            }
            return c.doFinal(inData);
        } catch (Exception e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_GIVEN_DATA, e);
        }
    }

    /**
     * Gets a key object filled with the key data from byte array.
     *
     * @param abKey     byte array containing the key information
     * @param iKeyType type id of the key
     * @return          key object
     */
    public static Key toKey(byte[] abKey, int iKeyType) {
        String algName = "";
        Key key = null;
        RSAPrivateKey keyRSA = null;

        if (abKey == null || abKey.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_AN_VALID_BYTE_ARRAY_TO_DECODE_A_KEY_OBJECT_FROM_THEM);
        }

        // getAlgorithmName runs outside the try block below. Its type and length errors therefore
        // reach the caller unchanged instead of being wrapped as INVALID_KEY_VALUE.
        algName = getAlgorithmName(iKeyType, abKey);

        if (algName == null) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.INVALID_KEY_TYPE_COULDN_T_GET_KEY_ALGORITHM_NAME_FROM_KEY_TYPE,
                    new Object[] {iKeyType});
        }

        try {
            // Non-RSA names with a type below 20 cover types 0 and 2 to 7. These raw bytes become
            // a SecretKeySpec for DES, DESede or AES without further parsing.
            if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_RSA) != 0
                    && iKeyType < iMIN_ASYM_KEY) {
                key = new SecretKeySpec(abKey, algName);
            } else if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_RSA) == 0
                    && iKeyType >= iMIN_ASYM_KEY && iKeyType <= iMAX_ASYM_KEY) {
                // RSA type ids 20 to 25 expect a PKCS#8-encoded private key.
                KeyFactory fact = KeyFactory.getInstance(BasicCrypto.ALGORITHM_NAME_RSA);
                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(abKey);
                key = fact.generatePrivate(spec);
            } else if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_EC) == 0
                    && iKeyType >= MIN_ECC_KEY && iKeyType <= MAX_ECC_KEY) {
                // EC type ids 40 to 42 also expect PKCS#8 bytes, parsed by the EC key factory.
                KeyFactory fact = KeyFactory.getInstance(BasicCrypto.ALGORITHM_NAME_EC);
                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(abKey);
                key = fact.generatePrivate(spec);
            } else if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_EDDSA) == 0
                       && iKeyType == KEY_TYPE_FOR_EdDSA25519) {
                // EdDSA keys use the factory names "EdDSA25519" and "EdDSA448", selected by the
                // exact type id. These names must be resolvable by one of the registered
                // providers.
                KeyFactory fact = KeyFactory.getInstance("EdDSA25519");
                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(abKey);
                key = fact.generatePrivate(spec);
            } else if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_EDDSA) == 0
                       && iKeyType == KEY_TYPE_FOR_EdDSA448) {
                KeyFactory fact = KeyFactory.getInstance("EdDSA448");
                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(abKey);
                key = fact.generatePrivate(spec);
            } else if (algName.compareToIgnoreCase(BasicCrypto.ALGORITHM_NAME_RSA) == 0
                    && iKeyType == 0) {
                // The raw type-0 RSA layout splits the input in half: the first half becomes the
                // private exponent and the second half the modulus. Example: 128 bytes give ilen
                // 64, so bytes 0 to 63 form the exponent and bytes 64 to 127 form the modulus.
                // With an odd length such as 129, the last byte is ignored.
                RSAPrivateKeySpec keySpec = null;
                int iCurByte = 0;
                int ilen = abKey.length / 2;
                byte[] bModulus = new byte[ilen];
                byte[] bPublicKey = new byte[ilen];
                byte[] bModBType = new byte[ilen + 1];
                byte[] bPubBType = new byte[ilen + 1];
                ByteArrayOutputStream bout = new ByteArrayOutputStream();

                for (; ilen > iCurByte; iCurByte++) {
                    bModulus[iCurByte] = abKey[iCurByte];
                    bPublicKey[iCurByte] = abKey[iCurByte + ilen];
                }
                // Each half is stored as 4-byte words in reverse order, and byteOrderSwap32
                // restores big-endian word order. A half whose length is not a multiple of 4
                // throws there, and the catch below wraps that error.
                bModBType = BasicCrypto.byteOrderSwap32(bModulus);
                bPubBType = BasicCrypto.byteOrderSwap32(bPublicKey);

                // A leading zero byte is prepended so that BigInteger reads the value as positive
                // even when its top bit is set.
                bout.write(0);
                bout.write(bModBType);
                bModBType = bout.toByteArray();
                bout.flush();
                bout.reset();
                bout.write(0);
                bout.write(bPubBType);
                bPubBType = bout.toByteArray();
                bout.flush();
                bout.reset();
                bout.close();

                // The variable names are swapped relative to their use: bPubBType, the second
                // half, is the modulus, and bModBType, the first half, is the private exponent.
                BigInteger modulus = new BigInteger(bPubBType);
                BigInteger privateKey = new BigInteger(bModBType);

                keySpec = new RSAPrivateKeySpec(privateKey, modulus);
                KeyFactory keyFactory = KeyFactory.getInstance(BasicCrypto.ALGORITHM_NAME_RSA);
                keyRSA = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
                // This branch returns directly. All other branches fall through to the return at
                // the end of the method.
                return keyRSA;
            }

        } catch (Exception e) {
            // Any exception from the key factories or the word swap is reported as an invalid key
            // value, together with the type id.
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_VALUE_COULDN_T_GENERATE_A_KEY_OUT_OF_IT, e,
                    new Object[] {iKeyType});
        }

        return key;
    }

    /**
     * Gets a key object filled with the key data from hex string.
     *
     * @param abHexKey   hex string containing the key information
     * @param iKeyType  type id of the key
     * @return          key object
     */
    public static Key toKey(String abHexKey, int iKeyType) {
        // If hex2Bytes returns null, toKey rejects it through its null check. The caller then sees
        // the null-argument error rather than a hex conversion error.
        return toKey(BasicUtils.hex2Bytes(abHexKey), iKeyType);
    }

    /**
     * calculate RSA signature for EDIABAS and ISTA
     * @param iKeyType int
     * @param sk Key
     * @param input byte[]
     * @param sAlgoritmName String
     * @return byte[]
     */
    public static byte[] signData(int iKeyType, Key sk, byte[] input, String sAlgoritmName) {
        byte[] messageDigest;
        byte[] privkeyname = null;
        byte[] result;
        byte[] ret;
        MessageDigest shaone;
        RSAPrivateKey rsakey;

        if (input == null || input.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }

        try {
            // The digest is created before the branch, because both the RSA path and the
            // keyed-hash path use it.
            shaone = MessageDigest.getInstance(sAlgoritmName);
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.HASH_ALGORITHM_NOT_SUPPORTED, e,
                    new Object[] {sAlgoritmName});
        }

        /* RSA sign data */
        if (iKeyType >= BasicCrypto.iMIN_ASYM_KEY || sk.getAlgorithm().compareTo("RSA") == 0) {
            messageDigest = shaone.digest(input);
            if (logger.isDebugEnabled()) {
                logger.debug("Hash value to be signed: " + BasicUtils.toHexString(messageDigest));
            }
            Cipher c = null;
            rsakey = (RSAPrivateKey) sk;
            // The buffer is as long as the modulus in bytes. Example: a 1024-bit key gives 128
            // bytes, and a 20-byte SHA-1 digest fills bytes 0 to 19 while bytes 20 to 127 stay
            // zero.
            int iKeyLen = rsakey.getModulus().bitLength() / 8;
            byte[] paddedMessageDigest = new byte[iKeyLen];

            for (int i = 0; i < messageDigest.length; i++) {
                paddedMessageDigest[i] = messageDigest[i];
            }
            for (int i = messageDigest.length; i < paddedMessageDigest.length; i++) {
                paddedMessageDigest[i] = 0x00;
            }

            try {
                // NOPADDING with the private key performs raw RSA on the buffer. Reversing the
                // whole buffer moves the digest, with its bytes reversed, to the end and leaves
                // the zeros in front. This keeps the value smaller than the modulus.
                c = Cipher.getInstance("RSA/ECB/NOPADDING");
                c.init(Cipher.ENCRYPT_MODE, (java.security.Key) rsakey);
                result = BasicCrypto.byteOrderSwap(paddedMessageDigest);

                ret = c.doFinal(result);

            } catch (NoSuchAlgorithmException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM, e);
            } catch (InvalidKeyException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.KEY_MISMATCH_CHECK_IF_KEY_IS_SUITABLE, e);
            } catch (IllegalBlockSizeException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
            } catch (NoSuchPaddingException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e);
            } catch (BadPaddingException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e);
            }

            return ret;
        }
        // symmetric key: hash over key || data || key
        privkeyname = sk.getEncoded();
        // A key without an encoding cannot be used as hash material and is rejected.
        if (privkeyname == null) {
            throw new SecLibSecurityException(SecLibErrorCodes.INVALID_SIGNATURE_KEY_GIVEN);
        }
        shaone.update(privkeyname);
        shaone.update(input);
        shaone.update(privkeyname);
        ret = shaone.digest();
        return ret;
    }

    /**
     * This method is used to sign data by ECDSA signature algorithm.
     * @param pvtKey Key private key
     * @param algoName as String
     * @param ndData as byte[]
     * @return byte array
     */
    public static byte[] signEcdsaData(Key pvtKey, String algoName, byte[] ndData) {
        ECPrivateKey prvKey = null;
        Signature signature = null;
        byte[] rsSignBytes = null;
        byte[] xyRSSign = null;
        byte[] msgDigest = null;

        if (ndData == null || ndData.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        // Only keys reporting the algorithm "EC" are accepted. Any other key is rejected, and the
        // hash name passed in is used as the error parameter.
        if (ALGORITHM_NAME_EC.equalsIgnoreCase(pvtKey.getAlgorithm())) {
            try {
                // The data is hashed here with the caller's algorithm. NONEwithECDSA then signs
                // that digest as it is, without hashing it a second time.
                msgDigest = hash(ndData, algoName);
                if (logger.isDebugEnabled()) {
                    logger.debug("Hash value to be signed: " + BasicUtils.toHexString(msgDigest));
                }
                prvKey = (ECPrivateKey) pvtKey;
                // The ECCelerate provider is requested by name. This depends on the registration
                // done in the static initializer.
                signature = Signature.getInstance("NONEwithECDSA", "IAIK ECCelerate");
                signature.initSign(prvKey);
                signature.update(msgDigest);
                rsSignBytes = signature.sign();
            } catch (GeneralSecurityException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
            }
            // Based on keys, key sizes will be different
            int bytesSize = SignatureUtils.getKeyLength(prvKey);
            try {
                xyRSSign = SignatureUtils.getXYArrayFromASN1Signature(rsSignBytes, bytesSize);
            } catch (IOException e) {
                throw new SecLibArgumentException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
            } catch (CodingException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
            }
        } else {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED,
                    new Object[] {algoName});
        }
        return xyRSSign;
    }

    /**
     * This method is used to sign data by EdDSA signature algorithm.
     * @param pvtKey Key private key
     * @param algoName as String
     * @param ndData as byte[]
     * @param keyType key type id selecting EdDSA25519 or EdDSA448
     * @return byte array
     */
    public static byte[] signEdDSAData(Key pvtKey, String algoName, byte[] ndData, int keyType) {
        EdDSAPrivateKey prvKey = null;
        Signature signature = null;
        byte[] rsSignBytes = null;
        byte[] msgDigest = null;

        logger.info("Started to sign data with EdDSA signature algorithm.");
        
        if (ndData == null || ndData.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        if (ALGORITHM_NAME_EDDSA.equalsIgnoreCase(pvtKey.getAlgorithm())) {
            try {
                // The input is hashed first, so the EdDSA signature covers the digest rather than
                // the original data. A verifier must apply the same hash before checking it.
                msgDigest = hash(ndData, algoName);
                if (logger.isDebugEnabled()) {
                    logger.debug("Hash value to be signed: " + BasicUtils.toHexString(msgDigest));
                }
                prvKey = (EdDSAPrivateKey) pvtKey;
                
                // The keyType argument, not the key object, selects the curve variant. Any value
                // other than 50 or 51 leaves signature null.
                if (keyType == KEY_TYPE_FOR_EdDSA25519) {
                    signature = Signature.getInstance("EdDSA25519", "IAIK ECCelerate");
                } else if (keyType == KEY_TYPE_FOR_EdDSA448) {
                    signature = Signature.getInstance("EdDSA448", "IAIK ECCelerate");
                }
                
                if (signature == null) {
                    // This exception is thrown inside the try block but is not a
                    // GeneralSecurityException. It therefore propagates unwrapped past the catch
                    // below.
                    throw new SecLibArgumentException(SecLibErrorCodes.FAILED_TO_SIGN_DATA);
                }
                
                if (logger.isDebugEnabled()) {
                    logger.debug("The follwing algorithm will be used for signature: "
                            + signature.getAlgorithm());
                }
                
                signature.initSign(prvKey);
                signature.update(msgDigest);
                rsSignBytes = signature.sign();
            } catch (GeneralSecurityException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
            }

        } else {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED,
                    new Object[] {algoName});
        }

        logger.info("Finished to sign data with EdDSA signature algorithm.");
        
        return rsSignBytes;
    }

    /**
     * This method is used to sign data by RSA-PSS signature algorithm.
     * @param pvtKey Key private key
     * @param algoName as String
     * @param ndData as byte[]
     * @return byte array
     */
    public static byte[] signRsassaPssData(Key pvtKey, String algoName, byte[] ndData) {
        RSAPrivateKey prvKey = null;
        Signature signature = null;
        byte[] rsSignBytes = null;
        byte[] msgDigest = null;

        if (ndData == null || ndData.length == 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        // Only keys reporting "RSA" are accepted, and the error for other keys names the hash
        // algorithm passed in.
        if (ALGORITHM_NAME_RSA.equalsIgnoreCase(pvtKey.getAlgorithm())) {
            try {
                prvKey = (RSAPrivateKey) pvtKey;
                msgDigest = hash(ndData, algoName);
                if (logger.isDebugEnabled()) {
                    logger.debug("Hash value to be signed: " + BasicUtils.toHexString(msgDigest));
                }
                // "RawRSASSA-PSS" signs a digest that has already been computed, which is why the
                // data is hashed just above.
                signature = Signature.getInstance("RawRSASSA-PSS");
                signature.initSign(prvKey);
                
                // The PSS parameters use the same hash for the message and for MGF1. The salt
                // length equals the digest length, for example 32 bytes for SHA-256. The shared
                // mgf1 identifier is cloned so that setting its parameter does not change the
                // static instance.
                AlgorithmID hashAlgId = AlgorithmID.getAlgorithmID(algoName);
                AlgorithmID mgflAlgId = (AlgorithmID) AlgorithmID.mgf1.clone();
                mgflAlgId.setParameter(hashAlgId.toASN1Object());
                signature.setParameter(new RSAPssParameterSpec(hashAlgId, mgflAlgId, msgDigest.length));
                
                signature.update(msgDigest);
                rsSignBytes = signature.sign();

            } catch (GeneralSecurityException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
            }
        } else {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED,
                    new Object[] {algoName});
        }
        return rsSignBytes;
    }

    /**
     * calculate RSA signature for EDIABAS and ISTA
     * @param pdxKey PdxKey
     * @param privKey Key
     * @param input byte[]
     * @param bswap boolean
     * @return byte[]
     */
    public static byte[] signOldKeyIds(PdxKey pdxKey, Key privKey, byte[] input, boolean bswap) {
        byte[] result = null;
        byte[] ret;

        // The type id and the digest name both come from the PdxKey, so the scheme that signData
        // chooses depends on that key's metadata.
        result = signData(pdxKey.getKeyTypeId(), privKey, input, pdxKey.getDigestAlgorithm());
        
        // Only RSA signatures get the length prefix and the optional swap. Keyed-hash results from
        // symmetric keys are returned unchanged.
        if (ALGORITHM_NAME_RSA.equalsIgnoreCase(privKey.getAlgorithm())) {
            result = prependLengthPrefix(result);
            if (bswap) {
                // The outer swap reverses every 4-byte word, including the prefix. Example: a
                // 128-byte signature becomes 132 bytes with the prefix, and after the swap the
                // length word is the last 4 bytes.
                result = byteOrderSwap32(result);
            }
        }
        
        ret = result;
        return ret;
    }

    /** Calculates and prepends the lengh of 
     * the signature (on the specified location).
     * @param bytesToSign as byte[]
     * @return byte[]
     */
    private static byte[] prependLengthPrefix(byte[] bytesToSign) {
        byte[] lenBytes = null;
        byte[] bytesToConcat = null;
        ByteArrayOutputStream bout = null;
        // The length bytes come from BasicUtils.calcHexLength. If fewer than 4 bytes are returned,
        // zeros are written in front below; if more are returned, the padding count is negative
        // and nothing is added.
        lenBytes = BasicUtils.calcHexLength(bytesToSign, 4, true);
        // The signature's 4-byte words are reversed before concatenation, so its length must be a
        // multiple of 4 or byteOrderSwap32 throws.
        bytesToConcat = byteOrderSwap32(bytesToSign);
        try {
            bout = new ByteArrayOutputStream();
            int padding =  4 - lenBytes.length;
            for (int i = 0; i < padding; i++) {
                bout.write(0);
            }
            bout.write(lenBytes);
            bout.write(bytesToConcat);
            return bout.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream.write(byte[]) is declared on OutputStream with IOException, so
            // this catch exists to satisfy the compiler.
            throw new SecLibArgumentException(SecLibErrorCodes.FAILED_TO_CONCATENATE_LENGTH_OF_SIGNATURE_SIGNATURE, e);
        } finally {
            if (bout != null) {
                try {
                    bout.flush();
                    bout.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
        }
    }

    /**
     * generate RFC 2104 signatures
     * @param iKeyType int
     * @param sk Key
     * @param input byte[]
     * @param sAlgoritmName String
     * @return synchronized byte[]
     */
    public static synchronized byte[] signDataRFC2104(int iKeyType, Key sk, byte[] input, String sAlgoritmName) {
        String sSigAlgoritmName;
        byte[] result;

        if (input == null || input.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }

        /* =============================== */
        // check if tester key or generic key
        if (iKeyType < BasicCrypto.iMIN_ASYM_KEY && sk.getAlgorithm().compareTo("RSA") != 0) {
            // generic key => calculate RFC 2104
            try {
                Mac hmac = Mac.getInstance("Hmac" + sAlgoritmName);
                hmac.init(sk);
                result = hmac.doFinal(input);
                return result;
            } catch (Exception e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILURE_CALCULATING_GEN_HMAC_RFC2104, e);
            }
        }
        // getAlgorithmName validates the encoded key's length for the given type. The signature
        // name is then built as "<digest>with<algorithm>", for example "SHA256withRSA" for type
        // 20.
        String sAlgoritm = getAlgorithmName(iKeyType, sk.getEncoded());
        sSigAlgoritmName = sAlgoritmName + "with" + sAlgoritm;
        // tester key
        Signature sig = null;
        try {
            sig = Signature.getInstance(sSigAlgoritmName);
        } catch (NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.SIGNING_ALGORITHM_NOT_SUPPORTED, e,
                    new Object[] {sSigAlgoritmName});
        }
        try {
            // The key must be a PrivateKey on this path; init failures are reported as
            // INVALID_SIGNING_KEY.
            sig.initSign((java.security.PrivateKey) sk);
            sig.update(input);
            result = sig.sign();
        } catch (InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.INVALID_SIGNING_KEY, e);
        } catch (SignatureException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ERROR_DURING_SIGN_PROCESS, e);
        }

        return result;
    }

    /**
     * Swaps the byte order in a byte array.
     *
     * @param bData  Byte array to be swapped
     * @return       Swapped byte array
     */
    public static byte[] byteOrderSwap(byte[] bData) {
        // Full byte reversal into a new array, for example {1,2,3} gives {3,2,1}. An empty array
        // gives an empty result, and the input is left unchanged.
        byte[] ret;
        ret = new byte[bData.length];
        for (int iCurByte = 0; iCurByte < bData.length; iCurByte++) {
            ret[iCurByte] = bData[bData.length - 1 - iCurByte];
        }
        return ret;
    }

    /**
     * Swaps the order of the 4-byte words in a byte array.
     *
     * @param bData  Byte array to be swapped
     * @return       swapped
     */
    public static byte[] byteOrderSwap32(byte[] bData) {
        // The order of 4-byte words is reversed, while the bytes inside each word keep their
        // order. Example: {1,2,3,4,5,6,7,8} gives {5,6,7,8,1,2,3,4}.
        ByteArrayOutputStream baos;
        int iRow = 0;
        int length = 4;

        // Null input or a length that is not a multiple of 4 is rejected. An empty array passes
        // and yields an empty result, because the loop starts at index -4.
        if (bData == null || (bData.length % length) != 0) {
            throw new SecLibArgumentException(
                    SecLibErrorCodes.ILLEGAL_PROCESSOR_WORD_LENGTH_WORD_LENGTH_MUST_BE_A_MULTIBLE_OF_8);
        }

        baos = new ByteArrayOutputStream();
        for (iRow = bData.length - 4; iRow >= 0; iRow -= length) {
            baos.write(bData, iRow, length);
        }
        return baos.toByteArray();
    }

    /**
     * Generates a SHA-1 hash-value out of a byte array.
     *
     * @param dataSHA1 Data for hashing
     * @return         Hash value
     */
    public static byte[] hashSHA1(byte[] dataSHA1) {
        return hash(dataSHA1, pSHA1);
    }

    /**
     * Generates a hash-value out of a byte array using a given algorithm.
     *
     * @param abData Data for hashing
     * @param sHashAlgorithm   algorithm to use for hashing
     * @return       Hash value
     */
    public static byte[] hash(byte[] abData, String sHashAlgorithm) {
        MessageDigest sha;
        // Only null is rejected, so an empty array produces the digest of empty input, unlike the
        // signing methods.
        if (abData == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.NOTHING_TO_HASH);
        }

        try {
            sha = MessageDigest.getInstance(sHashAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            // The error includes the hex of the data together with the algorithm name that could
            // not be resolved.
            throw new SecLibSecurityException(SecLibErrorCodes.FAILD_TO_GENERATE_HASH_VALUE_FROM_WITH_ALGORTHM,
                    e, new Object[] {BasicUtils.toHexString(abData), sHashAlgorithm});
        }
        return sha.digest(abData);
    }

    /**
    * Create x509 Certificate from DER-Format byte array
    * @param cert byte array
    * @return X509Certificate certificate
    */
    public static X509Certificate createX509cert(byte[] cert) {
        X509Certificate trustedCert = null;
        InputStream inStream = null;
        try {
            inStream = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The certificate is parsed from the bytes using the X.509 factory of the installed
            // providers.
            trustedCert = (X509Certificate) cf.generateCertificate(inStream);

        } catch (CertificateException e) {
            // A parse failure is reported by its error code alone; the original
            // CertificateException is not attached.
            throw new SecLibSecurityException(
                    SecLibErrorCodes.ERROR_BUILDING_X509_CERTIFICATE_OF_BYTE_ARRAY);

        } finally {
            // Close stream!
            if (inStream != null) {
                try {
                    // Failures while closing the in-memory stream are ignored, so the parsed
                    // certificate is still returned.
                    inStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return trustedCert;
    }


}
