package com.torvatec.esys.domain.base.odx;

/**
 * One logical link. Its protocol, physical vehicle link, base variant and functional group are
 * each a single ODXLINK, while ECU proxies, gateway links and comparam references come as
 * containers. SHORTNAME, ID and OID are plain strings with no checks here. The type declares no
 * relation between BASEVARIANTREF and the ECU proxies, so keeping them consistent is up to whoever
 * sets them.
 */
public interface LOGICALLINK {

	/**
	 * 
	 * Gets the value of the fUNCTIONALGROUPREF property.
	 */
	public ODXLINK getFUNCTIONALGROUPREF();

	/**
	 * Sets the value of the fUNCTIONALGROUPREF property.
	 */
	public void setFUNCTIONALGROUPREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the eCUPROXYREFS property.
	 */
	public ECUPROXYREFS getECUPROXYREFS();

	/**
	 * Sets the value of the eCUPROXYREFS property.
	 */
	public void setECUPROXYREFS(ECUPROXYREFS value);

	/**
	 * 
	 * Gets the value of the pHYSICALVEHICLELINKREF property.
	 */
	public ODXLINK getPHYSICALVEHICLELINKREF();

	/**
	 * Sets the value of the pHYSICALVEHICLELINKREF property.
	 */
	public void setPHYSICALVEHICLELINKREF(ODXLINK value);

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
	 * Gets the value of the pROTOCOLREF property.
	 */
	public ODXLINK getPROTOCOLREF();

	/**
	 * Sets the value of the pROTOCOLREF property.
	 */
	public void setPROTOCOLREF(ODXLINK value);

	/**
	 * 
	 * Gets the value of the gATEWAYLOGICALLINKREFS property.
	 */
	public GATEWAYLOGICALLINKREFS getGATEWAYLOGICALLINKREFS();

	/**
	 * Sets the value of the gATEWAYLOGICALLINKREFS property.
	 */
	public void setGATEWAYLOGICALLINKREFS(GATEWAYLOGICALLINKREFS value);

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
	 * Gets the value of the lINKCOMPARAMREFS property.
	 */
	public LINKCOMPARAMREFS getLINKCOMPARAMREFS();

	/**
	 * Sets the value of the lINKCOMPARAMREFS property.
	 */
	public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value);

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
	 * Gets the value of the bASEVARIANTREF property.
	 */
	public ODXLINK getBASEVARIANTREF();

	/**
	 * Sets the value of the bASEVARIANTREF property.
	 */
	public void setBASEVARIANTREF(ODXLINK value);
}
