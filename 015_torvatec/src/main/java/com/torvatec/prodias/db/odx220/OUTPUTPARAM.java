package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB marshals the child elements in propOrder order. Reordering that list changes the XML that
 * is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OUTPUT-PARAM", propOrder = {
        "shortname",
        "longname",
        "desc",
        "dopbaseref"
})
public class OUTPUTPARAM {

    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // This holds only the link to the DOP, not the DOP itself. required is not checked on
    // unmarshal, so the getter can return null.
    @XmlElement(name = "DOP-BASE-REF", required = true)
    protected ODXLINK dopbaseref;
    // The ID is whitespace-collapsed and registered as an XmlID, so it must be unique within one
    // document.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    // SEMANTIC is a free string and is not checked against any set of values here.
    @XmlAttribute(name = "SEMANTIC")
    protected String semantic;

    /**
	 * Gets the value of the shortname property.
	 *
	 */
	public String getSHORTNAME() {
		return shortname;
	}

    /**
     * Sets the value of the shortname property.
     *
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
	 * Gets the value of the longname property.
	 *
	 * @return
	 *     possible object is
	 *     {@link TEXT }
	 *
	 */
	public TEXT getLONGNAME() {
		return longname;
	}

    /**
     * Sets the value of the longname property.
     *
     * @param value
     *     allowed object is
     *     {@link TEXT }
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
	 * Gets the value of the desc property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DESCRIPTION }
	 *
	 */
	public DESCRIPTION getDESC() {
		return desc;
	}

    /**
     * Sets the value of the desc property.
     *
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
	 * Gets the value of the dopbaseref property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ODXLINK }
	 *
	 */
	public ODXLINK getDOPBASEREF() {
		// Returns the link as read. Resolving it to its target is left to the caller.
		return dopbaseref;
	}

    /**
     * Sets the value of the dopbaseref property.
     *
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     */
    public void setDOPBASEREF(ODXLINK value) {
        this.dopbaseref = value;
    }

    /**
	 * Gets the value of the id property.
	 *
	 */
	public String getID() {
		return id;
	}

    /**
     * Sets the value of the id property.
     *
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
	 * Gets the value of the oid property.
	 *
	 */
	public String getOID() {
		return oid;
	}

    /**
     * Sets the value of the oid property.
     *
     */
    public void setOID(String value) {
        this.oid = value;
    }

    /**
	 * Gets the value of the semantic property.
	 *
	 */
	public String getSEMANTIC() {
		return semantic;
	}

    /**
     * Sets the value of the semantic property.
     *
     */
    public void setSEMANTIC(String value) {
        this.semantic = value;
    }

}
