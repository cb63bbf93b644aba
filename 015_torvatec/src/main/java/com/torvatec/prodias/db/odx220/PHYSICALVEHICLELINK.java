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
 * Physikalischer Link im Fahrzeug mit seinen Steckerpin-Referenzen.
 *
 *
 * <p>
 * Java-Klasse für PHYSICAL-VEHICLE-LINK complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYSICAL-VEHICLE-LINK", propOrder = {
    "shortname",
    "longname",
    "desc",
    "vehicleconnectorpinrefs",
    "linkcomparamrefs"
})
public class PHYSICALVEHICLELINK {

    // Fields are bound directly, so the XML follows these field names and propOrder. Renaming a
    // field without also renaming it in propOrder makes JAXB context creation fail.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // This is a required container whose pin references sit inside it. It can be null after
    // reading a document that omits it.
    @XmlElement(name = "VEHICLE-CONNECTOR-PIN-REFS", required = true)
    protected VEHICLECONNECTORPINREFS vehicleconnectorpinrefs;
    @XmlElement(name = "LINK-COMPARAM-REFS")
    protected LINKCOMPARAMREFS linkcomparamrefs;
    // The ID is whitespace-collapsed on read, so " L1 " becomes "L1". As the XmlID it must be
    // unique across one unmarshalled document, because XmlIDREF fields resolve against it.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID is optional and is not an XmlID, so it takes no part in ID reference resolution.
    @XmlAttribute(name = "OID")
    protected String oid;
    // TYPE is bound to the PHYSICALLINKTYPE enum, unlike the plain String TYPE of PROTOCOL. A null
    // value is left out of the XML when marshalling.
    @XmlAttribute(name = "TYPE", required = true)
    protected PHYSICALLINKTYPE type;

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
     * Ruft den Wert der vehicleconnectorpinrefs-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link VEHICLECONNECTORPINREFS }
     *
     */
    public VEHICLECONNECTORPINREFS getVEHICLECONNECTORPINREFS() {
        // This returns the held container itself. Changes made through it alter this link.
        return vehicleconnectorpinrefs;
    }

    /**
     * Legt den Wert der vehicleconnectorpinrefs-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link VEHICLECONNECTORPINREFS }
     *
     */
    public void setVEHICLECONNECTORPINREFS(VEHICLECONNECTORPINREFS value) {
        this.vehicleconnectorpinrefs = value;
    }

    /**
     * Ruft den Wert der linkcomparamrefs-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link LINKCOMPARAMREFS }
     *
     */
    public LINKCOMPARAMREFS getLINKCOMPARAMREFS() {
        return linkcomparamrefs;
    }

    /**
     * Legt den Wert der linkcomparamrefs-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link LINKCOMPARAMREFS }
     *
     */
    public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value) {
        this.linkcomparamrefs = value;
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

    /**
     * Ruft den Wert der type-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link PHYSICALLINKTYPE }
     *
     */
    public PHYSICALLINKTYPE getTYPE() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link PHYSICALLINKTYPE }
     *
     */
    public void setTYPE(PHYSICALLINKTYPE value) {
        this.type = value;
    }

}
