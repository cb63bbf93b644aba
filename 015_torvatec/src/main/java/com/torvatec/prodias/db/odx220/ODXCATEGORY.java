package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB reads and writes the fields directly, not through the getters and setters. Every name in
 * propOrder must match a field, so renaming a field without updating the list makes JAXB context
 * creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODX-CATEGORY", propOrder = {
        "shortname",
        "longname",
        "desc",
        "admindata",
        "companydatas"
})
@XmlSeeAlso({
        // Listing these subclasses makes the JAXB context bind them even when only this class is
        // given. An element typed as this class can then be read as one of them through xsi:type.
        MULTIPLEECUJOBSPEC.class,
        COMPARAMSPEC.class,
        DIAGLAYERCONTAINER.class,
        VEHICLEINFOSPEC.class,
        FLASH.class
})
public class ODXCATEGORY {

    // required only affects the schema. Unmarshalling does not reject a document without
    // SHORT-NAME, so this field can still be null.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;
    @XmlElement(name = "COMPANY-DATAS")
    protected COMPANYDATAS companydatas;
    // The ID is whitespace-collapsed on read and registered as an XmlID, so it must be unique
    // within one document. ODXLINK ID-REF values refer to it only as plain strings.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID has no adapter, so any whitespace in it is kept as read.
    @XmlAttribute(name = "OID")
    protected String oid;

    /**
	 * Gets the value of the shortname property.
	 *
	 */
	public String getSHORTNAME() {
		return shortname;
	}

    /**
     * Sets the value of the shortname property.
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
	 * Gets the value of the admindata property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ADMINDATA }
	 *
	 */
	public ADMINDATA getADMINDATA() {
		return admindata;
	}

    /**
     * Sets the value of the admindata property.
     *
     * @param value
     *     allowed object is
     *     {@link ADMINDATA }
     */
    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    /**
	 * Gets the value of the companydatas property.
	 *
	 * @return
	 *     possible object is
	 *     {@link COMPANYDATAS }
	 *
	 */
	public COMPANYDATAS getCOMPANYDATAS() {
		return companydatas;
	}

    /**
     * Sets the value of the companydatas property.
     *
     * @param value
     *     allowed object is
     *     {@link COMPANYDATAS }
     */
    public void setCOMPANYDATAS(COMPANYDATAS value) {
        this.companydatas = value;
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

}
