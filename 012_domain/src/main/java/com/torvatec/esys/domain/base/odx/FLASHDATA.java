package com.torvatec.esys.domain.base.odx;

/**
 * Common base of INTERNFLASHDATA and EXTERNFLASHDATA. It holds naming, DATAFORMAT and
 * ENCRYPTCOMPRESSMETHOD. The payload is declared only on the subtypes, so code holding a plain
 * FLASHDATA must check the subtype before it can reach the data.
 */
public interface FLASHDATA {

	/**
	 * 
	 * Gets the value of the sHORTNAME property.
	 */
	public String getSHORTNAME();

	/**
	 * Sets the value of the sHORTNAME property.
	 */
	public void setSHORTNAME(String value);

	/**
	 * 
	 * Gets the value of the iD property.
	 */
	public String getID();

	/**
	 * Sets the value of the iD property.
	 */
	public void setID(String value);

	/**
	 * 
	 * Gets the value of the oID property.
	 */
	public String getOID();

	/**
	 * Sets the value of the oID property.
	 */
	public void setOID(String value);

	/**
	 * 
	 * Gets the value of the lONGNAME property.
	 */
	public TEXT getLONGNAME();

	/**
	 * Sets the value of the lONGNAME property.
	 */
	public void setLONGNAME(TEXT value);

	/**
	 * 
	 * Gets the value of the dATAFORMAT property.
	 */
	public DATAFORMAT getDATAFORMAT();

	/**
	 * Sets the value of the dATAFORMAT property.
	 */
	public void setDATAFORMAT(DATAFORMAT value);

	/**
	 * 
	 * Gets the value of the dESC property.
	 */
	public DESCRIPTION getDESC();

	/**
	 * Sets the value of the dESC property.
	 */
	public void setDESC(DESCRIPTION value);

	/**
	 * 
	 * Gets the value of the eNCRYPTCOMPRESSMETHOD property.
	 */
	public ENCRYPTCOMPRESSMETHOD getENCRYPTCOMPRESSMETHOD();

	/**
	 * Sets the value of the eNCRYPTCOMPRESSMETHOD property.
	 */
	public void setENCRYPTCOMPRESSMETHOD(ENCRYPTCOMPRESSMETHOD value);
}
