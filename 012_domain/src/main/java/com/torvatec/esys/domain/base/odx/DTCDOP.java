/*
 * Extends DOPBASE with the DTC list, coded and physical types, a computation method and a
 * visibility flag that is a primitive boolean.
 */
package com.torvatec.esys.domain.base.odx;

public interface DTCDOP extends DOPBASE{

    DTCS getDTCS();    
    void setDTCS(DTCS p);    
    DIAGCODEDTYPE getDIAGCODEDTYPE();    
    void setDIAGCODEDTYPE(DIAGCODEDTYPE p);    
    COMPUMETHOD getCOMPUMETHOD();    
    void setCOMPUMETHOD(COMPUMETHOD p);    
    PHYSICALTYPE getPHYSICALTYPE();    
    void setPHYSICALTYPE(PHYSICALTYPE p);      

    boolean isISVISIBLE();
    void setISVISIBLE(boolean p);
    
}
