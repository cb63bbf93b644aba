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
 * DATABLOCK
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATABLOCK", propOrder = {
        "shortname",
        "longname",
        "desc",
        "flashdataref",
        "filters",
        "segments",
        "targetaddroffset",
        "ownidents",
        "securitys",
        "sdgs"
})
public class DATABLOCK {

    // propOrder lists all ten element fields by Java name; the three attribute fields below are
    // left out because attributes take no part in element order.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // Required in the schema, like SHORT-NAME, ID and TYPE; JAXB does not check this during
    // unmarshalling without a schema, so any of them may come back null.
    @XmlElement(name = "FLASHDATA-REF", required = true)
    protected ODXLINK flashdataref;
    @XmlElement(name = "FILTERS")
    protected FILTERS filters;
    @XmlElement(name = "SEGMENTS")
    protected SEGMENTS segments;
    @XmlElement(name = "TARGET-ADDR-OFFSET")
    protected TARGETADDROFFSET targetaddroffset;
    @XmlElement(name = "OWN-IDENTS")
    protected OWNIDENTS ownidents;
    @XmlElement(name = "SECURITYS")
    protected SECURITYS securitys;
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;
    // CollapsedStringAdapter trims the value and collapses inner whitespace runs when reading, so
    // "  DB  1 " becomes "DB 1"; @XmlID makes this the key that @XmlIDREF references resolve
    // against, and JAXB allows only one such field per class.
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Optional, and read without the collapsing applied to ID.
    @XmlAttribute(name = "OID")
    protected String oid;
    // Required, free-form string; no enum restricts its values in this class.
    @XmlAttribute(name = "TYPE", required = true)
    protected String type;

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
     * Gets the value of the flashdataref property.
     *
     * @return possible object is
     * {@link ODXLINK }
     */
    public ODXLINK getFLASHDATAREF() {
        return flashdataref;
    }

    /**
     * Sets the value of the flashdataref property.
     *
     * @param value allowed object is
     *              {@link ODXLINK }
     */
    public void setFLASHDATAREF(ODXLINK value) {
        this.flashdataref = value;
    }

    /**
     * Gets the value of the filters property.
     *
     * @return possible object is
     * {@link FILTERS }
     */
    public FILTERS getFILTERS() {
        return filters;
    }

    /**
     * Sets the value of the filters property.
     *
     * @param value allowed object is
     *              {@link FILTERS }
     */
    public void setFILTERS(FILTERS value) {
        this.filters = value;
    }

    /**
     * Gets the value of the segments property.
     *
     * @return possible object is
     * {@link SEGMENTS }
     */
    public SEGMENTS getSEGMENTS() {
        return segments;
    }

    /**
     * Sets the value of the segments property.
     *
     * @param value allowed object is
     *              {@link SEGMENTS }
     */
    public void setSEGMENTS(SEGMENTS value) {
        this.segments = value;
    }

    /**
     * Gets the value of the targetaddroffset property.
     *
     * @return possible object is
     * {@link TARGETADDROFFSET }
     */
    public TARGETADDROFFSET getTARGETADDROFFSET() {
        return targetaddroffset;
    }

    /**
     * Sets the value of the targetaddroffset property.
     *
     * @param value allowed object is
     *              {@link TARGETADDROFFSET }
     */
    public void setTARGETADDROFFSET(TARGETADDROFFSET value) {
        this.targetaddroffset = value;
    }

    /**
     * Gets the value of the ownidents property.
     *
     * @return possible object is
     * {@link OWNIDENTS }
     */
    public OWNIDENTS getOWNIDENTS() {
        return ownidents;
    }

    /**
     * Sets the value of the ownidents property.
     *
     * @param value allowed object is
     *              {@link OWNIDENTS }
     */
    public void setOWNIDENTS(OWNIDENTS value) {
        this.ownidents = value;
    }

    /**
     * Gets the value of the securitys property.
     *
     * @return possible object is
     * {@link SECURITYS }
     */
    public SECURITYS getSECURITYS() {
        return securitys;
    }

    /**
     * Sets the value of the securitys property.
     *
     * @param value allowed object is
     *              {@link SECURITYS }
     */
    public void setSECURITYS(SECURITYS value) {
        this.securitys = value;
    }

    /**
     * Gets the value of the sdgs property.
     *
     * @return possible object is
     * {@link SDGS }
     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     *
     * @param value allowed object is
     *              {@link SDGS }
     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    /**
     * Gets the value of the        the ID property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getID() {
        // Returns the collapsed form when read from XML; a value passed to setID is kept and
        // written unchanged, since CollapsedStringAdapter alters text only when reading.
        return id;
    }

    /**
     * Sets the value of the        the ID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setID(String value) {
        // The schema type is ID, so for schema-valid output the value must be a name without
        // spaces and unique within the document.
        this.id = value;
    }

    /**
     * Gets the value of the oid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOID() {
        return oid;
    }

    /**
     * Sets the value of the oid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOID(String value) {
        this.oid = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTYPE() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTYPE(String value) {
        this.type = value;
    }

}
