package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FUNCTIONAL-GROUPS", propOrder = {"FUNCTIONALGROUP"})
public class FUNCTIONALGROUPS {

    @XmlElement(name = "FUNCTIONAL-GROUP")
    protected List<FUNCTIONALGROUP> FUNCTIONALGROUP;

    public List<FUNCTIONALGROUP> getFUNCTIONALGROUP() {
        if (FUNCTIONALGROUP == null) {
            FUNCTIONALGROUP = new ArrayList<FUNCTIONALGROUP>();
        }
        return this.FUNCTIONALGROUP;
    }

}
