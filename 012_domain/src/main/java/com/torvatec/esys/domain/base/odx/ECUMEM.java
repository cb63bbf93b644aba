/*
 * Describes ECU memory: identity and naming, admin data and project infos, plus MEM and PHYSMEM
 * members. Each member has its own getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUMEM {

    MEM getMEM();    
    void setMEM(MEM p);    
    String getSHORTNAME();
    void setSHORTNAME(String p);
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    
    PROJECTINFOS getPROJECTINFOS();    
    void setPROJECTINFOS(PROJECTINFOS p);    
    
    String getID();
    void setID(String p);
    String getOID();
    void setOID(String p);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT p);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION p);
    
    PHYSMEM getPHYSMEM();    
    void setPHYSMEM(PHYSMEM p);    
    
}
