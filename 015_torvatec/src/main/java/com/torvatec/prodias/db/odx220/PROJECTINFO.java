package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PROJECT-INFO complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PROJECT-INFO", propOrder = {
    "ecufamilydesc",
    "modificationletter",
    "companydataref",
    "projectidents"
})
public class PROJECTINFO {

    // ECU-FAMILY-DESC and MODIFICATION-LETTER are optional strings. Null leaves the element out.
    @XmlElement(name = "ECU-FAMILY-DESC")
    protected String ecufamilydesc;
    @XmlElement(name = "MODIFICATION-LETTER")
    protected String modificationletter;
    // This is a required ODXLINK reference, but it is not enforced when reading without a schema,
    // so it can be null.
    @XmlElement(name = "COMPANY-DATA-REF", required = true)
    protected ODXLINK companydataref;
    // This is a required container. Null after reading means the document lacked it.
    @XmlElement(name = "PROJECT-IDENTS", required = true)
    protected PROJECTIDENTS projectidents;

    /**
     * Ruft den Wert der ecufamilydesc-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getECUFAMILYDESC() {
        return ecufamilydesc;
    }

    /**
     * Legt den Wert der ecufamilydesc-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setECUFAMILYDESC(String value) {
        this.ecufamilydesc = value;
    }

    /**
     * Ruft den Wert der modificationletter-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMODIFICATIONLETTER() {
        return modificationletter;
    }

    /**
     * Legt den Wert der modificationletter-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMODIFICATIONLETTER(String value) {
        this.modificationletter = value;
    }

    /**
     * Ruft den Wert der companydataref-Eigenschaft ab.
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
     * Legt den Wert der companydataref-Eigenschaft fest.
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
     * Ruft den Wert der projectidents-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link PROJECTIDENTS }
     *
     */
    public PROJECTIDENTS getPROJECTIDENTS() {
        // This returns the held container itself, so edits through it change this entry.
        return projectidents;
    }

    /**
     * Legt den Wert der projectidents-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link PROJECTIDENTS }
     *
     */
    public void setPROJECTIDENTS(PROJECTIDENTS value) {
        this.projectidents = value;
    }

}
