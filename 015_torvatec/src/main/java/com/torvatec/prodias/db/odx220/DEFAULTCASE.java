package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * DEFAULT-CASE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DEFAULT-CASE", propOrder = {
    "shortname",
    "longname",
    "desc",
    "structureref"
})
public class DEFAULTCASE {

    // SHORT-NAME is the only required child; JAXB does not check it at runtime, so getSHORTNAME
    // may return null for an incomplete document.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    // LONG-NAME and DESC are optional and stay null when absent.
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // Optional link; null when the default case names no structure.
    @XmlElement(name = "STRUCTURE-REF")
    protected ODXLINK structureref;

    /**
     * Gets the value of the        the SHORT-NAME property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the        the SHORT-NAME property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     *
     * @return possible object is
     * {@link TEXT }
     */
    public TEXT getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     *
     * @param value allowed object is
     *              {@link TEXT }
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     *
     * @return possible object is
     * {@link DESCRIPTION }
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     *
     * @param value allowed object is
     *              {@link DESCRIPTION }
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the structureref property.
     *
     * @return possible object is
     * {@link ODXLINK }
     */
    public ODXLINK getSTRUCTUREREF() {
        // Null means no STRUCTURE-REF was present, so callers that resolve the link must check for
        // it first.
        return structureref;
    }

    /**
     * Sets the value of the structureref property.
     *
     * @param value allowed object is
     *              {@link ODXLINK }
     */
    public void setSTRUCTUREREF(ODXLINK value) {
        this.structureref = value;
    }

}
