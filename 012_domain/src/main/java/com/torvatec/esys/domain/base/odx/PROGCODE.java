/*
 * Holds five strings for a program code: code file, entry point, syntax, encryption and revision,
 * each with a get and set.
 */
package com.torvatec.esys.domain.base.odx;

public interface PROGCODE {
	
	public String getREVISION();
	
	public void setREVISION(String value);
	
	public String getENCRYPTION();
	
	public void setENCRYPTION(String value);
	
	public String getCODEFILE();
	
	public void setCODEFILE(String value);
	
	public String getENTRYPOINT();
	
	public void setENTRYPOINT(String value);
	
	public String getSYNTAX();
	
	public void setSYNTAX(String value);
	
	

}
