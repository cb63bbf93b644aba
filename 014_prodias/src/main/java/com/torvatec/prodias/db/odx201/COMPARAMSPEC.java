package com.torvatec.prodias.db.odx201;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Basisklasse fuer alle Comparam Specifications
 * 
 * <p>Java class for COMPARAM-SPEC complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPARAM-SPEC">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}ODXCATEGORY">
 *       &lt;sequence>
 *         &lt;element name="COMPARAMS" type="{http://www.asam.net/xml}COMPARAMS" minOccurs="0"/>
 *         &lt;element name="DATA-OBJECT-PROPS" type="{http://www.asam.net/xml}DATA-OBJECT-PROPS" minOccurs="0"/>
 *         &lt;element name="UNIT-SPEC" type="{http://www.asam.net/xml}UNIT-SPEC" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPARAM-SPEC", propOrder = {
    "comparams",
    "dataobjectprops",
    "unitspec"
})
public class COMPARAMSPEC
    extends ODXCATEGORY
{

    // ODXCATEGORY's elements are written before these three, because extension content follows
    // base content. All three here are optional, so each getter may return null.
    @XmlElement(name = "COMPARAMS")
    protected COMPARAMS comparams;
    // DATA-OBJECT-PROPS is optional. When absent, any DATA-OBJECT-PROP-REF inside COMPARAMS has to
    // be satisfied from elsewhere.
    @XmlElement(name = "DATA-OBJECT-PROPS")
    protected DATAOBJECTPROPS dataobjectprops;
    // UNIT-SPEC is optional and null when the document has none.
    @XmlElement(name = "UNIT-SPEC")
    protected UNITSPEC unitspec;

    /**
     * Gets the value of the comparams property.
     * 
     * @return
     *     possible object is
     *     {@link COMPARAMS }
     *     
     */
    public COMPARAMS getCOMPARAMS() {
        return comparams;
    }

    /**
     * Sets the value of the comparams property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPARAMS }
     *     
     */
    public void setCOMPARAMS(COMPARAMS value) {
        // Setting null omits COMPARAMS from the output entirely, rather than writing an empty
        // list.
        this.comparams = value;
    }

    /**
     * Gets the value of the dataobjectprops property.
     * 
     * @return
     *     possible object is
     *     {@link DATAOBJECTPROPS }
     *     
     */
    public DATAOBJECTPROPS getDATAOBJECTPROPS() {
        return dataobjectprops;
    }

    /**
     * Sets the value of the dataobjectprops property.
     * 
     * @param value
     *     allowed object is
     *     {@link DATAOBJECTPROPS }
     *     
     */
    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value) {
        this.dataobjectprops = value;
    }

    /**
     * Gets the value of the unitspec property.
     * 
     * @return
     *     possible object is
     *     {@link UNITSPEC }
     *     
     */
    public UNITSPEC getUNITSPEC() {
        return unitspec;
    }

    /**
     * Sets the value of the unitspec property.
     * 
     * @param value
     *     allowed object is
     *     {@link UNITSPEC }
     *     
     */
    public void setUNITSPEC(UNITSPEC value) {
        this.unitspec = value;
    }

}
