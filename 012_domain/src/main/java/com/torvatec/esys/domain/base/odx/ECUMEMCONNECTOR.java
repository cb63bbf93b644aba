/*
 * Ties an ECUMEM, referenced by an ODXLINK, to flash classes, layer references, and session and
 * identification descriptions. It also carries the usual identity, naming, description and admin
 * data accessors.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUMEMCONNECTOR {
    
    FLASHCLASSS getFLASHCLASSS();    
    void setFLASHCLASSS(FLASHCLASSS p);    
    
    LAYERREFS getLAYERREFS();    
    void setLAYERREFS(LAYERREFS p);    
    
    String getSHORTNAME();
    void setSHORTNAME(String p);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    
    IDENTDESCS getIDENTDESCS();    
    void setIDENTDESCS(IDENTDESCS p);    
    
    String getID();
    void setID(String p);
    String getOID();
    void setOID(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    
    SESSIONDESCS getSESSIONDESCS();    
    void setSESSIONDESCS(SESSIONDESCS p);    
    
    /**
     * The memory is held as a link, not as an ECUMEM object, so callers must resolve it elsewhere.
     */
    ODXLINK getECUMEMREF();    
    void setECUMEMREF(ODXLINK p);    
    
    DESCRIPTION getDESC();    
    void setDESC(DESCRIPTION p);    
    
}
