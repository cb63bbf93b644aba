package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für RELATED-DOC complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="RELATED-DOC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="XDOC" type="{}XDOC"/>
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RELATED-DOC", propOrder = {
    "xdoc",
    "desc"
})
public class RELATEDDOC {

    // XDOC is required and is written before DESC because of propOrder, not field order; renaming
    // either field needs the same change in propOrder.
    @XmlElement(name = "XDOC", required = true)
    protected XDOC xdoc;
    // DESC is optional; a null value is omitted from the output.
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    /**
     * Ruft den Wert der xdoc-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link XDOC }
     *     
     */
    public XDOC getXDOC() {
        return xdoc;
    }

    /**
     * Legt den Wert der xdoc-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link XDOC }
     *     
     */
    public void setXDOC(XDOC value) {
        this.xdoc = value;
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

}
