/*
 * Extends POSITIONABLEPARAM with a DIAGCODEDTYPE, a coded value held as a String, and a bit length
 * as a primitive long.
 */
package com.torvatec.esys.domain.base.odx;

public interface RESERVED extends POSITIONABLEPARAM {
    DIAGCODEDTYPE getDIAGCODEDTYPE();
    void setDIAGCODEDTYPE(DIAGCODEDTYPE value);
    String getCODEDVALUE();
    void setCODEDVALUE(String value);
    long getBITLENGTH();
    void setBITLENGTH(long value);
}
