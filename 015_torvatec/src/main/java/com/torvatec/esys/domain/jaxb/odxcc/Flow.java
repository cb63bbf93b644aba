package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Flow", propOrder = {"p"})
public class Flow {

    @XmlElementRefs({@XmlElementRef(name = "p", type = JAXBElement.class, required = false)})
    protected List<JAXBElement<P>> p;

    public List<JAXBElement<P>> getP() {
        if (p == null) {
            p = new ArrayList<JAXBElement<P>>();
        }
        return this.p;
    }

}
