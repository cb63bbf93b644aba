/*
 * DOPBASE subtype combining a DIAGCODEDTYPE, a COMPUMETHOD, a PHYSICALTYPE, an INTERNALCONSTR and
 * a UNITREF link. COMPARAM and DETERMINENUMBEROFITEMS each carry a DATAOBJECTPROPREF link.
 */
package com.torvatec.esys.domain.base.odx;

public interface DATAOBJECTPROP extends DOPBASE
{
    public DIAGCODEDTYPE getDIAGCODEDTYPE();

    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value);

    public COMPUMETHOD getCOMPUMETHOD();

    public void setCOMPUMETHOD(COMPUMETHOD value);

    public PHYSICALTYPE getPHYSICALTYPE();

    public void setPHYSICALTYPE(PHYSICALTYPE value);

    public ODXLINK getUNITREF();

    public void setUNITREF(ODXLINK value);

    public INTERNALCONSTR getINTERNALCONSTR();

    public void setINTERNALCONSTR(INTERNALCONSTR value);
}
