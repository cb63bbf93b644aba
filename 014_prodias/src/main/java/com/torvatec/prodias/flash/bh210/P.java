package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "p")
public class P
    extends Flow {

    /**
     * The attribute name defaults to the field name align; null when absent.
     */
    @XmlAttribute
    protected String align;

    /**
     * Gets the value of the align property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAlign() {
        // An absent attribute reads as left. The field stays null, so marshalling omits the
        // attribute.
        if (align == null) {
            return "left";
        } else {
            return align;
        }
    }

    /**
     * Sets the value of the align property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAlign(String value) {
        this.align = value;
    }

}
