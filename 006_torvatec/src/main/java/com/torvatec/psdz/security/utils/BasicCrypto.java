/*
 * Static cryptographic helpers that map numeric key type ids to JCE algorithm names, rebuild Key
 * objects from raw or hex bytes, and encrypt, decrypt, sign and hash byte arrays. getAlgorithmName
 * validates lengths through checkKeyLength, and toKey relies on it to choose between a PKCS#8 RSA
 * key, a raw modulus/exponent RSA key and a symmetric SecretKeySpec. decryptWithSessionKey unwraps
 * an encrypted PdxKey and passes the plaintext bytes to toKey. Each signing method takes the RSA
 * path when the key type is 20 or above or the key's algorithm is "RSA", and otherwise uses the
 * key as a symmetric secret. The only shared state is the static constants and zero IVs set once
 * in the static initializer, and several methods are synchronized on the class.
 */
package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSecurityException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.security.data.PdxKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Holds only static helpers; the private constructor prevents instances.
 */
public final class BasicCrypto {
    private static final Logger logger;
    /**
     * All-zero IVs used by decrypt, chosen by key length; they are assigned in the static
     * initializer at the end of the class.
     */
    private static final IvParameterSpec zeroIv16;
    private static final IvParameterSpec zeroIv8;
    /**
     * Key type ids from iMIN_ASYM_KEY to iMAX_ASYM_KEY (20..23) are the asymmetric RSA types;
     * several methods use keyType >= iMIN_ASYM_KEY to select RSA handling.
     */
    public static final int iMIN_ASYM_KEY;
    public static final int iMAX_ASYM_KEY;
    public static final String ALGORITHM_NAME_RSA;
    public static final String ALGORITHM_NAME_AES;
    public static final String ALGORITHM_NAME_DES;
    public static final String ALGORITHM_NAME_DESede;
    public static final String ALGORITHM_NAME_3DES;
    /**
     * Hash algorithm name passed to MessageDigest by hashSHA1.
     */
    public static final String pSHA1;

    private BasicCrypto() {
    }

    /**
     * Each byte is the remainder of a SecureRandom int modulo 254, narrowed to a byte; a new
     * SecureRandom is created on every call. A length of 0 gives an empty array.
     */
    public static byte[] randomValue( int length ) {
        byte[] bReturn = new byte[length];
        Random rand = new SecureRandom();
        for (int ii = 0; ii < length; ii++) {
            bReturn[ii] = (byte) (rand.nextInt() % 254);
        }
        return bReturn;
    }

    /**
     * Maps a key type id to a JCE algorithm name: 2 gives DES, 3 and 4 give DESede, 5 to 7 give
     * AES and 20 to 23 give RSA. Type 0 carries no algorithm, so the name is inferred from the key
     * length. A null or empty key, a length outside the type's range, or an unknown type throws
     * PSdZArgumentException.
     */
    public static String getAlgorithmName( int keyType, byte[] key ) {
        String sAlgorithm = "";
        if (key == null || key.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK );
        } else if (keyType > 0 && !checkKeyLength(keyType, key) ) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KEY_LENGTH__FOR_KEY_TYPE__IS_NOT_SUPPORTED, new Object[]{key.length, keyType} );
        } else {
            switch( keyType ) {
                case 0: {
                    // Type 0 inference, for example: a 128-byte key gives RSA, 16 or 24 bytes give
                    // DESede and 8 bytes give DES. Lengths 1 to 7, 9 to 15 and 25 to 64 throw, so
                    // AES is never inferred.
                    if (key.length > 64) {
                        sAlgorithm = ALGORITHM_NAME_RSA;
                    } else if (key.length >= 16 && key.length <= 24) {
                        sAlgorithm = ALGORITHM_NAME_DESede;
                    } else {
                        if (key.length != 8) {
                            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KEY_LENGTH__FOR_KEY_TYPE__IS_NOT_SUPPORTED, new Object[]{key.length, keyType} );
                        }
                        sAlgorithm = ALGORITHM_NAME_DES;
                    }
                    break;
                }
                case 2: {
                    sAlgorithm = ALGORITHM_NAME_DES;
                    break;
                }
                case 3:
                case 4: {
                    sAlgorithm = ALGORITHM_NAME_DESede;
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23: {
                    sAlgorithm = ALGORITHM_NAME_RSA;
                    break;
                }
                case 5:
                case 6:
                case 7: {
                    sAlgorithm = ALGORITHM_NAME_AES;
                    break;
                }
                // Only negative key types reach this branch, because positive unknown types have
                // already failed the length check.
                default: {
                    throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_KEY_TYPE__COULDN_T_RETURN_A_VALID_ALGORITHM_NAME, new Object[]{keyType} );
                }
            }
            return sAlgorithm;
        }
    }

    /**
     * Returns true only when the key length fits the type: 8 for DES, 16..24 for DESede, 16..32
     * for AES and at least 64 for RSA. For example, type 5 with 24 bytes is true and with 33 bytes
     * is false. Type 0 and unknown types log a message and return false. An empty key throws, and
     * the key must not be null because key.length is read first.
     */
    public static boolean checkKeyLength( int keyType, byte[] key ) {
        boolean lengthOk = false;
        int keyLength = key.length;
        if (key.length != 0) {
            switch( keyType ) {
                case 0: {
                    logger.info("For key type " + keyType + " is no check possible; therefore return false!");
                    break;
                }
                case 2: {
                    if (keyLength == 8) {
                        lengthOk = true;
                    }
                    break;
                }
                case 3:
                case 4: {
                    if (keyLength >= 16 && keyLength <= 24) {
                        lengthOk = true;
                    }
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23: {
                    if (keyLength >= 64) {
                        lengthOk = true;
                    }
                    break;
                }
                case 5:
                case 6:
                case 7: {
                    if (keyLength >= 16 && keyLength <= 32) {
                        lengthOk = true;
                    }
                    break;
                }
                default: {
                    logger.warn("Keylength for key id " + keyType + " doesn't compare " + "to real key length " + keyLength);
                    break;
                }
            }
            return lengthOk;
        } else {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK );
        }
    }

    /**
     * Encrypts with RSA/ECB/PKCS1Padding in ENCRYPT_MODE (1) under the public key. PKCS#1 v1.5
     * padding limits the input to the modulus size minus 11 bytes, for example 117 bytes for a
     * 1024-bit key. Every JCE failure is rethrown as PSdZSecurityException. Null or empty data is
     * rejected before any cipher is created.
     */
    public static synchronized byte[] encryptWithLicense( byte[] data, PublicKey key ) {
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_NO_DATA_TO_ENCRYPT );
        } else
            try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME_RSA + "/ECB/PKCS1Padding");
            cipher.init(1, key);
            return cipher.doFinal(data);
        } catch( NoSuchAlgorithmException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM__, e, new Object[]{ALGORITHM_NAME_RSA} );
            } catch( InvalidKeyException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            } catch( IllegalBlockSizeException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            } catch( NoSuchPaddingException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            } catch( BadPaddingException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            }
        }

    /**
     * Reverses encryptWithLicense with the private key in DECRYPT_MODE (2). Each JCE failure maps
     * to its own error code, so a wrong key is reported as a key mismatch. Unlike the encrypt
     * side, this overload does not reject empty input itself.
     */
    public static synchronized byte[] decryptWithLicense( byte[] data, PrivateKey key ) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME_RSA + "/ECB/PKCS1Padding");
            cipher.init(2, key);
            return cipher.doFinal(data);
        } catch( NoSuchAlgorithmException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM__, e, new Object[]{ALGORITHM_NAME_RSA} );
        } catch( InvalidKeyException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KEY_MISMATCH_COULDN_T_DECRYPT_DATA_WITH_SELECTED_TESTER_KEY, e);
        } catch( IllegalBlockSizeException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e );
        } catch( NoSuchPaddingException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e );
        } catch( BadPaddingException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e );
        }
    }

    /**
     * Hex front end for decryptWithLicense; a null result from BasicUtils.hex2Bytes is reported as
     * an argument error naming the input string.
     */
    public static synchronized byte[] decryptWithLicense( String hexData, PrivateKey key ) {
        byte[] bData = null;
        bData = BasicUtils.hex2Bytes(hexData);
        if (bData == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN__IF_REALLY_A_HEX_STRING, new Object[]{hexData} );
        } else {
            return decryptWithLicense(bData, key);
        }
    }

    /**
     * Unwraps a key that was encrypted under a session key. The PdxKey's hex data is decoded and
     * decrypted in CBC mode with an all-zero IV, and the plaintext bytes are turned into a Key by
     * toKey using the PdxKey's own key type id, so that type decides the algorithm of the returned
     * key.
     */
    public static synchronized Key decryptWithSessionKey( PdxKey encryptedKey, Key sessionKey ) {
        byte[] bData = null;
        byte[] bKey = null;
        String sAlgorithmName = "";
        bData = BasicUtils.hex2Bytes(encryptedKey.getHexKeyData());
        if (bData == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN__IF_REALLY_A_HEX_STRING, new Object[]{encryptedKey.getHexKeyData()} );
        } else {
            Cipher cipher = null;
            sAlgorithmName = sessionKey.getAlgorithm();
            try {
                // The transformation comes from the session key's own algorithm name, so an AES
                // session key, for example, gives AES/CBC/PKCS5Padding.
                if (sAlgorithmName.compareTo(ALGORITHM_NAME_RSA) != 0) {
                    cipher = Cipher.getInstance(sAlgorithmName + "/CBC/" + "PKCS5Padding");
                } else {
                    cipher = Cipher.getInstance(sAlgorithmName + "/CBC/" + "PKCS1Padding");
                }
            } catch( NoSuchAlgorithmException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM__, e, new Object[]{sAlgorithmName} );
            } catch( NoSuchPaddingException e ) {
                throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            }
            try {
                // The IV length equals the session key's encoded length, and every byte is zero. A
                // 16-byte AES key, for example, gets a 16-byte IV, which matches the AES block
                // size.
                byte[] iv = new byte[sessionKey.getEncoded().length];
                for( int ii = 0; ii < iv.length; ++ii) {
                    iv[ii] = 0;
                }
                cipher.init( Cipher.DECRYPT_MODE, sessionKey, new IvParameterSpec( iv ) );
            } catch( InvalidKeyException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF__DECRYPTION_OF_JCE_PROVIDER, e, new Object[]{ALGORITHM_NAME_RSA} );
            } catch( InvalidAlgorithmParameterException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_INITIALIZE_CIPHER_OBJECT_WITH_GIVEN_ALGORITHM_ARAMETERS, e );
            }
            byte[] bKey1;
            try {
                bKey1 = cipher.doFinal( bData );
            } catch( IllegalBlockSizeException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e );
            } catch( BadPaddingException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_PADDING_FOR_THIS_CRYPTO_ALGORITHM, e );
            }
            // The decrypted bytes must satisfy toKey's length rules for the PdxKey's type, or
            // toKey throws.
            return toKey(bKey1, encryptedKey.getKeyTypeId());
        }
    }

    /**
     * Decrypts with <algorithm>/CBC/PKCS5Padding and a zero IV. An 8-byte encoded key, the DES
     * block and key size, gets the 8-byte IV, and any other length gets the 16-byte IV. Every
     * failure is wrapped in a single UNABLE_TO_DECRYPT_GIVEN_DATA error.
     */
    public static byte[] decrypt( byte[] dataToDecrypt, Key key ) {
        try {
            Cipher cipher = Cipher.getInstance(key.getAlgorithm() + "/CBC/" + "PKCS5Padding");
            byte[] decryptedBytes;
            if (key.getEncoded().length == 8) {
                cipher.init(2, key, zeroIv8);
            } else {
                cipher.init(2, key, zeroIv16);
            }
            decryptedBytes = cipher.doFinal(dataToDecrypt);
            return decryptedBytes;
        } catch( Exception e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_DECRYPT_GIVEN_DATA, e );
        }
    }

    /**
     * Builds a Key from raw bytes. The algorithm comes from getAlgorithmName, which also enforces
     * the length rules per type. RSA types 20..23 are read as PKCS#8 private keys, type 0 bytes
     * inferred as RSA are read as a raw modulus followed by an exponent, and everything else
     * becomes a SecretKeySpec.
     */
    public static Key toKey( byte[] bKey, int keyType ) {
        Key key = null;
        Object keyKey = null;
        Object keyFactory = null;
        String sAlgorithmName = "";
        if (bKey == null || bKey.length == 0) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_AN_VALID_BYTE_ARRAY_TO_DECODE_A_KEY_OBJECT_FROM_THEM );
        } else {
            sAlgorithmName = getAlgorithmName(keyType, bKey);
            if (sAlgorithmName == null) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_KEY_TYPE_COULDN_T_GET_KEY_ALGORITHM_NAME_FROM_KEY_TYPE__, new Object[]{keyType} );
            } else {
                try {
                    // Only RSA names and types 20..23 take this branch; since every type 20 or
                    // above maps to RSA, each key that reaches it is one of the two RSA layouts
                    // below.
                    if (sAlgorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) == 0 || keyType >= iMIN_ASYM_KEY) {
                        KeyFactory factory;
                        // Types 20..23 carry a PKCS#8 DER-encoded private key.
                        if (sAlgorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) == 0 && keyType >= iMIN_ASYM_KEY & keyType <= iMAX_ASYM_KEY) {
                            factory = KeyFactory.getInstance(ALGORITHM_NAME_RSA);
                            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bKey);
                            key = factory.generatePrivate(keySpec);
                        } else if (sAlgorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) == 0 && keyType == 0) {
                            factory = null;
                            RSAPrivateKeySpec keySpec = null;
                            byte[] bModulo = null;
                            byte[] bExponent = null;
                            // For a 128-byte key, iHalfLength is 64, so bytes 0..63 form the
                            // modulus and bytes 64..127 form the exponent.
                            int iHalfLength = bKey.length / 2;
                            byte[] mod_fa = new byte[iHalfLength];
                            byte[] pub_kb = new byte[iHalfLength];
                            byte[] mod_fb = new byte[iHalfLength + 1];
                            byte[] pub_ka = new byte[iHalfLength + 1];
                            ByteArrayOutputStream bArrayOutputStream = new ByteArrayOutputStream();
                            int i;
                            for( i = 0; i < iHalfLength; ++i) {
                                mod_fa[i] = bKey[i];
                                pub_kb[i] = bKey[iHalfLength + i];
                            }
                            // Reverses the order of the 4-byte words in each half. A half whose
                            // length is not a multiple of 4, such as the 65-byte halves of a
                            // 130-byte key, throws here, and the catch below rewraps that error.
                            mod_fa = byteOrderSwap32( mod_fa );
                            pub_kb = byteOrderSwap32( pub_kb );
                            // The leading zero byte makes BigInteger read each value as positive
                            // even when its top bit is set.
                            bArrayOutputStream.write( 0 );
                            bArrayOutputStream.write( mod_fa );
                            bModulo = bArrayOutputStream.toByteArray();
                            bArrayOutputStream.flush();
                            bArrayOutputStream.reset();
                            bArrayOutputStream.write( 0 );
                            bArrayOutputStream.write( pub_kb );
                            bExponent = bArrayOutputStream.toByteArray();
                            bArrayOutputStream.flush();
                            bArrayOutputStream.reset();
                            bArrayOutputStream.close();
                            BigInteger pex = new BigInteger( bExponent );
                            BigInteger pmod = new BigInteger( bModulo );
                            keySpec = new RSAPrivateKeySpec( pmod, pex );
                            factory = KeyFactory.getInstance( ALGORITHM_NAME_RSA );
                            key = (RSAPrivateKey) factory.generatePrivate( keySpec );
                        }
                    } else {
                        // Symmetric types keep the bytes as they are. A 16-byte key of type 5, for
                        // example, becomes an AES SecretKeySpec.
                        SecretKeySpec tmp = new SecretKeySpec( bKey, sAlgorithmName );
                        Key secretKey = tmp;
                        return secretKey;
                    }
                    return key;
                } catch( Exception e ) {
                    throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_KEY_VALUE_COULDN_T_GENERATE_A__KEY_OUT_OF_IT, e, new Object[]{sAlgorithmName} );
                }
            }
        }
    }

    /**
     * Hex front end; a null result from hex2Bytes is rejected by the null check in toKey(byte[],
     * int).
     */
    public static Key toKey( String keyData, int keyType ) {
        return toKey( BasicUtils.hex2Bytes(keyData), keyType );
    }

    /**
     * Produces the same signature as signData but builds the symmetric input in one explicit
     * buffer, and it does not reject empty data. With an RSA key, the hash is raw-RSA-transformed
     * under the private key. With a symmetric key, the result is the digest of key, data and key
     * concatenated.
     */
    public static byte[] signDataAuS( int keyType, Key key, byte[] data, String hashAlgName ) {
        MessageDigest md = null;
        byte[] bSignedData = null;
        byte[] encodedKey = null;
        int signatureSize = 0;
        try {
            md = MessageDigest.getInstance(hashAlgName);
        } catch( NoSuchAlgorithmException e ) {
            throw new PSdZSecurityException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HASH_ALGORITHM__NOT_SUPPORTED, e, new Object[]{hashAlgName} );
        }
        // The RSA path casts the key to RSAPrivateKey, so a key of another kind throws
        // ClassCastException.
        if (keyType >= iMIN_ASYM_KEY || key.getAlgorithm().compareTo(ALGORITHM_NAME_RSA) == 0) {
            byte[] bdata = md.digest(data);
            if (logger.isDebugEnabled()) {
                logger.debug("challenge:             " + BasicUtils.toHexString(data));
                logger.debug(hashAlgName + " hash of challenge: " + BasicUtils.toHexString(bdata));
            }
            RSAPrivateKey rsaKey = (RSAPrivateKey) key;
            // The buffer is the modulus size in bytes, with the hash at the front and zeros after
            // it. With a 1024-bit modulus and SHA-1, for example, there are 128 bytes: the hash
            // fills 0..19 and zeros fill 20..127.
            byte[] bdecData = new byte[rsaKey.getModulus().bitLength() / 8];
            for ( int ii = 0; ii < bdata.length; ++ii ) {
                bdecData[ii] = bdata[ii];
            }
            for ( int ii = bdata.length; ii < bdecData.length; ++ii ) {
                bdecData[ii] = 0;
            }
            try {
                Cipher crypt = Cipher.getInstance(ALGORITHM_NAME_RSA + "/ECB/NOPADDING");
                crypt.init(1, rsaKey);
                // After byteOrderSwap the zeros lead and the hash bytes come last in reverse
                // order, so the value stays below the modulus. NOPADDING with a private key in
                // mode 1 applies raw RSA, and the result is the modulus size in bytes.
                bSignedData = crypt.doFinal( byteOrderSwap( bdecData ) );
            } catch( NoSuchAlgorithmException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM, e );
            } catch( InvalidKeyException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KEY_MISMATCH_CHECK_IF_KEY_IS_SUITABLE, e );
            } catch( IllegalBlockSizeException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e );
            } catch( NoSuchPaddingException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e );
            } catch( BadPaddingException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e );
            }
        } else {
            encodedKey = key.getEncoded();
            if (encodedKey == null) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_SIGNATURE_KEY_GIVEN );
            }
            // Layout is key, data, key. With a 16-byte key and 10 bytes of data, for example, the
            // buffer is 42 bytes and signatureSize is 26: the key fills 0..15 and 26..41 and the
            // data fills 16..25.
            bSignedData = new byte[encodedKey.length + data.length + encodedKey.length];
            signatureSize = bSignedData.length - encodedKey.length;
            for ( int ii = 0; ii < encodedKey.length; ++ii ) {
                bSignedData[ii] = encodedKey[ii];
                bSignedData[signatureSize + ii] = encodedKey[ii];
            }
            for ( int ii = encodedKey.length; ii < signatureSize; ++ii ) {
                bSignedData[ii] = data[ii - encodedKey.length];
            }
            // The returned value is only the digest of that buffer, so the key bytes never appear
            // in the output.
            bSignedData = md.digest( bSignedData );
        }
        return bSignedData;
    }

    /**
     * Signs non-empty data. The RSA path matches signDataAuS byte for byte. The symmetric path
     * feeds key, data and key to the digest as incremental updates, which gives the same hash that
     * signDataAuS computes over its concatenated buffer.
     */
    public static byte[] signData( int keyType, Key key, byte[] data, String hashAlgName ) {
        MessageDigest md = null;
        byte[] bSignedData = null;
        byte[] encodedKey = null;
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED );
        } else {
            try {
                md = MessageDigest.getInstance(hashAlgName);
            } catch( NoSuchAlgorithmException e ) {
                throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HASH_ALGORITHM__NOT_SUPPORTED, e, new Object[]{hashAlgName} );
            }
            if (keyType >= iMIN_ASYM_KEY || key.getAlgorithm().compareTo(ALGORITHM_NAME_RSA) == 0) {
                // The raw challenge is not logged here; only its hash is logged, and only at debug
                // level.
                byte[] bdata = md.digest(data);
                if (logger.isDebugEnabled()) {
                    logger.debug("Hash value to be signed: " + BasicUtils.toHexString(bdata));
                }
                RSAPrivateKey rsaKey = (RSAPrivateKey) key;
                byte[] bdecData = new byte[rsaKey.getModulus().bitLength() / 8];
                for ( int ii = 0; ii < bdata.length; ++ii ) {
                    bdecData[ii] = bdata[ii];
                }
                for ( int ii = bdata.length; ii < bdecData.length; ++ii ) {
                    bdecData[ii] = 0;
                }
                try {
                    Cipher crypt = Cipher.getInstance( ALGORITHM_NAME_RSA + "/ECB/NOPADDING" );
                    crypt.init( 1, rsaKey );
                    bSignedData = crypt.doFinal( byteOrderSwap( bdecData ) );
                } catch( NoSuchAlgorithmException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM, e );
                } catch( InvalidKeyException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KEY_MISMATCH_CHECK_IF_KEY_IS_SUITABLE, e );
                } catch( IllegalBlockSizeException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e );
                } catch( NoSuchPaddingException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e );
                } catch( BadPaddingException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e );
                }
            } else {
                encodedKey = key.getEncoded();
                if (encodedKey == null) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_SIGNATURE_KEY_GIVEN );
                }
                md.update( encodedKey );
                md.update( data );
                md.update( encodedKey );
                bSignedData = md.digest();
            }
            return bSignedData;
        }
    }

    /**
     * Signs according to the key kind. RSA keys go through a standard JCA Signature named
     * "<hash>with<alg>", and symmetric keys get an HMAC named "Hmac<hash>". Null or empty data is
     * rejected first.
     */
    public static synchronized byte[] signDataRFC2104( int keyType, Key key, byte[] data, String hashAlgName ) {
        Signature sig = null;
        byte[] bSignature = null;
        byte[] bSignedData = null;
        String sAlias = "";
        String sSignatureAlgName = "";
        if (data == null || data.length == 0) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED );
        } else {
            if (keyType >= iMIN_ASYM_KEY || key.getAlgorithm().compareTo(ALGORITHM_NAME_RSA) == 0) {
                // The algorithm name is derived again from the encoded key, so the length rules of
                // getAlgorithmName apply. For keyType 20 and hashAlgName "SHA1", for example, the
                // name becomes "SHA1withRSA".
                String alias = getAlgorithmName( keyType, key.getEncoded() );
                String sigAlgorithm = hashAlgName + "with" + alias;
                try {
                    sig = Signature.getInstance( sigAlgorithm );
                } catch( NoSuchAlgorithmException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SIGNING_ALGORITHM__NOT_SUPPORTED, e, new Object[]{sigAlgorithm} );
                }
                try {
                    // The cast requires the key to be a PrivateKey.
                    sig.initSign( (PrivateKey) key );
                    sig.update( data );
                    bSignature = sig.sign();
                } catch( InvalidKeyException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_SIGNING_KEY, e );
                } catch( SignatureException e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_DURING_SIGN_PROCESS, e );
                }
            } else {
                try {
                    // The Mac name is built by prefixing the hash name, so "SHA256", for example,
                    // becomes "HmacSHA256". Any lookup or init failure maps to one HMAC error.
                    Mac mac = Mac.getInstance( "Hmac" + hashAlgName );
                    mac.init( key );
                    bSignature = mac.doFinal( data );
                } catch( Exception e ) {
                    throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FAILURE_CALCULATING_GEN_HMAC_RFC2104, e );
                }
            }
            return bSignature;
        }
    }

    /**
     * Returns a new array with all bytes in reverse order; [1,2,3], for example, becomes [3,2,1].
     */
    public static byte[] byteOrderSwap( byte[] inArray ) {
        byte[] bOut = new byte[inArray.length];
        for ( int ii = 0; ii < inArray.length; ++ii ) {
            bOut[ii] = inArray[inArray.length - 1 - ii];
        }
        return bOut;
    }

    /**
     * Reverses the order of 4-byte words but keeps the bytes inside each word; [1,2,3,4,5,6,7,8],
     * for example, becomes [5,6,7,8,1,2,3,4]. An empty array returns empty, and a null array or a
     * length that is not a multiple of 4 throws.
     */
    public static byte[] byteOrderSwap32( byte[] inArray ) {
        int iWordLenght = 4;
        if (inArray != null && inArray.length % iWordLenght == 0) {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            // Starts at the last full word and walks back one word at a time until offset 0 has
            // been written.
            int ii = inArray.length - iWordLenght;
            while( ii >= 0 ) {
                bOut.write(inArray, ii, iWordLenght);
                ii -= iWordLenght;
            }
            return bOut.toByteArray();
        } else {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ILLEGAL_PROCESSOR_WORD_LENGTH_WORD_LENGTH_MUST_BE_A_MULTIBLE_OF_8 );
        }
    }

    public static byte[] hashSHA1( byte[] dataToHash ) {
        return hash( dataToHash, pSHA1 );
    }

    /**
     * Hashes with the named MessageDigest algorithm. Null input throws an argument error, and any
     * digest failure, including an unknown algorithm name, is rethrown with the data as hex and
     * the algorithm name.
     */
    public static byte[] hash( byte[] dataToHash, String sAlgorithm ) {
        MessageDigest md = null;
        if (dataToHash == null) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NOTHING_TO_HASH );
        } else
            try {
            md = MessageDigest.getInstance(sAlgorithm);
            return md.digest( dataToHash );
        } catch( Exception e ) {
            throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FAILD_TO_GENERATE_HASH_VALUE_FROM__WITH_ALGORTHM__, e, new Object[]{BasicUtils.toHexString( dataToHash ), sAlgorithm} );
        }
    }

    /**
     * Parses certificate bytes with the X.509 CertificateFactory. Any parsing error, or a result
     * that is not an X509Certificate, becomes an ERROR_BUILDING_X509_CERTIFICATE error without the
     * cause attached.
     */
    public static X509Certificate createX509cert( byte[] certData ) {
        InputStream certInStream = null;
        try {
            certInStream = new ByteArrayInputStream( certData );
            return (X509Certificate) CertificateFactory.getInstance( "X.509" ).generateCertificate( certInStream );
        } catch( Exception e ) {
            throw new PSdZSecurityException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ERROR_BUILDING_X509_CERTIFICATE_OF_BYTE_ARRAY );
        } finally {
            // A failure while closing the stream is ignored, so it never replaces the result or
            // the exception from the try block.
            if (certInStream != null) {
                try {
                    certInStream.close();
                } catch( IOException e ) {
                    ;
                }
            }
        }
    }

    static {
        // All constants are assigned here, after the method bodies in source order but before any
        // static method can run.
        logger = LoggerFactory.create();
        zeroIv16 = new IvParameterSpec( new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0} );
        zeroIv8 = new IvParameterSpec( new byte[]{0, 0, 0, 0, 0, 0, 0, 0} );
        iMIN_ASYM_KEY = 20;
        iMAX_ASYM_KEY = 23;
        ALGORITHM_NAME_RSA = "RSA";
        ALGORITHM_NAME_AES = "AES";
        ALGORITHM_NAME_DES = "DES";
        ALGORITHM_NAME_DESede = "DESede";
        ALGORITHM_NAME_3DES = "3DES";
        pSHA1 = "SHA1";
    }
}
