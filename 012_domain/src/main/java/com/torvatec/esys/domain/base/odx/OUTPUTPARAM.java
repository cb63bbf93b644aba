/*
 * Holds a short name, long name, ID, OID, SEMANTIC, description and one ODXLINK stored as
 * DOPBASEREF. It matches PARAM's members plus ID and that reference, yet it does not extend PARAM.
 */
package com.torvatec.esys.domain.base.odx;

public interface OUTPUTPARAM {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public String getSEMANTIC();
	
	public void setSEMANTIC(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public ODXLINK getDOPBASEREF();
	
	public void setDOPBASEREF(ODXLINK value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	

}
