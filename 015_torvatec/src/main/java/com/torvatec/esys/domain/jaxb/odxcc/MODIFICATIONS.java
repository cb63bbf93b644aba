package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MODIFICATIONS", propOrder = {"MODIFICATION"})
public class MODIFICATIONS {

    @XmlElement(name = "MODIFICATION")
    protected List<MODIFICATION> MODIFICATION;

    public List<MODIFICATION> getMODIFICATION() {
        if (MODIFICATION == null) {
            MODIFICATION = new ArrayList<MODIFICATION>();
        }
        return this.MODIFICATION;
    }

}
