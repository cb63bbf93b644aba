/*
 * Holds a short name, long name, description and one ODXLINK stored as DOPBASEREF. Unlike
 * OUTPUTPARAM it declares no ID, OID or SEMANTIC.
 */
package com.torvatec.esys.domain.base.odx;

public interface NEGOUTPUTPARAM  {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public ODXLINK getDOPBASEREF();
	
	public void setDOPBASEREF(ODXLINK value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	
	

}
