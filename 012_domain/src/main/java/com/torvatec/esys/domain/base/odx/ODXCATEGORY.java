/*
 * Base for category types that declares a short name, ID, OID, long name, description, admin data
 * and company data, each as a get and set pair. MULTIPLEECUJOBSPEC inherits all of these members.
 */
package com.torvatec.esys.domain.base.odx;

public interface ODXCATEGORY {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public ADMINDATA getADMINDATA();
	
	public void setADMINDATA(ADMINDATA value);
	
	public COMPANYDATAS getCOMPANYDATAS();
	
	public void setCOMPANYDATAS(COMPANYDATAS value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	

}
