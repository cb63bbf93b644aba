/*
 * Extends COMPLEXDOP with a long byte position, a visibility flag, a switch key, a CASES container
 * and a single default case.
 */
package com.torvatec.esys.domain.base.odx;

public interface MUX extends COMPLEXDOP  {
	
	public long getBYTEPOSITION();
	
	public void setBYTEPOSITION(long value);
	
	public boolean isISVISIBLE();
	
	public void setISVISIBLE(boolean value);
	
	public SWITCHKEY getSWITCHKEY();
	
	public void setSWITCHKEY(SWITCHKEY value);
	
	public CASES getCASES();
	
	public void setCASES(CASES value);
	
	public DEFAULTCASE getDEFAULTCASE();
	
	public void setDEFAULTCASE(DEFAULTCASE value);
	
	

}
