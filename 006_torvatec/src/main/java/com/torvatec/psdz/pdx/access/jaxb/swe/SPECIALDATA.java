/*
 * Abstract JAXB base type SPECIAL-DATA that carries the SI attribute. XmlSeeAlso names SDG, so a
 * JAXB context built for this type also binds SDG.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SPECIAL-DATA")
@XmlSeeAlso({
    SDG.class
})
public abstract class SPECIALDATA {

    @XmlAttribute(name = "SI")
    protected String si;

    public String getSI() {
        return this.si;
    }

    public void setSI(String value) {
        this.si = value;
    }

}
