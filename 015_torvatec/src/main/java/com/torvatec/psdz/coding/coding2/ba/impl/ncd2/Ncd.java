package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="userData" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cafId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cps" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingArea" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userData",
    "cafId",
    "cps",
    "signature"
})
@XmlRootElement(name = "ncd")
public class Ncd {

    // Field access means JAXB reads and writes these fields directly, bypassing the getters and
    // setters. A field rename changes the XML element name unless an explicit name is given.
    @XmlElement(required = true)
    protected String userData;
    // The four elements are marshalled in propOrder order (userData, cafId, cps, signature), not
    // field order, so reordering propOrder changes the document.
    @XmlElement(required = true)
    protected String cafId;
    @XmlElement(required = true)
    protected String cps;
    @XmlElement(required = true)
    protected String signature;
    // version and codingArea are attributes rather than elements, which is why they are absent
    // from propOrder.
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // xs:integer is unbounded, hence BigInteger. A caller narrowing it to int must handle values
    // outside the int range.
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;

    /**
     * Ruft den Wert der userData-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUserData() {
        return userData;
    }

    /**
     * Legt den Wert der userData-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUserData(String value) {
        // No setter validates its argument. Null is stored as given even though the schema marks
        // every member as required.
        this.userData = value;
    }

    /**
     * Ruft den Wert der cafId-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCafId() {
        return cafId;
    }

    /**
     * Legt den Wert der cafId-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCafId(String value) {
        this.cafId = value;
    }

    /**
     * Ruft den Wert der cps-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCps() {
        return cps;
    }

    /**
     * Legt den Wert der cps-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCps(String value) {
        this.cps = value;
    }

    /**
     * Ruft den Wert der signature-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Legt den Wert der signature-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSignature(String value) {
        this.signature = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Ruft den Wert der codingArea-Eigenschaft ab.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCodingArea() {
        return codingArea;
    }

    /**
     * Legt den Wert der codingArea-Eigenschaft fest.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setCodingArea(BigInteger value) {
        this.codingArea = value;
    }

}
