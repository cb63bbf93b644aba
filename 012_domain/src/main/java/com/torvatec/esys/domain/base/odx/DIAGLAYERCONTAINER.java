/*
 * Extends ODXCATEGORY with five containers: functional groups, protocols, base variants, ECU
 * variants and ECU shared data. Each container is its own type with a getter and a setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface DIAGLAYERCONTAINER extends ODXCATEGORY{

    FUNCTIONALGROUPS getFUNCTIONALGROUPS();    
    void setFUNCTIONALGROUPS(FUNCTIONALGROUPS p);    
    PROTOCOLS getPROTOCOLS();    
    void setPROTOCOLS(PROTOCOLS p);    
    BASEVARIANTS getBASEVARIANTS();    
    void setBASEVARIANTS(BASEVARIANTS p);    
    ECUVARIANTS getECUVARIANTS();    
    void setECUVARIANTS(ECUVARIANTS p);    
    ECUSHAREDDATAS getECUSHAREDDATAS();    
    void setECUSHAREDDATAS(ECUSHAREDDATAS p);    
    
}
