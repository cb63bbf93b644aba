/*
 * JAXB binding for a p element, a Flow subtype that adds an optional align attribute.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "p")
public class P
    extends Flow
{

    @XmlAttribute
    protected String align;

    /**
     * An absent attribute reads as "left". Setting null restores that default, because only the
     * getter applies it and the field stays null.
     */
    public String getAlign() {
        if (this.align == null) {
            return "left";
        } else {
            return this.align;
        }
    }

    public void setAlign(String value) {
        this.align = value;
    }

}
