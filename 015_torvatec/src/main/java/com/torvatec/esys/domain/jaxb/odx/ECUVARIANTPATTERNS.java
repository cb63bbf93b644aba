package com.torvatec.esys.domain.jaxb.odx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANT-PATTERNS", propOrder = {"ECUVARIANTPATTERN"})
public class ECUVARIANTPATTERNS {

    @XmlElement(name = "ECU-VARIANT-PATTERN")
    protected List<ECUVARIANTPATTERN> ECUVARIANTPATTERN;

    public List<ECUVARIANTPATTERN> getECUVARIANTPATTERN() {
        if (ECUVARIANTPATTERN == null) {
            ECUVARIANTPATTERN = new ArrayList<ECUVARIANTPATTERN>();
        }
        return this.ECUVARIANTPATTERN;
    }

}
