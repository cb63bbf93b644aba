package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso registers the three TTalLine subclasses with any context built from this class. This
 * lets their instances be bound wherever a TPreReqLine is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreReqLine")
@XmlSeeAlso({
    TTalLine.Prerequisite.class,
    TTalLine.FlashPreReqs.class,
    TTalLine.CodingPreReqs.class
})
public class TPreReqLine {

    // The required flag only affects schema generation and validation. Without a schema, a missing
    // attribute leaves this field null.
    @XmlAttribute(name = "talLineID", required = true)
    protected String talLineID;

    /**
     * Gets the value of the talLineID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTalLineID() {
        return talLineID;
    }

    /**
     * Sets the value of the talLineID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTalLineID(String value) {
        this.talLineID = value;
    }

}
