/*
 * Each constant holds one attribute name string, and each option appears as a pair of constants
 * whose strings differ only in the case of the first letter.
 */
package com.torvatec.psdz.api.data;

/**
 * This Enum keeps names for Attribute-Relevant Value of each option
 * (secOcEnabled, sfaEnabled, certVersion, ipSecEnabled, lcsServicePackSupported, lcsSysTimeSupported, mirrorProtocolSupported & ecuAuthEnabled) in DB.
 */
public enum PdxInfos {
	
	SECOC_ENABLED("secOcEnabled"),
	/**
	 * The second constant of each pair differs only in first-letter case, so an exact,
	 * case-sensitive comparison against one spelling will not match the other.
	 */
	SECOC_ENABLED2("SecOcEnabled"),
	SFA_ENABLED("sfaEnabled"),
	SFA_ENABLED2("SfaEnabled"),
	CERT_VERSION("certVersion"),
	CERT_VERSION2("CertVersion"),
	IPSEC_ENABLED("ipSecEnabled"),
	IPSEC_ENABLED2("IpSecEnabled"),
	LCS_SERVICE_PACK_SUPPORTED("lcsServicePackSupported"),
	LCS_SERVICE_PACK_SUPPORTED2("LcsServicePackSupported"),
	LCS_SYSTEM_TIME_SWITCH_SUPPORTED("lcsSysTimeSupported"),
	LCS_SYSTEM_TIME_SWITCH_SUPPORTED2("LcsSysTimeSupported"),
	MIRROR_PROTOCOL_SUPPORTED("mirrorProtocolSupported"),
	MIRROR_PROTOCOL_SUPPORTED2("MirrorProtocolSupported"),
	ECU_AUTH_ENABLED("ecuAuthEnabled"),
	ECU_AUTH_ENABLED2("EcuAuthEnabled"),
	;
	
	
	private String mAttributeName;

	PdxInfos(String pAttributeName) {
		mAttributeName = pAttributeName;
	}

	/**
	 * The string is returned exactly as given in the constructor, with no case folding.
	 */
	public String getAttributeName() {
		return mAttributeName;
	}
	
	
}
