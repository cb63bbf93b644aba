package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Eintrag fuer Programmcode
 *
 *
 * <p>
 * Java-Klasse für PROG-CODE complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROG-CODE", propOrder = {
    "codefile",
    "encryption",
    "syntax",
    "revision",
    "entrypoint"
})
public class PROGCODE {

    // CODE-FILE, SYNTAX and REVISION are marked required, but reading a document without a schema
    // does not enforce that, so each can be null.
    @XmlElement(name = "CODE-FILE", required = true)
    protected String codefile;
    // ENCRYPTION is optional. Null means the element is omitted when marshalling.
    @XmlElement(name = "ENCRYPTION")
    protected String encryption;
    // This is stored as free text; no check against a fixed set of syntax names happens here.
    @XmlElement(name = "SYNTAX", required = true)
    protected String syntax;
    // Revision is kept as a String, so no numeric parsing or ordering is applied.
    @XmlElement(name = "REVISION", required = true)
    protected String revision;
    // ENTRYPOINT is optional and is written last, after REVISION, as propOrder fixes.
    @XmlElement(name = "ENTRYPOINT")
    protected String entrypoint;

    /**
     * Ruft den Wert der codefile-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCODEFILE() {
        return codefile;
    }

    /**
     * Legt den Wert der codefile-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCODEFILE(String value) {
        this.codefile = value;
    }

    /**
     * Ruft den Wert der encryption-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getENCRYPTION() {
        return encryption;
    }

    /**
     * Legt den Wert der encryption-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setENCRYPTION(String value) {
        this.encryption = value;
    }

    /**
     * Ruft den Wert der syntax-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSYNTAX() {
        return syntax;
    }

    /**
     * Legt den Wert der syntax-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSYNTAX(String value) {
        this.syntax = value;
    }

    /**
     * Ruft den Wert der revision-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getREVISION() {
        return revision;
    }

    /**
     * Legt den Wert der revision-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setREVISION(String value) {
        this.revision = value;
    }

    /**
     * Ruft den Wert der entrypoint-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getENTRYPOINT() {
        return entrypoint;
    }

    /**
     * Legt den Wert der entrypoint-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setENTRYPOINT(String value) {
        this.entrypoint = value;
    }

}
