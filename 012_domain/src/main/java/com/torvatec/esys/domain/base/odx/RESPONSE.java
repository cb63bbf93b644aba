/*
 * Declares getter and setter pairs for a response's short name, ID, OID, LONGNAME text, ADMINDATA,
 * PARAMS and DESC. It mirrors REQUEST member for member, so code handling both can treat them
 * alike.
 */
package com.torvatec.esys.domain.base.odx;

public interface RESPONSE {
    String getSHORTNAME();
    void setSHORTNAME(String value);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA value);
    String getID();
    void setID(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    PARAMS getPARAMS();
    void setPARAMS(PARAMS value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
}
