package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * MULTIPLE-ECU-JOB-SPEC
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MULTIPLE-ECU-JOB-SPEC", propOrder = {"multipleecujobs", "diagdatadictionaryspec", "functclasss"})
public class MULTIPLEECUJOBSPEC extends ODXCATEGORY {

    @XmlElement(name = "MULTIPLE-ECU-JOBS")
    protected MULTIPLEECUJOBS multipleecujobs;

    @XmlElement(name = "DIAG-DATA-DICTIONARY-SPEC")
    protected DIAGDATADICTIONARYSPEC diagdatadictionaryspec;

    @XmlElement(name = "FUNCT-CLASSS")
    protected FUNCTCLASSS functclasss;

    public MULTIPLEECUJOBS getMULTIPLEECUJOBS() {
        return multipleecujobs;
    }

    public void setMULTIPLEECUJOBS(MULTIPLEECUJOBS value) {
        this.multipleecujobs = value;
    }

    public DIAGDATADICTIONARYSPEC getDIAGDATADICTIONARYSPEC() {
        return diagdatadictionaryspec;
    }

    public void setDIAGDATADICTIONARYSPEC(DIAGDATADICTIONARYSPEC value) {
        this.diagdatadictionaryspec = value;
    }

    public FUNCTCLASSS getFUNCTCLASSS() {
        return functclasss;
    }

    public void setFUNCTCLASSS(FUNCTCLASSS value) {
        this.functclasss = value;
    }
}
