/*
 * Locates a key by byte and bit position, and links its data object property through an ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface SWITCHKEY {
    long getBITPOSITION();
    void setBITPOSITION(long value);
    long getBYTEPOSITION();
    void setBYTEPOSITION(long value);
    ODXLINK getDATAOBJECTPROPREF();
    void setDATAOBJECTPROPREF(ODXLINK value);
}
