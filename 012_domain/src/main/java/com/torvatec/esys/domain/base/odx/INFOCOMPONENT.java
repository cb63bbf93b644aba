package com.torvatec.esys.domain.base.odx;

/**
 * Named info component whose match criteria sit in MATCHINGCOMPONENTS. Its naming set matches
 * FLASHCLASS, but there is no common supertype, so shared handling has to go through these getters
 * separately.
 */
public interface INFOCOMPONENT {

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
	 * Gets the value of the mATCHINGCOMPONENTS property.
	 */
	public MATCHINGCOMPONENTS getMATCHINGCOMPONENTS();

	/**
	 * Sets the value of the mATCHINGCOMPONENTS property.
	 */
	public void setMATCHINGCOMPONENTS(MATCHINGCOMPONENTS value);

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
	 * Gets the value of the dESC property.
	 */
	public DESCRIPTION getDESC();

	/**
	 * Sets the value of the dESC property.
	 */
	public void setDESC(DESCRIPTION value);
}
