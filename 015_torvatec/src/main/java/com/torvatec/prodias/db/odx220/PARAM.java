package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base for TABLEENTRY and POSITIONABLEPARAM. Unlike most types here it has no ID attribute, so it
 * cannot be the target of an ID-REF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PARAM", propOrder = {
        "shortname",
        "longname",
        "desc"
})
@XmlSeeAlso({
        // Listing the subclasses lets a PARAM element be read as one of them through xsi:type.
        TABLEENTRY.class,
        POSITIONABLEPARAM.class
})
public class PARAM {

    // required is not checked on unmarshal, so SHORT-NAME can still be null.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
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
