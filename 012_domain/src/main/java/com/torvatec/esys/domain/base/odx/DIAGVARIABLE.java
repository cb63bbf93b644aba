/*
 * Describes a diagnostic variable: identity and naming, a link to its variable group, the software
 * variables and communication relations it bundles, and a read-before-write flag.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGVARIABLE{

    boolean isISREADBEFOREWRITE();    
    void setISREADBEFOREWRITE(boolean p);    
    /**
     * The group is held as an ODXLINK, not as the group object, so it has to be resolved
     * elsewhere.
     */
    ODXLINK getVARIABLEGROUPREF();
    void setVARIABLEGROUPREF(ODXLINK p);
    String getSHORTNAME();
    void setSHORTNAME(String p);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    //ID
    String getID();
    void setID(String p);
    String getOID();
    void setOID(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    SWVARIABLES getSWVARIABLES();
    void setSWVARIABLES(SWVARIABLES p);
    COMMRELATIONS getCOMMRELATIONS();
    void setCOMMRELATIONS(COMMRELATIONS p);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION p);
    
}
