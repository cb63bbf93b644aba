package com.torvatec.esys.domain.base.odx;

/**
 * Matches an expected string value read from an output parameter named by OUTPARAMIFSNREF. The
 * source may be given as a DIAGCOMMREF or a MULTIPLEECUJOBREF link, and nothing here stops both
 * from being set.
 */
public interface MATCHINGCOMPONENT {

	/**
	 * 
	 * Gets the value of the oUTPARAMIFSNREF property.
	 */
	public SNREF getOUTPARAMIFSNREF();

	/**
	 * Sets the value of the oUTPARAMIFSNREF property.
	 */
	public void setOUTPARAMIFSNREF(SNREF value);

	/**
	 * 
	 * Gets the value of the dIAGCOMMREF property.
	 */
	public ODXLINK getDIAGCOMMREF();

	/**
	 * Sets the value of the dIAGCOMMREF property.
	 */
	public void setDIAGCOMMREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the eXPECTEDVALUE property.
	 */
	public String getEXPECTEDVALUE();

	/**
	 * Sets the value of the eXPECTEDVALUE property.
	 */
	public void setEXPECTEDVALUE(String value);

	/**
	 * 
	 * Gets the value of the mULTIPLEECUJOBREF property.
	 */
	public ODXLINK getMULTIPLEECUJOBREF();

	/**
	 * Sets the value of the mULTIPLEECUJOBREF property.
	 */
	public void setMULTIPLEECUJOBREF(ODXLINK value);
}
