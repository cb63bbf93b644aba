package com.torvatec.psdz.util;

/**
 * Helper class for displaying JOB version information
 * This class contains: Time and Version string.<br> 
 * The version String has the Format: MajorVersion.MinorVersion.PatchNumber.
 */
public class JobVersion
{
	// Constants for version
	public static final String MAJOR = "001";
	/**
	 * Together these form MAJOR.MINOR.PATCH, here 001.000.003. As strings they keep their leading
	 * zeros.
	 */
	public static final String MINOR = "000";
	public static final String PATCH = "003";
  public static final String TIME  = "2006-12-15 09:09:53";

	/**
	 * private constructor
	 */
	private JobVersion()
	{
	}
}
