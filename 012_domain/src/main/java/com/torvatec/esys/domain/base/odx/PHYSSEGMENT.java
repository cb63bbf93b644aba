/*
 * Describes a segment through naming members, a long block size and two raw byte arrays, a start
 * address and a fill byte.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSSEGMENT  {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public long getBLOCKSIZE();
	
	public void setBLOCKSIZE(long value);
	
	/**
	 * The address and fill byte are byte arrays, so this interface fixes neither their length nor
	 * their byte order.
	 */
	public byte[] getSTARTADDRESS();
	
	public void setSTARTADDRESS(byte[] value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public byte[] getFILLBYTE();
	
	public void setFILLBYTE(byte[] value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	

}
