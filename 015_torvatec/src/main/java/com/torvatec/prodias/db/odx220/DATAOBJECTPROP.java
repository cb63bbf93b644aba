package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DATA-OBJECT-PROP
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATA-OBJECT-PROP", propOrder = {"compumethod", "diagcodedtype", "physicaltype", "internalconstr", "unitref", "physconstr"})
public class DATAOBJECTPROP extends DOPBASE {

    @XmlElement(name = "COMPU-METHOD")
    protected COMPUMETHOD compumethod;

    @XmlElement(name = "DIAG-CODED-TYPE")
    protected DIAGCODEDTYPE diagcodedtype;

    @XmlElement(name = "PHYSICAL-TYPE")
    protected PHYSICALTYPE physicaltype;

    @XmlElement(name = "INTERNAL-CONSTR")
    protected INTERNALCONSTR internalconstr;

    @XmlElement(name = "UNIT-REF")
    protected ODXLINK unitref;

    @XmlElement(name = "PHYS-CONSTR")
    protected INTERNALCONSTR physconstr;

    public COMPUMETHOD getCOMPUMETHOD() {
        return compumethod;
    }

    public void setCOMPUMETHOD(COMPUMETHOD value) {
        this.compumethod = value;
    }

    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return diagcodedtype;
    }

    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        this.diagcodedtype = value;
    }

    public PHYSICALTYPE getPHYSICALTYPE() {
        return physicaltype;
    }

    public void setPHYSICALTYPE(PHYSICALTYPE value) {
        this.physicaltype = value;
    }

    public INTERNALCONSTR getINTERNALCONSTR() {
        return internalconstr;
    }

    public void setINTERNALCONSTR(INTERNALCONSTR value) {
        this.internalconstr = value;
    }

    public ODXLINK getUNITREF() {
        return unitref;
    }

    public void setUNITREF(ODXLINK value) {
        this.unitref = value;
    }

    public INTERNALCONSTR getPHYSCONSTR() {
        return physconstr;
    }

    public void setPHYSCONSTR(INTERNALCONSTR value) {
        this.physconstr = value;
    }
}
