package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Beschreibungsdaten fuer ein Kommunikationsprotokoll
 *
 * <p>
 * Java-Klasse für PROTOCOL complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROTOCOL", propOrder = {
    "comparamspecref",
    "accesslevels",
    "autmethods",
    "parentrefs"
})
public class PROTOCOL
    extends HIERARCHYELEMENT
{

    // Elements inherited from HIERARCHYELEMENT are written before these, and this list fixes only
    // the order of the fields declared here.
    @XmlElement(name = "COMPARAM-SPEC-REF", required = true)
    protected ODXLINK comparamspecref;
    @XmlElement(name = "ACCESS-LEVELS")
    protected ACCESSLEVELS accesslevels;
    @XmlElement(name = "AUT-METHODS")
    protected AUTMETHODS autmethods;
    // PARENT-REFS is optional. Null leaves the element out when marshalling.
    @XmlElement(name = "PARENT-REFS")
    protected PARENTREFS parentrefs;
    // TYPE is a plain String, so any text is accepted. It is required, but a null value is simply
    // omitted when marshalling.
    @XmlAttribute(name = "TYPE", required = true)
    protected String type;

    /**
     * Ruft den Wert der comparamspecref-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *
     */
    public ODXLINK getCOMPARAMSPECREF() {
        return comparamspecref;
    }

    /**
     * Legt den Wert der comparamspecref-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *
     */
    public void setCOMPARAMSPECREF(ODXLINK value) {
        this.comparamspecref = value;
    }

    /**
     * Ruft den Wert der accesslevels-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link ACCESSLEVELS }
     *
     */
    public ACCESSLEVELS getACCESSLEVELS() {
        return accesslevels;
    }

    /**
     * Legt den Wert der accesslevels-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link ACCESSLEVELS }
     *
     */
    public void setACCESSLEVELS(ACCESSLEVELS value) {
        this.accesslevels = value;
    }

    /**
     * Ruft den Wert der autmethods-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link AUTMETHODS }
     *
     */
    public AUTMETHODS getAUTMETHODS() {
        return autmethods;
    }

    /**
     * Legt den Wert der autmethods-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link AUTMETHODS }
     *
     */
    public void setAUTMETHODS(AUTMETHODS value) {
        this.autmethods = value;
    }

    /**
     * Ruft den Wert der parentrefs-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link PARENTREFS }
     *
     */
    public PARENTREFS getPARENTREFS() {
        return parentrefs;
    }

    /**
     * Legt den Wert der parentrefs-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link PARENTREFS }
     *
     */
    public void setPARENTREFS(PARENTREFS value) {
        this.parentrefs = value;
    }

    /**
     * Ruft den Wert der type-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTYPE() {
        return type;
    }

    /**
     * Legt den Wert der type-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTYPE(String value) {
        this.type = value;
    }

}
