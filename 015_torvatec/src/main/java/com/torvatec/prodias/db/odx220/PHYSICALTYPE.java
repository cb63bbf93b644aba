package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * PHYSICAL-TYPE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYSICAL-TYPE", propOrder = {"precision"})
public class PHYSICALTYPE {

    @XmlElement(name = "PRECISION")
    protected Long precision;

    @XmlAttribute(name = "BASE-DATA-TYPE")
    protected PHYSICALDATATYPE basedatatype;

    @XmlAttribute(name = "DISPLAY-RADIX")
    protected RADIX displayradix;

    public Long getPRECISION() {
        return precision;
    }

    public void setPRECISION(Long value) {
        this.precision = value;
    }

    public PHYSICALDATATYPE getBASEDATATYPE() {
        return basedatatype;
    }

    public void setBASEDATATYPE(PHYSICALDATATYPE value) {
        this.basedatatype = value;
    }

    public RADIX getDISPLAYRADIX() {
        return displayradix;
    }

    public void setDISPLAYRADIX(RADIX value) {
        this.displayradix = value;
    }
}
