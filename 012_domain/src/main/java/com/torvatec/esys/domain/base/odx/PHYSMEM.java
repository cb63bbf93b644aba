/*
 * Holds naming members and one PHYSSEGMENTS container. Segment entries are reached only through
 * that container's untyped List.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSMEM  {
	
	public PHYSSEGMENTS getPHYSSEGMENTS();
	
	public void setPHYSSEGMENTS(PHYSSEGMENTS value);
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	
	

}
