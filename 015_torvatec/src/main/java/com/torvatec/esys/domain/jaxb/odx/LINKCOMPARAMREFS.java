package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LINK-COMPARAM-REFS", propOrder = {"LINKCOMPARAMREF"})
public class LINKCOMPARAMREFS {

    @XmlElement(name = "LINK-COMPARAM-REF")
    protected List<LINKCOMPARAMREF> LINKCOMPARAMREF;

    public List<LINKCOMPARAMREF> getLINKCOMPARAMREF() {
        if (LINKCOMPARAMREF == null) {
            LINKCOMPARAMREF = new ArrayList<LINKCOMPARAMREF>();
        }
        return this.LINKCOMPARAMREF;
    }

}
