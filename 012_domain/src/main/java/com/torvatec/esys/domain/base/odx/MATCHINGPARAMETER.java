package com.torvatec.esys.domain.base.odx;

/**
 * Like MATCHINGCOMPONENT, but it names its diag-comm by SNREF and has no job reference.
 * EXPECTEDVALUE stays a plain string.
 */
public interface MATCHINGPARAMETER {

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
	 * Gets the value of the dIAGCOMMSNREF property.
	 */
	public SNREF getDIAGCOMMSNREF();

	/**
	 * Sets the value of the dIAGCOMMSNREF property.
	 */
	public void setDIAGCOMMSNREF(SNREF value);

	/**
	 * 
	 * Gets the value of the eXPECTEDVALUE property.
	 */
	public String getEXPECTEDVALUE();

	/**
	 * Sets the value of the eXPECTEDVALUE property.
	 */
	public void setEXPECTEDVALUE(String value);
}
