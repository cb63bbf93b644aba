/*
 * Adds a byte-array FILTEREND property to the FILTER contract it extends.
 */
package com.torvatec.esys.domain.base.odx;

public interface ADDRDEFFILTER extends FILTER
{
    public byte[] getFILTEREND();

    public void setFILTEREND(byte[] value);
}
