package com.torvatec.esys.domain.base.odx;

/**
 * Positionable parameter that can name its DOP by short name (DOPSNREF) or by link (DOPREF).
 * Nothing here stops both from being set at once.
 */
public interface LENGTHKEY extends POSITIONABLEPARAM {

	/**
	 * 
	 * Gets the value of the dOPSNREF property.
	 */
	public SNREF getDOPSNREF();

	/**
	 * Sets the value of the dOPSNREF property.
	 */
	public void setDOPSNREF(SNREF value);

	/**
	 * 
	 * Gets the value of the dOPREF property.
	 */
	public ODXLINK getDOPREF();

	/**
	 * Sets the value of the dOPREF property.
	 */
	public void setDOPREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the iD property.
	 */
	public String getID();

	/**
	 * Sets the value of the iD property.
	 */
	public void setID(String value);
}
