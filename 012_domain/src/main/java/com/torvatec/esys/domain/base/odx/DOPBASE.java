/*
 * Shared identity, naming, description and admin data accessors for data object properties. DTCDOP
 * extends it with DTC members.
 */
package com.torvatec.esys.domain.base.odx;

public interface DOPBASE{

    String getSHORTNAME();
    void setSHORTNAME(String p);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    String getID();
    void setID(String p);
    String getOID();
    void setOID(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION p);
    
}
