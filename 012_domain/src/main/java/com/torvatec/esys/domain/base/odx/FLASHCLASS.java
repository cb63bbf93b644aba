package com.torvatec.esys.domain.base.odx;

/**
 * Carries only naming and identification (SHORTNAME, ID, OID, LONGNAME, DESC) with no payload.
 * Unlike FUNCTCLASS it has no ADMINDATA, and it shares no supertype with similar named types.
 */
public interface FLASHCLASS {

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
	 * Gets the value of the dESC property.
	 */
	public DESCRIPTION getDESC();

	/**
	 * Sets the value of the dESC property.
	 */
	public void setDESC(DESCRIPTION value);
}
