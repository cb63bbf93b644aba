/*
 * Subtype of TARGETADDROFFSET that carries its offset as a raw byte array.
 */
package com.torvatec.esys.domain.base.odx;

public interface NEGOFFSET extends TARGETADDROFFSET {
	
	public byte[] getNEGATIVEOFFSET();
	
	public void setNEGATIVEOFFSET(byte[] value);

}
