package com.torvatec.esys.domain.jaxb.odxcc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDGS", propOrder = {"SDG"})
public class SDGS {

    @XmlElement(name = "SDG")
    protected List<SDGType> SDG;

    public List<SDGType> getSDG() {
        if (SDG == null) {
            SDG = new ArrayList<SDGType>();
        }
        return this.SDG;
    }

}
