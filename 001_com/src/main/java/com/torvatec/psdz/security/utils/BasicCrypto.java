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
import iaik.security.ec.provider.ECCelerate;
import iaik.security.provider.IAIK;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Class to use and handle common cryptographic tasks with a PDX key object.
 */

public final class BasicCrypto {
    
    private static final Logger logger = LoggerFactory.create();
    
    private static final IvParameterSpec zeroIv16 = new IvParameterSpec(
            new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
    
    private static final IvParameterSpec zeroIv8 = new IvParameterSpec(
            new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
    
    public static final int iMIN_ASYM_KEY = 0x14;
    public static final int iMAX_ASYM_KEY = 0x19;
    public static final int MIN_ECC_KEY = 0x28;
    public static final int MAX_ECC_KEY = 0x2A;
    /** Algorithm name to get a RSA algorithm */
    public static final String ALGORITHM_NAME_RSA = "RSA";
    /** Algorithm name to get an AES algorithm */
    public static final String ALGORITHM_NAME_AES = "AES";
    /** Algorithm name to get an DES algorithm */
    public static final String ALGORITHM_NAME_DES = "DES";
    /** Algorithm name to get an DES TRIPLE algorithm DE SEDE */
    public static final String ALGORITHM_NAME_DESede = "DESede";
    /** Algorithm name to get an 3DES algorithm */
    public static final String ALGORITHM_NAME_3DES = "3DES";
    /** Algorithm name to get an EC algorithm */
    public static final String ALGORITHM_NAME_EC = "EC";
    /** Algorithm value to represent SHA1 algorithm */
    public static final String pSHA1 = "SHA1";
    
    /**
     * Adds the IAIK and the IAIK ECCelerate security providers.
     */
    static {
        IAIK.addAsProvider();
        ECCelerate.addAsProvider();
    }
    
    /**
     * Private constructor to avoid creating an instance of this class.
     */
    private BasicCrypto() {
        super();
    }
    
    /**
     * Returns the algorithm name for a given key type and the key value.
     * 
     * @param keyType
     *            PDX key type id
     * @param keyValue
     *            key value; must not be null or empty. For key type 0 its length selects the algorithm.
     * @return algorithm name
     */
    public static String getAlgorithmName(final int keyType, final byte[] keyValue) {
        
        String algorithm = "";
        if (keyValue == null || keyValue.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK);
        }
        
        if (keyType > 0 && !checkKeyLength(keyType, keyValue)) {
            throw new SecLibArgumentException(SecLibErrorCodes.KEY_LENGTH_FOR_KEY_TYPE_IS_NOT_SUPPORTED,
                new Object[] { Integer.valueOf(keyValue.length), Integer.valueOf(keyType) });
        }
        
        switch (keyType) {
            
            case 0:
                // 0x0000
                if (keyValue.length > 64) {
                    algorithm = ALGORITHM_NAME_RSA;
                } else if (keyValue.length >= 16 && keyValue.length <= 24) {
                    algorithm = ALGORITHM_NAME_DESede;
                } else if (keyValue.length == (64 / 8)) {
                    algorithm = ALGORITHM_NAME_DES;
                } else {
                    throw new SecLibArgumentException(SecLibErrorCodes.KEY_LENGTH_FOR_KEY_TYPE_IS_NOT_SUPPORTED,
                        new Object[] { Integer.valueOf(keyValue.length), Integer.valueOf(keyType) });
                }
                
                break;
            case 5:
            case 6:
            case 7:
                algorithm = ALGORITHM_NAME_AES;
                break;
            case 2:
                algorithm = ALGORITHM_NAME_DES;
                break;
            case 3:
            case 4:
                algorithm = ALGORITHM_NAME_DESede;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                algorithm = ALGORITHM_NAME_RSA;
                break;
            case 40:
            case 41:
            case 42:
                algorithm = ALGORITHM_NAME_EC;
                break;
            default:
                throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_TYPE_COULDN_T_RETURN_A_VALID_ALGORITHM_NAME,
                    new Object[] { Integer.valueOf(keyType) });
        }
        
        return algorithm;
    }
    
    /**
     * Checks if the given key data is not empty, and the length matches the key from key type id.
     * 
     * @param keyType
     *            key type id
     * @param keyData
     *            key (bytes)
     * @return true if length matches the key, otherwise false (also for key type 0 and unknown key types)
     */
    public static boolean checkKeyLength(final int keyType, final byte[] keyData) {
        
        boolean result = false;
        final int length = keyData.length;
        
        if (keyData.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_CORRECT_KEY_TO_CHECK);
        }
        
        switch (keyType) {
            case 0:
                logger.info("For key type " + keyType + " is no check possible; therefore return false!");
                break;
            // AES
            case 5:
            case 6:
            case 7:
                if (length >= 16 && length <= 32) {
                    result = true;
                }
                break;
            // DES
            case 2:
                if (length == 8) {
                    result = true;
                }
                break;
            // DES3
            case 3:
            case 4:
                if (length >= 16 && length <= 24) {
                    result = true;
                }
                break;
            // RSA and EC
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 40:
            case 41:
            case 42:
                if (length >= 64) {
                    result = true;
                }
                break;
            default:
                logger.warn("Keylength for key id " + keyType + " doesn't compare " + "to real key length " + length);
        }
        
        return result;
    }
    
    /**
     * Encrypts data with a given public key.
     * 
     * @param data
     *            to encrypt
     * @param key
     *            used for encryption
     * @return encrypted data
     */
    public static byte[] encryptWithLicense(final byte[] data, final PublicKey key) {
        if (data == null || data.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_NO_DATA_TO_ENCRYPT);
        }
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM_NAME_RSA + "/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (final NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final BadPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        }
    }
    
    /**
     * Decrypts data with a given private key.
     * 
     * @param data
     *            to decrypt
     * @param key
     *            used for decryption
     * @return decrypted data
     */
    public static byte[] decryptWithLicense(final byte[] data, final PrivateKey key) {
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            
            cipher.init(Cipher.DECRYPT_MODE, key);
            
            return cipher.doFinal(data);
        } catch (final NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.KEY_MISMATCH_COULDN_T_DECRYPT_DATA_WITH_SELECTED_TESTER_KEY, e);
        } catch (final IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
        } catch (final NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e);
        } catch (final BadPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e);
        }
        
    }
    
    /**
     * Decrypts a hex string with a given private key.
     * 
     * @param securityBits
     *            hex string to decrypt
     * @param key
     *            private key to use for decryption
     * @return decrypted byte array
     */
    public static byte[] decryptWithLicense(final String securityBits, final PrivateKey key) {
        final byte[] sb = BasicUtils.hex2Bytes(securityBits);
        if (sb == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN_IF_REALLY_A_HEX_STRING,
                new Object[] { securityBits });
        }
        
        return decryptWithLicense(sb, key);
    }
    
    /**
     * Decrypts a key with a given session key and uses the values to create a final new Key object.
     * 
     * @param cypheredAndEncodedKey
     *            the key to be generated from
     * @param sessionKey
     *            session key which can be used for decryption
     * @return Key object
     */
    public static Key decryptWithSessionKey(final PdxKey cypheredAndEncodedKey, final Key sessionKey) {
        Cipher cipher = null;
        RSAPrivateCrtKeySpec rsaPrivateCrtKeySpec = null;
        RSAPublicKeySpec rsaPublicKeySpec = null;
        KeyFactory rsaPublicKeyFactory = null;
        String cipherName = "";
        final byte[] encWrappingKey = BasicUtils.hex2Bytes(cypheredAndEncodedKey.getHexKeyData());
        if (encWrappingKey == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_CONVERT_STRING_HEX_INTO_BYTE_ARRAY_CHECK_HEX_STRIN_IF_REALLY_A_HEX_STRING,
                new Object[] { cypheredAndEncodedKey.getHexKeyData() });
        }
        
        cipherName = sessionKey.getAlgorithm();
        
        try {
            if (cipherName.compareTo(ALGORITHM_NAME_RSA) != 0) {
                cipher = Cipher.getInstance(cipherName + "/CBC/PKCS5Padding");
            } else {
                cipher = Cipher.getInstance(cipherName + "/CBC/PKCS1Padding");
            }
        } catch (final NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM_, e,
                new Object[] { cipherName });
        } catch (final NoSuchPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        }
        
        try {
            byte[] itv = new byte[sessionKey.getEncoded().length];
            for (int i = 0; i < itv.length; i++) {
                itv[i] = 0x00;
            }
            cipher.init(Cipher.DECRYPT_MODE, sessionKey, new IvParameterSpec(itv));
        } catch (final InvalidKeyException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_DECRYPTION_OF_JCE_PROVIDER, e,
                new Object[] { ALGORITHM_NAME_RSA });
        } catch (final InvalidAlgorithmParameterException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.COULD_NOT_INITIALIZE_CIPHER_OBJECT_WITH_GIVEN_ALGORITHM_ARAMETERS,
                e);
        }
        
        /**
         * Now decipher the key.
         */
        byte[] clearKeyData;
        try {
            clearKeyData = cipher.doFinal(encWrappingKey);
        } catch (final IllegalBlockSizeException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
        } catch (final BadPaddingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.WRONG_PADDING_FOR_THIS_CRYPTO_ALGORITHM, e);
        }
        return toKey(clearKeyData, cypheredAndEncodedKey.getKeyTypeId());
    }
    
    /**
     * Decrypt a given byte array with the given key object. The used algorithm is retrieved from the key object.
     * 
     * @param securityKey
     *            given key object to get algorithm and cipher method
     * @param dataArray
     *            array to decrypt
     * @return decrypted byte array
     */
    public static byte[] decrypt(final byte[] dataArray, final Key securityKey) {
        try {
            final Cipher cipher = Cipher.getInstance(securityKey.getAlgorithm() + "/CBC/PKCS5Padding");
            
            if (securityKey.getEncoded().length == (64 / 8)) {
                // DES
                cipher.init(Cipher.DECRYPT_MODE, securityKey, zeroIv8);
            } else {
                // DES3 and AES
                cipher.init(Cipher.DECRYPT_MODE, securityKey, zeroIv16);
            }
            
            return cipher.doFinal(dataArray);
        } catch (final Exception e) {
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_GIVEN_DATA, e);
        }
    }
    
    /**
     * Generates a {@link Key} object from a given value and it's id. You could use this for secret or private keys.
     * 
     * @param keyValue
     *            as data array to generate the key from
     * @param keyTypeID
     *            to treat the value given
     * @return Key object.
     */
    public static Key toKey(final byte[] keyValue, final int keyTypeID) {
        KeyFactory kf;
        Key generatedKey = null;
        String algorithmName = "";
        KeySpec keySpec = null;
        KeySpec rsaPrivKeySpec = null;
        final byte[] bKeyParamModulus = keyValue;
        final byte[] bKeyParamExponent = keyValue;
        
        if (keyValue == null || keyValue.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_AN_VALID_BYTE_ARRAY_TO_DECODE_A_KEY_OBJECT_FROM_THEM);
        }
        
        algorithmName = BasicCrypto.getAlgorithmName(keyTypeID, keyValue);
        if (algorithmName == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_TYPE_COULDN_T_GET_KEY_ALGORITHM_NAME_FROM_KEY_TYPE,
                new Object[] { Integer.valueOf(keyTypeID) });
        }
        
        try {
            if ((algorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) != 0) && (keyTypeID < MIN_ECC_KEY)) {
                // AES and DES
                generatedKey = new SecretKeySpec(keyValue, algorithmName);
            } else if ((algorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) == 0)
                && ((keyTypeID >= iMIN_ASYM_KEY) & (keyTypeID <= iMAX_ASYM_KEY))) {
                // key type IDs 20 to 25
                kf = KeyFactory.getInstance(ALGORITHM_NAME_RSA);
                keySpec = new PKCS8EncodedKeySpec(keyValue);
                generatedKey = kf.generatePrivate(keySpec);
            } else if ((algorithmName.compareToIgnoreCase(ALGORITHM_NAME_EC) == 0)
                && ((keyTypeID >= MIN_ECC_KEY) & (keyTypeID <= MAX_ECC_KEY))) {
                // key type IDs 40 to 42
                kf = KeyFactory.getInstance(ALGORITHM_NAME_EC);
                keySpec = new PKCS8EncodedKeySpec(keyValue);
                generatedKey = kf.generatePrivate(keySpec);
            } else if ((algorithmName.compareToIgnoreCase(ALGORITHM_NAME_RSA) == 0)
                && (keyTypeID == 0)) {
                // key type 0000h
                RSAPrivateKeySpec rsaPrivateKeySpec = null;
                RSAPrivateKey privkey = null;
                byte[] modulus = null;
                byte[] exponent = null;
                
                final int lengthDsKey = bKeyParamModulus.length / 2;
                // modulus part of encoded key
                byte[] bKeyParamModulus1 = new byte[lengthDsKey];
                // exponent part of encoded key
                byte[] bKeyParamExponent1 = new byte[lengthDsKey];
                // modulus and exponent byte with byte order swap
                byte[] bKeyParamModulus2 = new byte[lengthDsKey + 1];
                byte[] bKeyParamExponent2 = new byte[lengthDsKey + 1];
                
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                
                // the key halves are byte swapped 32 bits at a time
                
                for (int i = 0; i < lengthDsKey; i++) {
                    bKeyParamModulus1[i] = bKeyParamModulus[i];
                    bKeyParamExponent1[i] = bKeyParamExponent[lengthDsKey + i];
                }
                
                bKeyParamModulus1 = byteOrderSwap32(bKeyParamModulus1);
                bKeyParamExponent1 = byteOrderSwap32(bKeyParamExponent1);
                
                // Add a leading zero byte to make a positive BigInteger value.
                out.write(0);
                out.write(bKeyParamModulus1);
                bKeyParamModulus1 = out.toByteArray();
                modulus = bKeyParamModulus1;
                out.flush();
                out.reset();
                
                out.write(0);
                out.write(bKeyParamExponent1);
                bKeyParamExponent1 = out.toByteArray();
                exponent = bKeyParamExponent1;
                out.flush();
                out.reset();
                out.close();
                
                final BigInteger N = new BigInteger(modulus);
                final BigInteger Q = new BigInteger(exponent);
                
                rsaPrivateKeySpec = new RSAPrivateKeySpec(N, Q);
                
                kf = KeyFactory.getInstance(ALGORITHM_NAME_RSA);
                
                privkey = (RSAPrivateKey) kf.generatePrivate(rsaPrivateKeySpec);
                
                generatedKey = privkey;
            }
        } catch (final Exception e) {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_VALUE_COULDN_T_GENERATE_A_KEY_OUT_OF_IT, e,
                new Object[] { Integer.valueOf(keyTypeID) });
        }
        return generatedKey;
    }
    
    /**
     * Generates a {@link Key} object from a given value and it's id. You could use this for secret or private keys.
     * 
     * @param keyValueHexString
     *            key value as hex string to generate the key from
     * @param keyTypeID
     *            to treat the value given
     * @return Key object.
     */
    public static Key toKey(final String keyValueHexString, final int keyTypeID) {
        return toKey(BasicUtils.hex2Bytes(keyValueHexString), keyTypeID);
    }
    
    /**
     * Method to sign data with a key. With a given key and content data generates a cryptographic checksum. This
     * method does byte order swapping for RSA keys.
     * 
     * @param keyType
     *            key type id
     * @param cryptoKey
     *            a supported key (eg. AES or RSA)
     * @param data
     *            as byte array
     * @param algorithm
     *            Digest algorithm name to use for hashing.
     * @return data as signature
     */
    public static byte[] signData(final int keyType, final Key cryptoKey, final byte[] data, final String algorithm) {
        
        MessageDigest hash = null;
        byte[] keyValue = null;
        byte[] signature = null;
        
        /**
         * Data and key checks
         */
        if (data == null || data.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        
        /**
         * Init hash algorithm.
         */
        try {
            hash = MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.HASH_ALGORITHM_NOT_SUPPORTED, e,
                new Object[] { algorithm });
        }
        
        /**
         * Distinguish between symmetric and asymmetric keys. For symmetric keys the key is pre- and appended to the
         * data. Asymmetric keys are signed with raw RSA including byte order swap.
         */
        if ((keyType >= iMIN_ASYM_KEY) || (cryptoKey.getAlgorithm().compareTo(ALGORITHM_NAME_RSA) == 0)) {
            // asymmetric encryption
            byte[] hashData = hash.digest(data);
            byte[] addOn = null;
            
            if (logger.isDebugEnabled()) {
                logger.debug("Hash value to be signed: " + BasicUtils.toHexString(hashData));
            }
            
            final RSAPrivateKey key = (RSAPrivateKey) cryptoKey;
            
            // hash padded with zeros to the modulus length, then reversed
            final int modulusLength = key.getModulus().bitLength() / Byte.SIZE;
            addOn = new byte[modulusLength];
            for (int i = 0; i < hashData.length; i++) {
                addOn[i] = hashData[i];
            }
            for (int i = hashData.length; i < addOn.length; i++) {
                addOn[i] = 0x00;
            }
            
            try {
                final Cipher rsaNopadding = Cipher.getInstance("RSA/ECB/NOPADDING");
                rsaNopadding.init(Cipher.ENCRYPT_MODE, key);
                signature = rsaNopadding.doFinal(byteOrderSwap(addOn));
            } catch (final NoSuchAlgorithmException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_OF_CRYPTO_ALGORITHM, e);
            } catch (final InvalidKeyException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.KEY_MISMATCH_CHECK_IF_KEY_IS_SUITABLE, e);
            } catch (final IllegalBlockSizeException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.ILLEGAL_BLOCK_SIZE_FOR_EN_AND_DECRYPTION, e);
            } catch (final NoSuchPaddingException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.PADDING_IS_NOT_SUPPORTED_BY_THIS_CRYPTO_ALGORITHM, e);
            } catch (final BadPaddingException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.UNSUFFICIENT_SUPPORT_PADDING, e);
            }
        } else { // symmetric encryption
            keyValue = cryptoKey.getEncoded();
            if (keyValue == null) {
                throw new SecLibSecurityException(SecLibErrorCodes.INVALID_SIGNATURE_KEY_GIVEN);
            }
            hash.update(keyValue);
            hash.update(data);
            hash.update(keyValue);
            signature = hash.digest();
        }
        return signature;
    }
    
    /**
     * Method to sign data with an ECDSA key. With a given key and content data generates a cryptographic checksum.
     * 
     * @param cryptoKey
     *            key
     * @param algorithm
     *            hash algorithm name
     * @param data
     *            as byte array
     * @return data as signature
     */
    public static byte[] signEcdsaData(final Key cryptoKey, final String algorithm, final byte[] data) {
        
        byte[] signature = null;
        byte[] signXYArray = null;
        
        int keyLength = 0;
        
        /**
         * Data and key checks
         */
        if (data == null || data.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        
        if (!ALGORITHM_NAME_EC.equalsIgnoreCase(cryptoKey.getAlgorithm())) {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED, new Object[] { algorithm });
        }
        
        try {
            byte[] hashData = hash(data, algorithm);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Hash value to be signed: " + BasicUtils.toHexString(hashData));
            }
            
            ECPrivateKey key = (ECPrivateKey) cryptoKey;
            
            Signature sig = Signature.getInstance("NONEwithECDSA", "IAIK ECCelerate");
            sig.initSign(key);
            sig.update(hashData);
            signature = sig.sign();
            
            keyLength = SignatureUtils.getKeyLength(key);
            
            signXYArray = SignatureUtils.getXYArrayFromASN1Signature(signature, keyLength);
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
        } catch (CodingException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
        }
        
        return signXYArray;
    }
    
    /**
     * Method to sign data with an RSASSA-PSS key. With a given key and content data generates a cryptographic
     * checksum.
     * 
     * @param cryptoKey
     *            key
     * @param algorithm
     *            hash algorithm name
     * @param data
     *            as byte array
     * @return data as signature
     */
    public static byte[] signRsassaPssData(final Key cryptoKey, final String algorithm, final byte[] data) {
        
        byte[] signature = null;
        
        /**
         * Data and key checks
         */
        if (data == null || data.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        
        if (!ALGORITHM_NAME_RSA.equalsIgnoreCase(cryptoKey.getAlgorithm())) {
            throw new SecLibArgumentException(SecLibErrorCodes.INVALID_KEY_ALGORITHM_NOT_SUPPORTED, new Object[] { algorithm });
        }
        
        try {
            RSAPrivateKey key = (RSAPrivateKey) cryptoKey;
            
            byte[] hashData = hash(data, algorithm);
            
            if (logger.isDebugEnabled()) {
                logger.debug("Hash value to be signed: " + BasicUtils.toHexString(hashData));
            }
            
            Signature sig = Signature.getInstance("RawRSASSA-PSS");
            sig.initSign(key);
            
            AlgorithmID hashAlgorithmId = AlgorithmID.getAlgorithmID(algorithm);
            
            AlgorithmID mgf1RSASSAPss = (AlgorithmID) AlgorithmID.mgf1.clone();
            mgf1RSASSAPss.setParameter(hashAlgorithmId.toASN1Object());
            
            sig.setParameter(new RSAPssParameterSpec(hashAlgorithmId, mgf1RSASSAPss, hashData.length));
            
            sig.update(hashData);
            signature = sig.sign();
            
        } catch (GeneralSecurityException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.FAILED_TO_SIGN_DATA, e);
        }
        
        return signature;
    }
    
    /**
     * Signs the data and, for RSA keys, prepends the length header to the signature.
     * 
     * @param pdxKey
     *            PDX key giving key type id and digest algorithm
     * @param cryptoKey
     *            a supported key (eg. AES or RSA)
     * @param data
     *            as byte array
     * @param bVer2
     *            if true, an RSA result is additionally byte order swapped in 32 bit words
     * @return a correct signature
     */
    public static byte[] signOldKeyIds(final PdxKey pdxKey, final Key cryptoKey, final byte[] data, final boolean bVer2) {
        
        byte[] intermediateResults = null;
        
        intermediateResults = signData(pdxKey.getKeyTypeId(), cryptoKey, data, pdxKey.getDigestAlgorithm());
        if (ALGORITHM_NAME_RSA.equalsIgnoreCase(cryptoKey.getAlgorithm())) {
            intermediateResults = prependLengthHeader(intermediateResults);
            if (bVer2) {
                intermediateResults = byteOrderSwap32(intermediateResults);
            }
        }
        return intermediateResults;
    }
    
    /**
     * Prepends the length of the provided data array as a header. The header has the format <length><data> with a 4
     * bytes header size; the data is byte order swapped in 32 bit words.
     * 
     * @param data
     *            data to prepend the length header to
     * @return data with as header 4 bytes value with the length of the data
     */
    private static byte[] prependLengthHeader(byte[] data) {
        byte[] dataLengthHeader = BasicUtils.calcHexLength(data, 4, true);
        byte[] dataSwapped = byteOrderSwap32(data);
        
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            
            // padding with zeros at at the beginning if needed
            int padding = 4 - dataLengthHeader.length;
            for (int i = 0; i < padding; i++) {
                out.write(0);
            }
            
            // attach header and data to the output stream
            out.write(dataLengthHeader);
            out.write(dataSwapped);
            data = out.toByteArray();
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.FAILED_TO_CONCATENATE_LENGTH_OF_SIGNATURE_SIGNATURE, e);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException fe) {
                    // just ignore on close stream exception
                }
            }
        }
        return data;
    }
    
    /**
     * Method to sign data with a key. Symmetric keys produce an HMAC (RFC2104), asymmetric keys a signature.
     * 
     * @param keyType
     *            key type id
     * @param cryptoKey
     *            a supported key (eg. AES or RSA)
     * @param data
     *            as byte array
     * @param algorithm
     *            Digest algorithm name to use for hashing.
     * @return data as signature
     */
    public static synchronized byte[] signDataRFC2104(final int keyType, final Key cryptoKey, final byte[] data,
                                                      final String algorithm) {
        byte[] keyValue = null;
        byte[] signature = null;
        String algorithmName = "";
        String cipherName = "";
        Signature sig = null;
        
        /**
         * Data and key checks
         */
        if (data == null || data.length == 0) {
            throw new SecLibArgumentException(SecLibErrorCodes.THERE_IS_NO_DATA_TO_SIGN_ONLY_A_DATA_ARRAY_WITH_CONTENT_CAN_BE_SIGNED);
        }
        
        /**
         * Distinguish between symmetric and asymmetric keys.
         */
        if ((keyType >= iMIN_ASYM_KEY) || (cryptoKey.getAlgorithm().compareTo(ALGORITHM_NAME_RSA) == 0)) {
            // asymmetric encryption just do signature
            algorithmName = BasicCrypto.getAlgorithmName(keyType, cryptoKey.getEncoded());
            cipherName = algorithm + "with" + algorithmName;
            try {
                sig = Signature.getInstance(cipherName);
            } catch (NoSuchAlgorithmException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.SIGNING_ALGORITHM_NOT_SUPPORTED, e,
                    new Object[] { cipherName });
            }
            
            /**
             * Signer does padding.
             */
            try {
                sig.initSign((PrivateKey) cryptoKey);
                sig.update(data);
                signature = sig.sign();
            } catch (InvalidKeyException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.INVALID_SIGNING_KEY, e);
            } catch (SignatureException e) {
                throw new SecLibSecurityException(SecLibErrorCodes.ERROR_DURING_SIGN_PROCESS, e);
            }
        } else { // symmetric encrpytion
            try {
                Mac mac = Mac.getInstance("Hmac" + algorithm);
                mac.init(cryptoKey);
                signature = mac.doFinal(data);
            } catch (Exception e) {
                throw new SecLibSecurityException(SecLibErrorCodes.FAILURE_CALCULATING_GEN_HMAC_RFC2104, e);
            }
        }
        return signature;
    }
    
    /**
     * reverse complete byte array
     * 
     * @param srcBytes
     *            data to be reversed
     * @return reversed data
     */
    public static byte[] byteOrderSwap(final byte[] srcBytes) {
        final byte[] dstByteArray = new byte[srcBytes.length];
        for (int i = 0; i < srcBytes.length; i++) {
            dstByteArray[i] = srcBytes[srcBytes.length - 1 - i];
        }
        return dstByteArray;
    }
    
    /**
     * Reverses the order of the 32 bit words of a byte array. The byte order inside each word is preserved.
     * 
     * @param srcBytes
     *            byte array to be reversed; its length must be a multiple of 4.
     * @return byte array with reversed order of 32 bit words.
     */
    public static byte[] byteOrderSwap32(final byte[] srcBytes) {
        if (srcBytes != null && srcBytes.length % 4 == 0) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = srcBytes.length - 4; i >= 0; i -= 4) {
                final int len = 4;
                out.write(srcBytes, i, len);
            }
            return out.toByteArray();
        } else {
            throw new SecLibArgumentException(SecLibErrorCodes.ILLEGAL_PROCESSOR_WORD_LENGTH_WORD_LENGTH_MUST_BE_A_MULTIBLE_OF_8);
        }
    }
    
    /**
     * Generates a SHA-1 hash value of a given data array
     * 
     * @param dataToGenerate
     *            an array to generate hash value from.
     * @return data array of SHA-1 digest from given data array.
     */
    public static byte[] hashSHA1(final byte[] dataToGenerate) {
        return hash(dataToGenerate, pSHA1);
    }
    
    /**
     * Generates a hash value of a given data array.
     * 
     * @param dataToGenerate
     *            as byte array to generate hash value from; must not be null
     * @param algorithm
     *            name for MessageDigest
     * @return data of digest from given data
     */
    public static byte[] hash(final byte[] dataToGenerate, final String algorithm) {
        MessageDigest hash = null;
        
        if (dataToGenerate == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.NOTHING_TO_HASH);
        }
        
        try {
            hash = MessageDigest.getInstance(algorithm);
            return hash.digest(dataToGenerate);
        } catch (final NoSuchAlgorithmException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.FAILD_TO_GENERATE_HASH_VALUE_FROM_WITH_ALGORTHM, e,
                new Object[] { BasicUtils.toHexString(dataToGenerate), algorithm });
        }
    }
    
    /**
     * Form a X509 certificate out of a byte encoded byte stream.
     * 
     * @param cert
     *            bytes
     * @return X509 object.
     */
    public static X509Certificate createX509cert(final byte[] cert) {
        ByteArrayInputStream bais = null;
        
        try {
            bais = new ByteArrayInputStream(cert);
            final CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Cert = null;
            
            x509Cert = (X509Certificate) certFactory.generateCertificate(bais);
            return x509Cert;
        } catch (final CertificateException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.ERROR_BUILDING_X509_CERTIFICATE_OF_BYTE_ARRAY);
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (final IOException e) {
                    // just ignore on close stream exception
                }
            }
        }
    }
    
}
