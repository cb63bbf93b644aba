package com.torvatec.est.cm.core;

import com.torvatec.est.cm.exception.EstCmCryptographicException;
import com.torvatec.est.cm.exception.EstCmException;

import iaik.x509.X509Certificate;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * This class builds the container for all relevant crypto objects like 
 * private and public key(s) and X.509 certificates.
 */
final public class EstCmCryptoContainer 
{
	
//******************************************************************************
//------------------------------ private variables -----------------------------
//******************************************************************************
    /**
     * This is the EST private key for signing and decryption.
     */
    private PrivateKey prvkeyESTPrvKey = null;

    /**
     * Contains the EST certificate (for encryption and signing).
     */
    private X509Certificate x509ESTCert = null;

	/**
     * Session secret derived from DH key exchange.
    */
    private byte[] baSecret = null;

    /**
     * Signals whether DH has been prepared or not.
     */
    private boolean bPrepared = false;
	    
//******************************************************************************
//-------------------------------- constructors --------------------------------
//******************************************************************************

    /**
     * Default constructor.
     */
    EstCmCryptoContainer()
    {
    	super();
    }

    
//******************************************************************************
//-------------------------------- utilities -----------------------------------
//******************************************************************************

    /**
     * This method builds up the DH secret.
	 *
     * @return byte[]   the bytes of the encoded DH PubKey to be sent 
     *                  to securitylib
     * 
     * @throws EstCmException.
     */
    byte[] prepareDH (byte[] baPublic) throws EstCmException
    {
        PublicKey pubkeySecLib = null;
		KeyPairGenerator keyGen = null;
        KeyPair keyPair = null;

		try
		{
			// Rebuild pubkey from given bytes of encoded secLib pubkey
			KeyFactory keyFactory = KeyFactory.getInstance("DH");
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(baPublic);
			pubkeySecLib = keyFactory.generatePublic(x509KeySpec);
		}
		catch (Exception e)
		{
			throw new EstCmCryptographicException("Could not rebuild secLib pubKey <"+e.getMessage()+">");
		}
        
        // Prepare DH from given pubkey
        DHParameterSpec dhSpec = ((DHPublicKey) pubkeySecLib).getParams();
        
        try
        {
	        keyGen = KeyPairGenerator.getInstance("DH");
	        keyGen.initialize(dhSpec);
	        keyPair = keyGen.generateKeyPair();
	
	        KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
	        keyAgreement.init(keyPair.getPrivate());
	        keyAgreement.doPhase(pubkeySecLib, true);
	        
	        setSecret (keyAgreement.generateSecret());
        }
        catch (Exception e)
		{
			throw new EstCmCryptographicException("DH Preparation failed <"+e.getMessage()+">");
		}
        
        bPrepared = true;
        return keyPair.getPublic().getEncoded();
    }


	/**
     * Encrypts the given PP data with an AES key derived from the DH session secret.
     * 
     * @param baData plain PP data.
     *  
     * @return byte[] encrypted PP data.
     * 
     * @throws EstCmCryptographicException if key generation or encryption fails.
     * 
     */
    byte[] encryptPP(byte[] baData) throws EstCmCryptographicException  
    {
        Cipher rijndael = null;
		KeyGenerator keyGenerator = null;
		SecretKey aesKey = null;        

	    try
        {
            keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom seededRandom = SecureRandom.getInstance("SHA1PRNG");
            seededRandom.setSeed(getSecret());
            keyGenerator.init(seededRandom);
            aesKey = keyGenerator.generateKey();
        }
	    catch (Exception eCrypt)
        {
			throw new EstCmCryptographicException("Could not generate cipher for PP encryption <"+eCrypt.getMessage()+">");
        }
        
	    try 
	    {
        	rijndael = Cipher.getInstance("AES/ECB/PKCS5Padding");
        	rijndael.init(Cipher.ENCRYPT_MODE, aesKey);
	    	return rijndael.doFinal(baData);
	    }
	    catch (Exception e)
	    {
	    	throw new EstCmCryptographicException("Encryption of PP failed <"+e.getMessage()+">");
	    }
	    		
    }


    /**
     * returns the information if on call to <b>prepareDH</b> all prerequisites
     * are given for to continue with <b>encryptPP</b>.
     * 
     * @return boolean true    if encryptPP can be performed
     *                 false   otherwise
     */
    boolean isPrepared()
    {
    	return bPrepared;
    }

//******************************************************************************
//------------------------ 	accessor methods		------------------------
//******************************************************************************
    /**
     * Store EST Certificate.
     * 
     * @param newCert the new EST certificate to be added in class
     */
    void setESTCert(X509Certificate newCert)
    {
    	x509ESTCert = newCert;
    }

	
    /**
     * Get access to EST certificate (stored in class).
     * 
     * @return X509Certificate
     */
    X509Certificate getESTCert()
    {
    	return x509ESTCert;
    }


    /**
     * Store the EST private key.
     * @param newESTKey
     */
    void setESTPrvKey(PrivateKey newESTKey)
    {
    	prvkeyESTPrvKey = newESTKey;
    }
    
    
    /**
     * Get access to EST Private key
     * @return PrivateKey
     */
    PrivateKey getESTPrvKey()
    {
    	return prvkeyESTPrvKey;
    }    

    
    /**
     * Set secret for PP encryption (DH).
     * @param baNewSecret
     */
    void setSecret(byte[] baNewSecret)
    {
    	baSecret = baNewSecret;
    }
    
   
    /**
     * Get secret
     */
    byte[] getSecret()
    {
    	return baSecret;
    }
}
