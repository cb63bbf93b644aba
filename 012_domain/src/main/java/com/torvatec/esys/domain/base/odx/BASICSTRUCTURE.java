/*
 * COMPLEXDOP subtype pairing a primitive long BYTESIZE with a PARAMS container.
 */
package com.torvatec.esys.domain.base.odx;

public interface BASICSTRUCTURE extends COMPLEXDOP
{
    public long getBYTESIZE();

    public void setBYTESIZE(long value);

    public PARAMS getPARAMS();

    public void setPARAMS(PARAMS value);
}
