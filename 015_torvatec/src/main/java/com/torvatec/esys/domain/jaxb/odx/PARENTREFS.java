package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PARENT-REFS", propOrder = {"PARENTREF"})
public class PARENTREFS {

    @XmlElement(name = "PARENT-REF")
    protected List<PARENTREF> PARENTREF;

    public List<PARENTREF> getPARENTREF() {
        if (PARENTREF == null) {
            PARENTREF = new ArrayList<PARENTREF>();
        }
        return this.PARENTREF;
    }

}
