/*
 * Base XML type holding one required talLineID attribute, extended by the three prerequisite
 * classes nested in TLineECU.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreReqLine")
@XmlSeeAlso({TLineECU.Prerequisite.class, TLineECU.FlashPreReqs.class, TLineECU.CodingPreReqs.class})
public class TPreReqLine {

    @XmlAttribute(name = "talLineID", required = true)
    protected int talLineID;

    public int getTalLineID() {
        return this.talLineID;
    }

    public void setTalLineID(int value) {
        this.talLineID = value;
    }
}
