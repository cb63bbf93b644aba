package com.torvatec.psdz.security.data;

/**
 * An object of this class represents a key, identified by the key type and the SGBM number of the BTLD.
 *
 */
public final class PdxKey
{
	/**
	 * With the no-argument constructor keyTypeId stays -1, because setKeyTyp never accepts that
	 * value.
	 */
	private boolean isPlain = false;

	private int keyTypeId = -1;

	private String btldSgbmNo;

	private String hexKeyData;

	/* default digest algorithm */
	private String digestAlgorithm = "MD5";

	/* default signature scheme */
	private String signatureScheme = "BMWSigVerify";

	/**
	 * Constructor.
	 */
	public PdxKey()
	{
	}


	/**
	 * Every value goes through the setters. A key type of zero or less throws
	 * IllegalArgumentException, and a null or empty digest algorithm keeps MD5. A null signature
	 * scheme replaces the default.
	 */
	public PdxKey(boolean isPlain, int keyTypeId, String btldSgbmNo, String hexKeyData, String digestAlgorithm, String signatureScheme)
	{
		this.setIsPlain(isPlain);
		this.setKeyTyp(keyTypeId);
		this.setBtldSgbmNo(btldSgbmNo);
		this.setHexKeyData(hexKeyData);
		this.setDigestAlgorithm(digestAlgorithm);
		this.setSignatureScheme(signatureScheme);
	}


	/**
	 * Setter for the plain variable. Is plain will be true whenever the key is not encrypted.
	 * 
	 * @param isPlain
	 *            Whether the key should be regarded as plain key or not.
	 */
	public final void setIsPlain(final boolean isPlain)
	{
		this.isPlain = isPlain;
	}

	/**
	 * Setter for the unique key type number to identify the purpose of the key.
	 * 
	 * @param keyType
	 *            The purpose of the key as unique number.
	 */
	public final void setKeyTyp(final int keyType)
	{
		// Only values of 1 or more are accepted. Zero throws as well as negative values.
		if (keyType > 0)
		{
			this.keyTypeId = keyType;
		}
		else
		{
			throw new IllegalArgumentException("Negativ key types aren't allowed!");
		}
	}

	/**
	 * Setter for the SGBM-Number of the BTLD.
	 * 
	 * @param btldIdentifier
	 *            The SGBM-Number of the BTLD.
	 */
	public final void setBtldSgbmNo(final String btldIdentifier)
	{
		this.btldSgbmNo = btldIdentifier;
	}

	/**
	 * Setter for the key data encoded as hex string.
	 * 
	 * @param hexKeyData
	 *            A hex string which represent the key data.
	 */
	public final void setHexKeyData(final String hexKeyData)
	{
		this.hexKeyData = hexKeyData;
	}


	/**
	 * This method sets the digest algorithm. Null or empty names are ignored.
	 * 
	 * @param digestAlgorithm
	 *            Name of the digest algorithm.
	 */
	public void setDigestAlgorithm(final String digestAlgorithm)
	{
		if ((digestAlgorithm == null) || (digestAlgorithm.length() <= 0))
		{
			// nothing to do
		}
		else
		{
			// The name is stored upper-cased, so "sha-256" becomes "SHA-256".
			this.digestAlgorithm = digestAlgorithm.toUpperCase();
		}
	}


	public void setSignatureScheme(final String signatureScheme)
	{
		// Unlike the digest algorithm, null and empty values are stored as given and replace the
		// default.
		this.signatureScheme = signatureScheme;
	}


	/**
	 * Getter for the plain variable. Is plain will be true whenever the key is not encrypted.
	 * 
	 * @return Whether the key is plain.
	 */
	public final boolean getIsPlain()
	{
		return this.isPlain;
	}

	/**
	 * Getter for the keytype.
	 * 
	 * @return The purpose of the key.
	 */
	public final int getKeyTypeId()
	{
		return this.keyTypeId;
	}

	/**
	 * Getter for the SGBM-Number of the BTLD.
	 * 
	 * @return The SGBM-Number of the BTLD.
	 */
	public final String getBtldSgbmNo()
	{
		return this.btldSgbmNo;
	}

	/**
	 * Getter for the SGBM-ID of the BTLD.
	 * 
	 * @return The SGBM-ID of the BTLD.
	 */
	public final String getBtldSgbmID()
	{
		// Returns characters 5 to 12 of the SGBM number, so "ABCDE12345678XYZ" gives "12345678". A
		// number shorter than 13 characters throws StringIndexOutOfBoundsException, and a null
		// number throws NullPointerException.
		return this.btldSgbmNo.substring(5, 13);
	}

	/**
	 * Getter for the key data encoded as hex string.
	 * 
	 * @return A hex string which represent the key data.
	 */
	public final String getHexKeyData()
	{
		return this.hexKeyData;
	}

	/**
	 * This method returns the digest algorithm.
	 * 
	 * @return Name of digest algorithm
	 */
	public final String getDigestAlgorithm()
	{
		return this.digestAlgorithm;
	}


	public String getSignatureScheme()
	{
		return this.signatureScheme;
	}


	@Override
	public final String toString()
	{
		// The key type, digest algorithm and signature scheme are not part of this text, while the
		// key data is included as it is.
		final StringBuffer sb = new StringBuffer();
		sb.append("Key is plain: ");
		sb.append(this.isPlain);
		sb.append(" :: ");
		sb.append("BTLD SGBM-No: ");
		sb.append(this.btldSgbmNo);
		sb.append(" :: ");
		sb.append("HexString encoded keydata: ");
		sb.append(this.hexKeyData);
		return sb.toString();
	}
}
