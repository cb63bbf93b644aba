package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-SHARED-DATAS", propOrder = {"ECUSHAREDDATA"})
public class ECUSHAREDDATAS {

    @XmlElement(name = "ECU-SHARED-DATA")
    protected List<ECUSHAREDDATA> ECUSHAREDDATA;

    public List<ECUSHAREDDATA> getECUSHAREDDATA() {
        if (ECUSHAREDDATA == null) {
            ECUSHAREDDATA = new ArrayList<ECUSHAREDDATA>();
        }
        return this.ECUSHAREDDATA;
    }

}
