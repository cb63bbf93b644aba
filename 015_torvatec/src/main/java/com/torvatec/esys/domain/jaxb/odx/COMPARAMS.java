package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAMS", propOrder = {"COMPARAM"})
public class COMPARAMS {

    @XmlElement(name = "COMPARAM")
    protected List<COMPARAM> COMPARAM;

    public List<COMPARAM> getCOMPARAM() {
        if (COMPARAM == null) {
            COMPARAM = new ArrayList<COMPARAM>();
        }
        return this.COMPARAM;
    }

}
