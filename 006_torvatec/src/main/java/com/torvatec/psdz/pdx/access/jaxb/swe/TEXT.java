/*
 * JAXB binding for the TEXT type, which holds the element's text in value plus an optional TI
 * attribute.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEXT", propOrder = {
    "value"
})
@XmlSeeAlso({
    // Naming the nested LONGNAME subclass here lets a context built from TEXT bind it as well.
    SDGCAPTION.LONGNAME.class
})
public class TEXT {

    // Because of XmlValue, subclasses such as LONGNAME can add attributes but not child elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "TI")
    protected String ti;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTI() {
        return this.ti;
    }

    public void setTI(String value) {
        this.ti = value;
    }

}
