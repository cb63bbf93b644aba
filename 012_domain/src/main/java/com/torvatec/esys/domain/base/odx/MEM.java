/*
 * Groups read and write access to three nested parts of one memory description: sessions, flash
 * data and data blocks.
 */
package com.torvatec.esys.domain.base.odx;

public interface MEM  {
	
	public SESSIONS getSESSIONS();
	
	public void setSESSIONS(SESSIONS value);
	
	public FLASHDATAS getFLASHDATAS();
	
	public void setFLASHDATAS(FLASHDATAS value);
	
	public DATABLOCKS getDATABLOCKS();
	
	public void setDATABLOCKS(DATABLOCKS value);
	

}
