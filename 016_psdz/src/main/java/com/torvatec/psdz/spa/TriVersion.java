/*
 * Parses the three-part version at the end of a file name and compares versions component by
 * component. The constructor reads the last eleven characters as three three-digit fields split by
 * single separator characters. The static helpers cut the version or extension off a name without
 * building an instance. equals and hashCode both use all three numbers, so instances work as hash
 * keys.
 */
package com.torvatec.psdz.spa;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.XMLHelper;

public class TriVersion 
{
	// ------------------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------------------
	
	private int mMainVersion;
	private int mSubVersion;
	private int mPatchVersion;

	/**
	 * Length of the "xxx_yyy_zzz" pattern the constructor reads from the end of a name;
	 * getNonVersionPrefix adds one for the preceding separator.
	 */
	private static int MIN_SIZE = 11;
	
    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
	
	public TriVersion(String pFileName)
	{
		int length=pFileName.length();
		if (length<MIN_SIZE)
			throw new PSdZArgumentException("L_2_2", 647,
						new StringBuffer().append("file name ").append(pFileName).append(" too short").toString(), -1, null,
						String.valueOf(pFileName));
		try
		{
			// Example: "ABCD_001_002_003" has length 16, so the fields are [5,8) "001", [9,12)
			// "002" and [13,16) "003", giving 1, 2 and 3; the characters at 8 and 12 are skipped
			// without being checked.
			mMainVersion = Integer.parseInt(pFileName.substring(length-11, length-8));
			mSubVersion = Integer.parseInt(pFileName.substring(length-7, length-4));
			mPatchVersion = Integer.parseInt(pFileName.substring(length-3, length));
		}
		catch (NumberFormatException e)
		{
			throw new PSdZArgumentException("2_3", 4711,
					new StringBuffer().append("non-versioned file ").append(pFileName).append(" found").append(" although version info is mandatory").toString(), -1);
							
		}
	}
	
    // ------------------------------------------------------------------------
    // Getter / Setter
    // ------------------------------------------------------------------------
	
	
	/**
	 * Returns "xxx_yyy_zzz".
	 * 
	 * @return version suffix
	 */
	public String getVersionSuffix()
	{
		StringBuffer sb = new StringBuffer();
		// Rebuilds the xxx_yyy_zzz layout that the constructor parses, with the fields joined by
		// underscores.
		sb.append(XMLHelper.getThreeDigitDecimal(mMainVersion)).append("_");
		sb.append(XMLHelper.getThreeDigitDecimal(mSubVersion)).append("_");
		sb.append(XMLHelper.getThreeDigitDecimal(mPatchVersion));
		return sb.toString();
	}
	
	public boolean isLaterThanOrEqualTo(TriVersion pOther)
	{
		// Components are compared in order: main first, then sub, then patch.
		if (mMainVersion != pOther.mMainVersion)
			return mMainVersion > pOther.mMainVersion;
		if (mSubVersion != pOther.mSubVersion)
			return mSubVersion > pOther.mSubVersion;
		return mPatchVersion >= pOther.mPatchVersion;
	}
	
	// ------------------------------------------------------------------------
	// Public static methods
	// ------------------------------------------------------------------------
	
	public static String getNonVersionPrefix(String pCompleteFileName)
	{
		int length=pCompleteFileName.length();
		if (length < MIN_SIZE+1)
			throw new PSdZArgumentException("L_2_2", 647,
					new StringBuffer().append("file name ").append(pCompleteFileName).append(" too short").toString(), -1, null,
					String.valueOf(pCompleteFileName));		
		// Drops the last twelve characters, the version plus the character before it:
		// "ABCD_001_002_003" (length 16) gives "ABCD".
		return pCompleteFileName.substring(0,length-MIN_SIZE-1);
	}
	
	/**
	 * File extension is not cut.
	 * 
	 * @param pFileName file name
	 * @return file name without version
	 */
	public static String cutOffVersion(String pFileName)
	{
		// Strip of "." and three digit version numbers
		return pFileName.substring(0,pFileName.lastIndexOf("."));
	}
	
	public boolean equals(Object o) {
	      if (this == o) {
	        return true;
	      }
	      if (!(o instanceof TriVersion)) {
	          return false;
	        }
	  	      final TriVersion triVersion = (TriVersion) o;

	  	      if (mMainVersion != triVersion.mMainVersion) {
	  	            return false;
	  	          }
	  	      if (mPatchVersion != triVersion.mPatchVersion) {
	  	            return false;
	  	          }
	  	      if (mSubVersion != triVersion.mSubVersion) {
	  	            return false;
	  	          }

	  	      return true;
	  	    }

	  	  public int hashCode() {
	  	      int result;
	  	      result = mMainVersion;
	  	      // Example: version 1.2.3 hashes to (1*29+2)*29+3 = 902.
	  	      result = 29 * result + mSubVersion;
	  	      result = 29 * result + mPatchVersion;
	  	      return result;
	  	    }

}
