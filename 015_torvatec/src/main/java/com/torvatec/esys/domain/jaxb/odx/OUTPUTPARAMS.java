package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OUTPUT-PARAMS", propOrder = {"OUTPUTPARAM"})
public class OUTPUTPARAMS {

    @XmlElement(name = "OUTPUT-PARAM")
    protected List<OUTPUTPARAM> OUTPUTPARAM;

    public List<OUTPUTPARAM> getOUTPUTPARAM() {
        if (OUTPUTPARAM == null) {
            OUTPUTPARAM = new ArrayList<OUTPUTPARAM>();
        }
        return this.OUTPUTPARAM;
    }

}
