/*
 * Defines the accessors shared by every diagnostic communication object: short and long names, ID
 * and OID strings, description, admin data, special data groups, and references to functional
 * classes, communication parameters, protocols and related communications. DIAGSERVICE extends it,
 * so each service carries all of these.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGCOMM {

    FUNCTCLASSREFS getFUNCTCLASSREFS();    
    void setFUNCTCLASSREFS(FUNCTCLASSREFS p);    
    String getSHORTNAME();
    void setSHORTNAME(String p);
    /**
     * The three flags and the security level are primitives, so an implementation cannot report
     * them as absent; a caller always gets true or false, or a number.
     */
    boolean isISEXECUTABLE();    
    void setISEXECUTABLE(boolean p);    
    COMPARAMREFS getCOMPARAMREFS();    
    void setCOMPARAMREFS(COMPARAMREFS p);    
    AUDIENCE getAUDIENCE();    
    void setAUDIENCE(AUDIENCE p);    
    boolean isISFINAL();    
    void setISFINAL(boolean p);    
    String getOID();
    void setOID(String p);
    String getSEMANTIC();
    void setSEMANTIC(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION p);
    PROTOCOLSNREFS getPROTOCOLSNREFS();    
    void setPROTOCOLSNREFS(PROTOCOLSNREFS p);    
    long getSECURITYACCESSLEVEL();
    void setSECURITYACCESSLEVEL(long p);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    RELATEDDIAGCOMMREFS getRELATEDDIAGCOMMREFS();    
    void setRELATEDDIAGCOMMREFS(RELATEDDIAGCOMMREFS p);    
    String getDIAGNOSTICCLASS();
    void setDIAGNOSTICCLASS(String p);
    String getID();
    void setID(String p);
    SDGS getSDGS();
    void setSDGS(SDGS p);
    boolean isISMANDATORY();    
    void setISMANDATORY(boolean p);    
    
}
