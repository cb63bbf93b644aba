package com.torvatec.esys.domain.base.odxcc;

/**
 * COMPANYDATA - Company data
 * 
 * Data that describes a centrally managed company.
 * 
 * @category A_RCP-ODX_Root-No-Catalog
 * @category A_RCP-ODX_Base
 * 
 */
public interface COMPANYDATA {
	/**
	 * COMPANYDATA - SHORT-NAME - Short name
	 * 
	 * Short name of the element.
	 * 
	 * Attribute value rules:
	 * Short names beginning with an underscore “_” or a dot “.” are prohibited.
	 * For HTML identifier, isolated dashes, underscores and dots are not allowed
	 * 
	 * @return String
	 * 
	 * @see #setSHORTNAME(String)
	 */
	public String getSHORTNAME();	
	
	/**
	 * COMPANYDATA - SHORT-NAME
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getSHORTNAME()
	 */
	public void setSHORTNAME(String value);
	
	/**
	 * COMPANYDATA - ROLES - Roles
	 * 
	 * List of roles that a company can have
	 * 
	 * @return ROLES
	 * 
	 * @see #setROLES(ROLES)
	 */
	public ROLES getROLES();
	
	/**
	 * COMPANYDATA - ROLES - Roles
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getROLES()
	 */
	public void setROLES(ROLES value);
	
	/**
	 * COMPANYDATA - TEAMMEMBERS - Team members
	 * 
	 * List of persons (or team members) assoicated with a company
	 * 
	 * @return TEAMMEMBERS
	 * 
	 * @see #setTEAMMEMBERS(TEAMMEMBERS)
	 */
	public TEAMMEMBERS getTEAMMEMBERS();
	
	/**
	 * COMPANYDATA - TEAMMEMBERS
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getTEAMMEMBERS()
	 */
	public void setTEAMMEMBERS(TEAMMEMBERS value);	
	
	/**
	 * COMPANYDATA - ID
	 * 
	 * @return String
	 * 
	 * @see #setID(String)
	 */
	public String getID();
	
	/**
	 * COMPANYDATA - ID - Internal identifier
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getID()
	 */
	public void setID(String value);
	
	/**
	 * COMPANYDATA - OID - Object identifier
	 * 
	 * @return String
	 * 
	 * @see #setOID(String)
	 */
	public String getOID();
	
	/**
	 * COMPANYDATA - OID
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getOID()
	 */
	public void setOID(String value);	
	
	/**
	 * COMPANYDATA - LONG-NAME - Long name
	 * 
	 * Long name of the element.
	 * 
	 * @return TEXT
	 * 
	 * @see #setLONGNAME(TEXT)
	 */
	public TEXT getLONGNAME();
	
	/**
	 * COMPANYDATA - LONG-NAME
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getLONGNAME()
	 */
	public void setLONGNAME(TEXT value);	
	
	
	/**
	 * COMPANYDATA - DESC - description
	 * 
	 * @return DESCRIPTION
	 * 
	 * @see #setDESC(DESCRIPTION)
	 */
	public DESCRIPTION getDESC();
	
	/**
	 * COMPANYDATA - DESC
	 * setter 
	 * 
	 * @param value
	 */
	public void setDESC(DESCRIPTION value);
	
	/**
	 * COMPANYDATA - COMPANYSPECIFICINFO - Company specific information
	 * 
	 * A COMPANYSPECIFICINFO comprises company spefic data as e.g. SDGs and related documents.
	 * 
	 * @return COMPANYSPECIFICINFO
	 * 
	 * @see #setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO)
	 */
	public COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO();
	
	/**
	 * COMPANYDATA - COMPANYSPECIFICINFO
	 * setter
	 * 
	 * @param value
	 * 
	 * @see #getCOMPANYSPECIFICINFO()
	 */
	public void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO value);	
	
	
	
}
