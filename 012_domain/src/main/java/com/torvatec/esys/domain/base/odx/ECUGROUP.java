/*
 * Describes an ECU group: short and long name, OID, description and its logical link references.
 * Unlike most types here, it declares no ID accessor.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUGROUP {

    String getSHORTNAME();    
    void setSHORTNAME(String p);    
    
    LOGICALLINKREFS getLOGICALLINKREFS();    
    void setLOGICALLINKREFS(LOGICALLINKREFS p);    
    
    String getOID();    
    void setOID(String p);    
    
    TEXT getLONGNAME();    
    void setLONGNAME(TEXT p);    
    
    DESCRIPTION getDESC();    
    void setDESC(DESCRIPTION p);    

}
