package com.torvatec.psdz.api.data.versions;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Map;

/**
 * in general this class can be compared to the IStufeVersion class
 */
public class SVTVersion {

	private String mVersion;
	/**
	 * Declared before the constants on purpose: their constructors put themselves into this map,
	 * which would still be null if it came later.
	 */
	private static final Map sMapper = new HashMap(4);

	public static final String UNKNOWN = "UNKNOWN";
	public static final String SOLL = "soll";
	public static final String IST = "ist";

	public static final SVTVersion SVT_UNKNOWN = new SVTVersion(UNKNOWN);
	public static final SVTVersion SVT_IST = new SVTVersion(IST);
	public static final SVTVersion SVT_SOLL = new SVTVersion(SOLL);

	/**
	 * Private Constructor
	 * 
	 * @param pVersion
	 */
	private SVTVersion(String pVersion) {
		mVersion = pVersion;
		sMapper.put(pVersion, this);
	}

	/**
	 * @return the version id
	 */
	public String getVersion() {
		return mVersion;
	}
	
	/**
	 * parses a version string. If the version string does not denote a valid version
	 * SVTVersion.SVT_UNKNOWN is returned
	 * 
	 * @param pVersion The version string to parse
	 * 
	 * @return the SVTVersion
	 */
	public static SVTVersion parse(String pVersion) {
		if (pVersion == null) 
			throw new PSdZArgumentException("L_2_1", 281, "version must not be null", -1);
		
		// Exact, case-sensitive match on "ist", "soll" or "UNKNOWN"; any other text gives
		// SVT_UNKNOWN.
		SVTVersion back = (SVTVersion)sMapper.get(pVersion);
		back =(back == null ? SVT_UNKNOWN : back);
		
		return back;
	}

}
