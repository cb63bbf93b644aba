package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SINGLE-ECU-JOB", propOrder = {"OUTPUTPARAMS"})
public class SINGLEECUJOB extends DIAGCOMM {

    @XmlElement(name = "OUTPUT-PARAMS")
    protected OUTPUTPARAMS OUTPUTPARAMS;

    public OUTPUTPARAMS getOUTPUTPARAMS() {
        return OUTPUTPARAMS;
    }

    public void setOUTPUTPARAMS(OUTPUTPARAMS value) {
        this.OUTPUTPARAMS = value;
    }

}
