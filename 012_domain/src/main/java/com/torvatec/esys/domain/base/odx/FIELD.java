package com.torvatec.esys.domain.base.odx;

/**
 * Base for field DOPs such as ENDOFPDUFIELD. Structure and env-data descriptions are both ODXLINK
 * references. ISVISIBLE is a primitive boolean, so it is never null.
 */
public interface FIELD extends COMPLEXDOP {

	/**
	 * 
	 * Gets the value of the bASICSTRUCTUREREF property.
	 */
	public ODXLINK getBASICSTRUCTUREREF();

	/**
	 * Sets the value of the bASICSTRUCTUREREF property.
	 */
	public void setBASICSTRUCTUREREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the eNVDATADESCREF property.
	 */
	public ODXLINK getENVDATADESCREF();

	/**
	 * Sets the value of the eNVDATADESCREF property.
	 */
	public void setENVDATADESCREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the iSVISIBLE property.
	 */
	public boolean isISVISIBLE();

	/**
	 * Sets the value of the iSVISIBLE property.
	 */
	public void setISVISIBLE(boolean value);
}
