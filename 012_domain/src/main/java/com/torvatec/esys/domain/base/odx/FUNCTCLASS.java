package com.torvatec.esys.domain.base.odx;

/**
 * Named function class with the same naming set as FLASHCLASS plus an ADMINDATA object. ID and OID
 * are separate string properties, and nothing here ties one to the other.
 */
public interface FUNCTCLASS {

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
	 * Gets the value of the aDMINDATA property.
	 */
	public ADMINDATA getADMINDATA();

	/**
	 * Sets the value of the aDMINDATA property.
	 */
	public void setADMINDATA(ADMINDATA value);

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
