/*
 * Caption record with short name, ID, OID, TEXT long name and DESC. It has accessors only and no
 * nested content.
 */
package com.torvatec.esys.domain.base.odx;

public interface SDGCAPTION {
    String getSHORTNAME();
    void setSHORTNAME(String value);
    String getID();
    void setID(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
