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
 * Basisklasse fuer alle Kommunikations-Parameter
 * 
 * <p>Java class for COMPARAM complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPARAM">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LONG-NAME" type="{http://www.asam.net/xml}TEXT" minOccurs="0"/>
 *         &lt;element name="DESC" type="{http://www.asam.net/xml}DESCRIPTION" minOccurs="0"/>
 *         &lt;element name="PHYSICAL-DEFAULT-VALUE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DATA-OBJECT-PROP-REF" type="{http://www.asam.net/xml}ODXLINK"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ID" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}ID">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="OID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PARAM-CLASS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CPTYPE" use="required" type="{http://www.asam.net/xml}STANDARDISATION-LEVEL" />
 *       &lt;attribute name="DISPLAY-LEVEL" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *       &lt;attribute name="PDU-API-INDEX" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM", propOrder = {
    "shortname",
    "longname",
    "desc",
    "physicaldefaultvalue",
    "dataobjectpropref"
})
public class COMPARAM {

    // SHORT-NAME is mandatory in the schema, but the setter accepts null unchecked.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;
    // The default value is held as raw text. Parsing it depends on the type reached through
    // DATA-OBJECT-PROP-REF, and nothing here does that. Null is accepted even though the schema
    // requires it.
    @XmlElement(name = "PHYSICAL-DEFAULT-VALUE", required = true)
    protected String physicaldefaultvalue;
    // This link is required. It is an ODXLINK value and is not resolved to a DATA-OBJECT-PROP
    // object here.
    @XmlElement(name = "DATA-OBJECT-PROP-REF", required = true)
    protected ODXLINK dataobjectpropref;
    // As the @XmlID, the value must be unique across the document. CollapsedStringAdapter trims it
    // on read and folds inner whitespace, so " CP  1 " becomes "CP 1".
    @XmlAttribute(name = "ID", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // OID is a plain optional string without ID semantics or whitespace handling.
    @XmlAttribute(name = "OID")
    protected String oid;
    // PARAM-CLASS is required and kept as an unchecked string. Null is accepted by the setter.
    @XmlAttribute(name = "PARAM-CLASS", required = true)
    protected String paramclass;
    // CPTYPE is required. Being an object reference, it is null on a freshly constructed instance
    // until set.
    @XmlAttribute(name = "CPTYPE", required = true)
    protected STANDARDISATIONLEVEL cptype;
    // unsignedInt spans 0 to 4294967295, which exceeds int, so a long is needed. Because the type
    // is primitive, a missing attribute reads as 0, the same as an explicit 0.
    @XmlAttribute(name = "DISPLAY-LEVEL", required = true)
    @XmlSchemaType(name = "unsignedInt")
    protected long displaylevel;
    // The type is boxed so an absent optional attribute stays null instead of defaulting to 0.
    // Callers must not unbox it without a null check.
    @XmlAttribute(name = "PDU-API-INDEX")
    @XmlSchemaType(name = "unsignedInt")
    protected Long pduapiindex;

    /**
     * kompakte (variablennamenaehnliche) Bezeichnung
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
     * Sets the value of the shortname property.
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
     * optionaler Langname (Titel)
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
     *     
     */
    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    /**
     * optionale Beschreibung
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
     *     
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Default-Wert mit Codierung des physikalischen Typs (String, ByteField, unterschiedliche ZahlenTypen)
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPHYSICALDEFAULTVALUE() {
        return physicaldefaultvalue;
    }

    /**
     * Sets the value of the physicaldefaultvalue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPHYSICALDEFAULTVALUE(String value) {
        this.physicaldefaultvalue = value;
    }

    /**
     * Referenz auf das DATA-OBJECT-PROP Objekt, z.B. ASCII-String, entspricht dem COMPARAM ohne
     * Wert
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getDATAOBJECTPROPREF() {
        return dataobjectpropref;
    }

    /**
     * Sets the value of the dataobjectpropref property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setDATAOBJECTPROPREF(ODXLINK value) {
        this.dataobjectpropref = value;
    }

    /**
     * Gets the value of the id property.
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
     * Sets the value of the id property.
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
     * Gets the value of the oid property.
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
     * Sets the value of the oid property.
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
     * Id oder Shortname zur eindeutigen Adressierung z.B. der zur UDS-ID gehoerenden Werte
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPARAMCLASS() {
        return paramclass;
    }

    /**
     * Sets the value of the paramclass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPARAMCLASS(String value) {
        this.paramclass = value;
    }

    /**
     * Stufe der Standardisierung
     * 
     * @return
     *     possible object is
     *     {@link STANDARDISATIONLEVEL }
     *     
     */
    public STANDARDISATIONLEVEL getCPTYPE() {
        return cptype;
    }

    /**
     * Sets the value of the cptype property.
     * 
     * @param value
     *     allowed object is
     *     {@link STANDARDISATIONLEVEL }
     *     
     */
    public void setCPTYPE(STANDARDISATIONLEVEL value) {
        this.cptype = value;
    }

    /**
     * Anzeigestufe fuer die Darstellung der COMPARAMs bei der flexiblen Diagnose
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public long getDISPLAYLEVEL() {
        return displaylevel;
    }

    /**
     * Sets the value of the displaylevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setDISPLAYLEVEL(long value) {
        // There is no range check. A negative value, or one above 4294967295, is stored and
        // written out outside the unsignedInt range.
        this.displaylevel = value;
    }

    /**
     * Gets the value of the pduapiindex property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPDUAPIINDEX() {
        return pduapiindex;
    }

    /**
     * Sets the value of the pduapiindex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPDUAPIINDEX(Long value) {
        // Null removes the attribute from the output. The same range caveat applies as for
        // DISPLAY-LEVEL.
        this.pduapiindex = value;
    }

}
