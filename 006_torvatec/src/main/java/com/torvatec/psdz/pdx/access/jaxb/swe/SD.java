/*
 * JAXB binding for an SD element: the element's text maps to value, and its TI and SI attributes
 * map to the matching fields.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SD", propOrder = {
    "value"
})
public class SD {

    // XmlValue binds the character data, so this type holds only text plus attributes and no child
    // elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "TI")
    protected String ti;
    @XmlAttribute(name = "SI")
    protected String si;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The accessors apply no defaults; an attribute or text that was absent reads as null.
    public String getTI() {
        return this.ti;
    }

    public void setTI(String value) {
        this.ti = value;
    }

    public String getSI() {
        return this.si;
    }

    public void setSI(String value) {
        this.si = value;
    }

}
