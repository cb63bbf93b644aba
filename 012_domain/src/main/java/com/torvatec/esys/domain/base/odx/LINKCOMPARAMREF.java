package com.torvatec.esys.domain.base.odx;

/**
 * Points at a comparam through the IDREF, DOCREF, DOCTYPE and REVISION strings, and gives the
 * value to apply in VALUE. That getVALUE is a separate property from the getValue used by wrappers
 * like LIMIT.
 */
public interface LINKCOMPARAMREF {

	/**
	 * 
	 * Gets the value of the rEVISION property.
	 */
	public String getREVISION();

	/**
	 * Sets the value of the rEVISION property.
	 */
	public void setREVISION(String value);

	/**
	 * 
	 * Gets the value of the dOCREF property.
	 */
	public String getDOCREF();

	/**
	 * Sets the value of the dOCREF property.
	 */
	public void setDOCREF(String value);

	/**
	 * 
	 * Gets the value of the vALUE property.
	 */
	public String getVALUE();

	/**
	 * Sets the value of the vALUE property.
	 */
	public void setVALUE(String value);

	/**
	 * 
	 * Gets the value of the dOCTYPE property.
	 */
	public String getDOCTYPE();

	/**
	 * Sets the value of the dOCTYPE property.
	 */
	public void setDOCTYPE(String value);

	/**
	 * 
	 * Gets the value of the iDREF property.
	 */
	public String getIDREF();

	/**
	 * Sets the value of the iDREF property.
	 */
	public void setIDREF(String value);

	/**
	 * 
	 * Gets the value of the dESC property.
	 */
	public DESCRIPTION getDESC();

	/**
	 * Sets the value of the dESC property.
	 */
	public void setDESC(DESCRIPTION value);
}
