package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * MODIFICATION
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MODIFICATION", propOrder = {"change", "reason"})
public class MODIFICATION {

    @XmlElement(name = "CHANGE")
    protected String change;

    @XmlElement(name = "REASON")
    protected String reason;

    public String getCHANGE() {
        return change;
    }

    public void setCHANGE(String value) {
        this.change = value;
    }

    public String getREASON() {
        return reason;
    }

    public void setREASON(String value) {
        this.reason = value;
    }
}
