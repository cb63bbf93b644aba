/*
 * Holds BYTEPOSITION and BITPOSITION as primitive longs, plus a DATAOBJECTPROPREF ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface DETERMINENUMBEROFITEMS
{
    public long getBITPOSITION();

    public void setBITPOSITION(long value);

    public long getBYTEPOSITION();

    public void setBYTEPOSITION(long value);

    public ODXLINK getDATAOBJECTPROPREF();

    public void setDATAOBJECTPROPREF(ODXLINK value);
}
