/*
 * Adds a byte-array ENDADDRESS property to the PHYSSEGMENT contract it extends.
 */
package com.torvatec.esys.domain.base.odx;

public interface ADDRDEFPHYSSEGMENT extends PHYSSEGMENT
{
    public byte[] getENDADDRESS();

    public void setENDADDRESS(byte[] value);
}
