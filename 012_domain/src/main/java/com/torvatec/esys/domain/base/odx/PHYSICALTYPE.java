/*
 * Holds a base data type and a display radix as strings and a precision as a long.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSICALTYPE {
	
	public String getBASEDATATYPE();
	
	public void setBASEDATATYPE(String value);
	
	public String getDISPLAYRADIX();
	
	public void setDISPLAYRADIX(String value);
	
	public long getPRECISION();
	
	public void setPRECISION(long value);

}
