/*
 * Adds service members to DIAGCOMM: a link to the request, containers of positive and negative
 * response references, addressing as a plain string, and multiple and cyclic flags.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGSERVICE extends DIAGCOMM{

    ODXLINK getREQUESTREF();  
    void setREQUESTREF(ODXLINK p);  
    boolean isISMULTIPLE();
    void setISMULTIPLE(boolean p);
    String getADDRESSING();
    void setADDRESSING(String p);
    boolean isISCYCLIC();
    void setISCYCLIC(boolean p);
    POSRESPONSEREFS getPOSRESPONSEREFS();    
    void setPOSRESPONSEREFS(POSRESPONSEREFS p);    
    NEGRESPONSEREFS getNEGRESPONSEREFS();    
    void setNEGRESPONSEREFS(NEGRESPONSEREFS p);    
    
}
