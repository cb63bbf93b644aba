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
 * Kontainer fuer Speichersegmente
 *
 *
 * <p>
 * Java-Klasse für PHYS-MEM complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYS-MEM", propOrder = {
    "shortname",
    "longname",
    "desc",
    "physsegments"
})
public class PHYSMEM {

    // SHORT-NAME is marked required, but unmarshalling without a schema does not reject its
    // absence, so null is possible.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // This is a required container; the segments live in the PHYSSEGMENTS list. It stays null when
    // the element is missing from the read document.
    @XmlElement(name = "PHYS-SEGMENTS", required = true)
    protected PHYSSEGMENTS physsegments;
    // The ID is whitespace-collapsed on read, so " M1 " becomes "M1". As the XmlID it must be
    // unique within one document for XmlIDREF fields to resolve to this object.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID is optional and plays no part in ID reference resolution.
    @XmlAttribute(name = "OID")
    protected String oid;

    /**
     * Ruft den Wert der shortname-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Legt den Wert der shortname-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
     * Ruft den Wert der longname-Eigenschaft ab.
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
     * Legt den Wert der longname-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link TEXT }
     *
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * Ruft den Wert der desc-Eigenschaft ab.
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
     * Legt den Wert der desc-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Ruft den Wert der physsegments-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link PHYSSEGMENTS }
     *
     */
    public PHYSSEGMENTS getPHYSSEGMENTS() {
        // This returns the container object itself, not a copy. Edits through it change this
        // memory entry.
        return physsegments;
    }

    /**
     * Legt den Wert der physsegments-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link PHYSSEGMENTS }
     *
     */
    public void setPHYSSEGMENTS(PHYSSEGMENTS value) {
        this.physsegments = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getID() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setID(String value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der oid-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOID() {
        return oid;
    }

    /**
     * Legt den Wert der oid-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOID(String value) {
        this.oid = value;
    }

}
