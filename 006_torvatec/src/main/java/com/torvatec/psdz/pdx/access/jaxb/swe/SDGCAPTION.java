/*
 * JAXB binding for an SDG-CAPTION element that holds a SHORT-NAME marked required, an optional
 * LONG-NAME and an optional DESC. The propOrder fixes the order in which they are written.
 */
package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG-CAPTION", propOrder = {
    "shortname",
    "longname",
    "desc"
})
public class SDGCAPTION {

    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected LONGNAME longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    // Getters return whatever was set or unmarshalled, and none of them substitutes a default.
    public String getSHORTNAME() {
        return this.shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public LONGNAME getLONGNAME() {
        return this.longname;
    }

    public void setLONGNAME(LONGNAME value) {
        this.longname = value;
    }

    public DESCRIPTION getDESC() {
        return this.desc;
    }

    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    // LONGNAME adds nothing to TEXT. It is a nested anonymous type, so LONG-NAME reuses the text
    // value and TI attribute from TEXT, and TEXT names it in XmlSeeAlso so a context knows it.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LONGNAME
        extends TEXT
    {


    }

}
