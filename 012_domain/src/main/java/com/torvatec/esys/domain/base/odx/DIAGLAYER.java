/*
 * Describes a diagnostic layer: identity and naming, the communications it holds, requests with
 * positive, negative and global negative responses, functional classes, company data and the data
 * dictionary spec. ECUSHAREDDATA extends it and adds variable groups and diagnostic variables.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGLAYER {

    NEGRESPONSES getNEGRESPONSES();    
    void setNEGRESPONSES(NEGRESPONSES p);    
    String getSHORTNAME();
    void setSHORTNAME(String p);
    /**
     * DIAGCOMMS keeps the layer's services and jobs as proxies in an untyped list.
     */
    DIAGCOMMS getDIAGCOMMS();    
    void setDIAGCOMMS(DIAGCOMMS p);    
    FUNCTCLASSS getFUNCTCLASSS();    
    void setFUNCTCLASSS(FUNCTCLASSS p);    
    String getOID();
    void setOID(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION p);
    GLOBALNEGRESPONSES getGLOBALNEGRESPONSES();    
    void setGLOBALNEGRESPONSES(GLOBALNEGRESPONSES p);    
    REQUESTS getREQUESTS();    
    void setREQUESTS(REQUESTS p);    
    POSRESPONSES getPOSRESPONSES();    
    void setPOSRESPONSES(POSRESPONSES p);    
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    COMPANYDATAS getCOMPANYDATAS();    
    void setCOMPANYDATAS(COMPANYDATAS p);    
    String getID();
    void setID(String p);
    DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC();    
    void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC p);    
    
}
