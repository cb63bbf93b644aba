package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for ADMIN-DATA complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="ADMIN-DATA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LANGUAGE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="COMPANY-DOC-INFOS" type="{http://www.asam.net/ODX}COMPANY-DOC-INFOS" minOccurs="0"/>
 *         &lt;element name="DOC-REVISIONS" type="{http://www.asam.net/ODX}DOC-REVISIONS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADMIN-DATA", propOrder = {
    "language",
    "companydocinfos",
    "docrevisions"
})
public class ADMINDATA {

    // propOrder fixes the output sequence as LANGUAGE, COMPANY-DOC-INFOS, DOC-REVISIONS. Renaming
    // a field without updating propOrder breaks the binding.
    @XmlElement(name = "LANGUAGE")
    protected String language;
    // All three elements are optional, so every getter in this class may return null. Callers must
    // check the result before use.
    @XmlElement(name = "COMPANY-DOC-INFOS")
    protected COMPANYDOCINFOS companydocinfos;
    @XmlElement(name = "DOC-REVISIONS")
    protected DOCREVISIONS docrevisions;

    /** Gets the value of the language property.
     *  
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLANGUAGE() {
        return language;
    }

    /** Sets the value of the language property.
     *  
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLANGUAGE(String value) {
        this.language = value;
    }

    /** Gets the value of the companydocinfos property.
     *  
     * @return
     *     possible object is
     *     {@link COMPANYDOCINFOS }
     *     
     */
    public COMPANYDOCINFOS getCOMPANYDOCINFOS() {
        return companydocinfos;
    }

    /** Sets the value of the companydocinfos property.
     *  
     * @param value
     *     allowed object is
     *     {@link COMPANYDOCINFOS }
     *     
     */
    public void setCOMPANYDOCINFOS(COMPANYDOCINFOS value) {
        this.companydocinfos = value;
    }

    /** Gets the value of the docrevisions property.
     *  
     * @return
     *     possible object is
     *     {@link DOCREVISIONS }
     *     
     */
    public DOCREVISIONS getDOCREVISIONS() {
        return docrevisions;
    }

    /** Sets the value of the docrevisions property.
     *  
     * @param value
     *     allowed object is
     *     {@link DOCREVISIONS }
     *     
     */
    public void setDOCREVISIONS(DOCREVISIONS value) {
        this.docrevisions = value;
    }
}
