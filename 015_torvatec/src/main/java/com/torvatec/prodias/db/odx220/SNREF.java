package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SNREF")
public class SNREF {
    /**
     * Points to its target by short name, not by ID. The attribute is required, but a null value
     * is simply left out on output.
     */
    @XmlAttribute(name = "SHORT-NAME", required = true)
    protected String shortname;

    public String getSHORTNAME() {
        return this.shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }
}
