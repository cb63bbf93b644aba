package com.torvatec.psdz.api.data.versions;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Map;

public class IStufeVersion {

	public static final String UNKNOWN    = "UNKNOWN";
	public static final String CURRENT    = "current";
	public static final String SHIPMENT   = "shipment";
	public static final String LAST       = "last";

	protected String mVersion;
	private int mVersionAsInt;
	/**
	 * Must stay declared above the constants below: static fields initialise in textual order, and
	 * each constructor registers itself here, so this map would still be null if it came later.
	 */
	private static final Map sMapper = new HashMap(4);

	public static final IStufeVersion ISTUFE_UNKNOWN    = new IStufeVersion(UNKNOWN, 0); 
	public static final IStufeVersion ISTUFE_CURRENT    = new IStufeVersion(CURRENT, 1); 
	public static final IStufeVersion ISTUFE_SHIPMENT   = new IStufeVersion(SHIPMENT,3); 
	public static final IStufeVersion ISTUFE_LAST       = new IStufeVersion(LAST, 2);
	
	/**
	 * Private Constructor
	 * 
	 * @param pVersion
	 * @param pVersionAsInt
	 */
	private IStufeVersion(String pVersion, int pVersionAsInt) {
		mVersion = pVersion;
		// Registration by name is what lets parse find the four constants.
		sMapper.put(pVersion, this);
		mVersionAsInt = pVersionAsInt;
	}

	/**
	 * @return the version id
	 */
	public String getVersion() {
		return mVersion;
	}
	
	/**
	 * parses a version string. If the version string does not denote a valid version
	 * IStufeVersion.ISTUFE_UNKNOWN is returned
	 * 
	 * @param pVersion The version string to parse
	 * @return the IStufeVersion
	 */
	public static IStufeVersion parse(String pVersion) {
		if (pVersion == null) 
			throw new PSdZArgumentException("L_2_1", 281, "version must not be null", -1);
		
		// The lookup is case-sensitive, so "Current" yields ISTUFE_UNKNOWN, while null is rejected
		// instead of mapped.
		IStufeVersion back = (IStufeVersion)sMapper.get(pVersion);
		back =(back == null ? ISTUFE_UNKNOWN : back);
		
		return back;
	}
	
	/**
	 * @return the object as a string
	 */
	public String toString() {
		return mVersion;
	}

	public int getVersionAsInt() {
		return mVersionAsInt;
	}
	
	public static IStufeVersion valueOf(int pVersion) {
		switch (pVersion) {
		case 1:
			return ISTUFE_CURRENT;
		case 2:
			return ISTUFE_LAST;
		case 3:
			return ISTUFE_SHIPMENT;
		// Any number other than 1, 2 or 3, including 0, yields ISTUFE_UNKNOWN.
		default:
			return ISTUFE_UNKNOWN;
		}
	}
}
