package com.torvatec.esys.domain.base.odx;

/**
 * Input parameter description. PHYSICALDEFAULTVALUE is a string, so any conversion to a number is
 * left to the caller, and the DOP is reached only through DOPBASEREF. It has an OID but no ID
 * property, unlike the named types around it.
 */
public interface INPUTPARAM {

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
	 * Gets the value of the oID property.
	 */
	public String getOID();

	/**
	 * Sets the value of the oID property.
	 */
	public void setOID(String value);

	/**
	 * 
	 * Gets the value of the sEMANTIC property.
	 */
	public String getSEMANTIC();

	/**
	 * Sets the value of the sEMANTIC property.
	 */
	public void setSEMANTIC(String value);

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
	 * Gets the value of the pHYSICALDEFAULTVALUE property.
	 */
	public String getPHYSICALDEFAULTVALUE();

	/**
	 * Sets the value of the pHYSICALDEFAULTVALUE property.
	 */
	public void setPHYSICALDEFAULTVALUE(String value);

	/**
	 * 
	 * Gets the value of the dOPBASEREF property.
	 */
	public ODXLINK getDOPBASEREF();

	/**
	 * Sets the value of the dOPBASEREF property.
	 */
	public void setDOPBASEREF(ODXLINK value);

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
