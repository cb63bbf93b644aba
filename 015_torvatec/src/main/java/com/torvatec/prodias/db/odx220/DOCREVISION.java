package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for DOC-REVISION complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DOC-REVISION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TEAM-MEMBER-REF" type="{}ODXLINK" minOccurs="0"/>
 *         &lt;element name="REVISION-LABEL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="STATE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DATE" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="TOOL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="COMPANY-REVISION-INFOS" type="{}COMPANY-REVISION-INFOS" minOccurs="0"/>
 *         &lt;element name="MODIFICATIONS" type="{}MODIFICATIONS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISION", propOrder = {
    "teammemberref",
    "revisionlabel",
    "state",
    "date",
    "tool",
    "companyrevisioninfos",
    "modifications"
})
public class DOCREVISION {

    // JAXB writes these elements in propOrder, which follows the schema sequence; reordering
    // propOrder changes the output order.
    @XmlElement(name = "TEAM-MEMBER-REF")
    protected ODXLINK teammemberref;
    // Optional strings stay null when the element is absent, while an empty element unmarshals to
    // "".
    @XmlElement(name = "REVISION-LABEL")
    protected String revisionlabel;
    @XmlElement(name = "STATE")
    protected String state;
    // DATE is the only required element. XMLGregorianCalendar keeps the timezone as given in the
    // input, or none when the input has none.
    @XmlElement(name = "DATE", required = true)
    protected XMLGregorianCalendar date;
    @XmlElement(name = "TOOL")
    protected String tool;
    @XmlElement(name = "COMPANY-REVISION-INFOS")
    protected COMPANYREVISIONINFOS companyrevisioninfos;
    @XmlElement(name = "MODIFICATIONS")
    protected MODIFICATIONS modifications;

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
     * Gets the value of the revisionlabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getREVISIONLABEL() {
        return revisionlabel;
    }

    /**
     * Sets the value of the revisionlabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setREVISIONLABEL(String value) {
        this.revisionlabel = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSTATE() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTATE(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDATE() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDATE(XMLGregorianCalendar value) {
        // The caller's calendar object is stored as is, so later changes to it show up here.
        this.date = value;
    }

    /**
     * Gets the value of the tool property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTOOL() {
        return tool;
    }

    /**
     * Sets the value of the tool property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTOOL(String value) {
        this.tool = value;
    }

    /**
     * Gets the value of the companyrevisioninfos property.
     * 
     * @return
     *     possible object is
     *     {@link COMPANYREVISIONINFOS }
     *     
     */
    public COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS() {
        return companyrevisioninfos;
    }

    /**
     * Sets the value of the companyrevisioninfos property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPANYREVISIONINFOS }
     *     
     */
    public void setCOMPANYREVISIONINFOS(COMPANYREVISIONINFOS value) {
        this.companyrevisioninfos = value;
    }

    /**
     * Gets the value of the modifications property.
     * 
     * @return
     *     possible object is
     *     {@link MODIFICATIONS }
     *     
     */
    public MODIFICATIONS getMODIFICATIONS() {
        return modifications;
    }

    /**
     * Sets the value of the modifications property.
     * 
     * @param value
     *     allowed object is
     *     {@link MODIFICATIONS }
     *     
     */
    public void setMODIFICATIONS(MODIFICATIONS value) {
        this.modifications = value;
    }

}
