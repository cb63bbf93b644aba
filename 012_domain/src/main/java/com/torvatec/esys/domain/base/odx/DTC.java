/*
 * Describes one trouble code: the numeric code as an int, a display string, a level held in a
 * short, text, ID and OID strings, and special data groups.
 */
package com.torvatec.esys.domain.base.odx;

public interface DTC {

    String getDISPLAYTROUBLECODE();    
    void setDISPLAYTROUBLECODE(String p);    
    String getSHORTNAME();    
    void setSHORTNAME(String p);    
    TEXT getTEXT();    
    void setTEXT(TEXT p);    
    String getID();    
    void setID(String p);    
    String getOID();    
    void setOID(String p);    
    short getLEVEL();    
    void setLEVEL(short p);    
    SDGS getSDGS();    
    void setSDGS(SDGS p);    
    int getTROUBLECODE();    
    void setTROUBLECODE(int p);    
    
}
