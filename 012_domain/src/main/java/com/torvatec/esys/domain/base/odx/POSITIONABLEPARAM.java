/*
 * Adds a byte position and a bit position, both as long, to the members of PARAM.
 */
package com.torvatec.esys.domain.base.odx;

public interface POSITIONABLEPARAM extends PARAM
{
	
	public long getBITPOSITION();
	
	public void setBITPOSITION(long value);
	
	public long getBYTEPOSITION();
	
	public void setBYTEPOSITION(long value);
	
	

}
