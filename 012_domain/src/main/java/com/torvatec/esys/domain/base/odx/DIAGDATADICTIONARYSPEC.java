/*
 * Groups the data definitions of a layer: field kinds, multiplexers, environment data and their
 * descriptions, tables, structures, DTC and plain data object properties, and the unit spec. Each
 * container has its own getter and setter pair, and DIAGLAYER reaches this object through
 * getDIAGDATADICTIONARYSPEC.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGDATADICTIONARYSPEC {

    ENVDATADESCS getENVDATADESCS();    
    void setENVDATADESCS(ENVDATADESCS p);    
    ENDOFPDUFIELDS getENDOFPDUFIELDS();    
    void setENDOFPDUFIELDS(ENDOFPDUFIELDS p);    
    MUXS getMUXS();    
    void setMUXS(MUXS p);    
    ENVDATAS getENVDATAS();    
    void setENVDATAS(ENVDATAS p);    
    STATICFIELDS getSTATICFIELDS();    
    void setSTATICFIELDS(STATICFIELDS p);    
    DYNAMICENDMARKERFIELDS getDYNAMICENDMARKERFIELDS();    
    void setDYNAMICENDMARKERFIELDS(DYNAMICENDMARKERFIELDS p);    
    DTCDOPS getDTCDOPS();    
    void setDTCDOPS(DTCDOPS p);    
    TABLES getTABLES();    
    void setTABLES(TABLES p);    
    STRUCTURES getSTRUCTURES();    
    void setSTRUCTURES(STRUCTURES p);    
    /**
     * Plain data object properties and DTC ones sit in separate containers, so code looking up a
     * property by kind must pick the right getter.
     */
    DATAOBJECTPROPS getDATAOBJECTPROPS();    
    void setDATAOBJECTPROPS(DATAOBJECTPROPS p);    
    ADMINDATA getADMINDATA();
    void setADMINDATA(ADMINDATA p);
    DYNAMICLENGTHFIELDS getDYNAMICLENGTHFIELDS();    
    void setDYNAMICLENGTHFIELDS(DYNAMICLENGTHFIELDS p);    
    UNITSPEC getUNITSPEC();    
    void setUNITSPEC(UNITSPEC p);    
    
}
