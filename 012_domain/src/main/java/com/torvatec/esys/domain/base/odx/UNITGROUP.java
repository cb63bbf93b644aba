/*
 * Groups units under a category with naming fields and DESC. Its members are referenced through
 * UNITREFS, not held as UNIT objects.
 */
package com.torvatec.esys.domain.base.odx;

public interface UNITGROUP {
    String getSHORTNAME();
    void setSHORTNAME(String value);
    UNITREFS getUNITREFS();
    void setUNITREFS(UNITREFS value);
    String getCATEGORY();
    void setCATEGORY(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
