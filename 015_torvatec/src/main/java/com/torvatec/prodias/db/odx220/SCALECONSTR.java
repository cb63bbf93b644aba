package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SCALE-CONSTR
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SCALE-CONSTR", propOrder = {"shortlabel", "desc", "lowerlimit", "upperlimit"})
public class SCALECONSTR {

    @XmlElement(name = "SHORT-LABEL")
    protected TEXT shortlabel;

    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    @XmlElement(name = "LOWER-LIMIT")
    protected LIMIT lowerlimit;

    @XmlElement(name = "UPPER-LIMIT")
    protected LIMIT upperlimit;

    @XmlAttribute(name = "VALIDITY")
    protected VALIDTYPE validity;

    public TEXT getSHORTLABEL() {
        return shortlabel;
    }

    public void setSHORTLABEL(TEXT value) {
        this.shortlabel = value;
    }

    public DESCRIPTION getDESC() {
        return desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    public LIMIT getLOWERLIMIT() {
        return lowerlimit;
    }

    public void setLOWERLIMIT(LIMIT value) {
        this.lowerlimit = value;
    }

    public LIMIT getUPPERLIMIT() {
        return upperlimit;
    }

    public void setUPPERLIMIT(LIMIT value) {
        this.upperlimit = value;
    }

    public VALIDTYPE getVALIDITY() {
        return validity;
    }

    public void setVALIDITY(VALIDTYPE value) {
        this.validity = value;
    }
}
