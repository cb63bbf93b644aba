/*
 * Holds version strings for several components plus a KIS version object, filled by one of the two
 * constructors and by two setters that are read back through the request methods. Only the PSdZ,
 * MCD, B2V and KIS values appear in toString; the others are reachable only through their getters.
 */
package com.torvatec.psdz.api.data;

/** This object contains information about versions of different PSdZ components. */
public class VersionInfo 
{

	private String mB2vVersion;

	private String mMcdVersion;

	private String mPsdzVersion;

	private KISVersion mKISVersion;

	private String mCodeSysLibVersion;

	private String mMinimumJobVersion;

	private String mPsdzApiVersion;

	private String mCallerApplication;

	/** Constructs a new instance.
	 */
	public VersionInfo(String pB2VVersion, KISVersion pKISVersion, String pMCDVersion, String pPSdZVersion) 
	{
		mB2vVersion = pB2VVersion;
		mKISVersion = pKISVersion;
		mMcdVersion = pMCDVersion;
		mPsdzVersion = pPSdZVersion;
	}

	/** Constructs a new instance without a B2V version.
	 */
	public VersionInfo(KISVersion pKISVersion, String pMCDVersion, String pPSdZVersion, String pCodeSysLibVersion,
			String pMinimumJobVersion) 
	{
		// Delegates with a null B2V version, so objects built this way return null from
		// requestB2VVersion and print "null" on the B2V line.
		this(null, pKISVersion, pMCDVersion, pPSdZVersion);
		mCodeSysLibVersion = pCodeSysLibVersion;
		mMinimumJobVersion = pMinimumJobVersion;
	}

	public String requestCodeSysLibVersion() 
	{
		return mCodeSysLibVersion;
	}

	public String requestPSdZApiVersion() 
	{
		// No constructor sets this field; it stays null until setPsdzApiVersion is called, and the
		// caller application works the same way.
		return mPsdzApiVersion;
	}

	public void setPsdzApiVersion(String pPsdzApiVersion) 
	{
		mPsdzApiVersion = pPsdzApiVersion;
	}

	public String requestCallerApplication() 
	{
		return mCallerApplication;
	}

	public void setCallerApplication(String pCallerApplication) 
	{
		mCallerApplication = pCallerApplication;
	}

	/** Returns PSdZ B2V version.
	 */
	public String requestB2VVersion() 
	{
		return mB2vVersion;
	}

	/** Returns PSdZ MCD version.
	 */
	public String requestMCDVersion() 
	{
		return mMcdVersion;
	}

	/** Returns PSdZ version.
	 */
	public String requestPSdZVersion() 
	{
		return mPsdzVersion;
	}

	/** Returns PSdZ KIS version.
	 */
	public KISVersion requestKISVersion() 
	{
		return mKISVersion;
	}

	/** {@inheritDoc}
	 */
	public String toString() 
	{
		StringBuffer buf = new StringBuffer(2);
		buf.append("PSdZ: ").append(mPsdzVersion);
		buf.append("\nMCD : ").append(mMcdVersion);
		buf.append("\nB2V : ").append(mB2vVersion);
		// The KIS object is appended through its own toString, or as "null" when absent.
		buf.append("\nKIS : ").append(mKISVersion);
		return buf.toString();
	}

}
