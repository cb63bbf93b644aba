/*
 * Subtype of TARGETADDROFFSET that carries its offset as a raw byte array.
 */
package com.torvatec.esys.domain.base.odx;

public interface POSOFFSET extends TARGETADDROFFSET {
	
	public byte[] getPOSITIVEOFFSET();
	
	public void setPOSITIVEOFFSET(byte[] value);

}
