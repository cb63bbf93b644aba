package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Verweis auf ein Team-Mitglied und moegliche Identifikation des Partners und Dokumentinfo.
 * 
 * <p>Java class for COMPANY-DOC-INFO complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPANY-DOC-INFO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPANY-DATA-REF" type="{http://www.asam.net/xml}ODXLINK"/>
 *         &lt;element name="TEAM-MEMBER-REF" type="{http://www.asam.net/xml}ODXLINK" minOccurs="0"/>
 *         &lt;element name="DOC-LABEL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "COMPANY-DOC-INFO", propOrder = {
    "companydataref",
    "teammemberref",
    "doclabel",
    "sdgs"
})
public class COMPANYDOCINFO {

    // The schema requires this link. It is kept as an ODXLINK value rather than a COMPANYDATA
    // object, so this class resolves nothing. Renaming the field also means changing propOrder,
    // which refers to it by name.
    @XmlElement(name = "COMPANY-DATA-REF", required = true)
    protected ODXLINK companydataref;
    // TEAM-MEMBER-REF is optional and stays null when the document names no team member. It is a
    // separate link from COMPANY-DATA-REF, and nothing here checks that both point into the same
    // company entry.
    @XmlElement(name = "TEAM-MEMBER-REF")
    protected ODXLINK teammemberref;
    // DOC-LABEL is free text with no format rule in this class. It is null when absent.
    @XmlElement(name = "DOC-LABEL")
    protected String doclabel;
    // SDGS is optional and null when absent.
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;

    /**
     * Gets the value of the companydataref property.
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getCOMPANYDATAREF() {
        return companydataref;
    }

    /**
     * Sets the value of the companydataref property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setCOMPANYDATAREF(ODXLINK value) {
        this.companydataref = value;
    }

    /**
     * Gets the value of the teammemberref property.
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK }
     *     
     */
    public ODXLINK getTEAMMEMBERREF() {
        return teammemberref;
    }

    /**
     * Sets the value of the teammemberref property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     *     
     */
    public void setTEAMMEMBERREF(ODXLINK value) {
        this.teammemberref = value;
    }

    /**
     * Gets the value of the doclabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDOCLABEL() {
        return doclabel;
    }

    /**
     * Sets the value of the doclabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDOCLABEL(String value) {
        this.doclabel = value;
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
