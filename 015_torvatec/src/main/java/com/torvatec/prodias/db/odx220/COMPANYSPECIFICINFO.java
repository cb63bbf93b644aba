package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Zur firmenspezifischen Nutzung freigegebene Daten.
 * 
 * <p>Java class for COMPANY-SPECIFIC-INFO complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-SPECIFIC-INFO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RELATED-DOCS" type="{http://www.asam.net/xml}RELATED-DOCS" minOccurs="0"/>
 *         &lt;element name="SDGS" type="{http://www.asam.net/xml}SDGS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPANY-SPECIFIC-INFO", propOrder = {
    "relateddocs",
    "sdgs"
})
public class COMPANYSPECIFICINFO {

    // Both elements are optional and independent. An instance may hold either, both or neither,
    // and each getter returns null when its element was absent.
    @XmlElement(name = "RELATED-DOCS")
    protected RELATEDDOCS relateddocs;
    // Renaming either field also means changing propOrder, which lists them by name and fixes
    // RELATED-DOCS before SDGS in the output.
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;

    /**
     * Gets the value of the relateddocs property.
     * 
     * @return
     *     possible object is
     *     {@link RELATEDDOCS }
     *     
     */
    public RELATEDDOCS getRELATEDDOCS() {
        // Callers must check for null before walking RELATED-DOCS.
        return relateddocs;
    }

    /**
     * Sets the value of the relateddocs property.
     * 
     * @param value
     *     allowed object is
     *     {@link RELATEDDOCS }
     *     
     */
    public void setRELATEDDOCS(RELATEDDOCS value) {
        this.relateddocs = value;
    }

    /**
     * Gets the value of the sdgs property.
     * 
     * @return
     *     possible object is
     *     {@link SDGS }
     *     
     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDGS }
     *     
     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

}
