/*
 * Holds one manifest entry: a file name, the name of a hash algorithm and the hash bytes. The
 * constructor sets only the algorithm and hash, so the file name stays null until setFilename is
 * called.
 */
package com.torvatec.psdz.security.data;

public class KISManifestEntry
{
	private String filename;
	private String hashAlgorithm;
	private byte[] hash;
	
	public KISManifestEntry(String hashAlgorithm, byte[] hash)
	{
		this.hashAlgorithm = hashAlgorithm;
		this.hash = hash;
	}
	
	public String getFilename()
	{
		return filename;
	}

	public String getHashAlgorithm()
	{
		return hashAlgorithm;
	}

	public byte[] getHash()
	{
		return hash;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public void setHashAlgorithm(String hashAlgorithm)
	{
		this.hashAlgorithm = hashAlgorithm;
	}

	public void setHash(byte[] hash)
	{
		this.hash = hash;
	}	
}
