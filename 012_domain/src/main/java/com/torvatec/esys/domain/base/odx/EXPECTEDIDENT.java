package com.torvatec.esys.domain.base.odx;

/**
 * Named identification expectation. SHORTNAME, ID and OID are plain strings, while LONGNAME and
 * DESC are TEXT and DESCRIPTION objects. The expected values sit in the IDENTVALUES container, and
 * nothing here checks ID or SHORTNAME for uniqueness.
 */
public interface EXPECTEDIDENT {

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
	 * Gets the value of the iDENTVALUES property.
	 */
	public IDENTVALUES getIDENTVALUES();

	/**
	 * Sets the value of the iDENTVALUES property.
	 */
	public void setIDENTVALUES(IDENTVALUES value);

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
