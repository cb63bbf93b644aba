package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}coding" minOccurs="0"/>
 *         &lt;element ref="{}centralCodingKey" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "coding",
    "centralCodingKey"
})
@XmlRootElement(name = "order")
public class Order {

    // Both children are optional, so either field can be null after unmarshalling and is then
    // omitted on marshal. propOrder writes coding before centralCodingKey. The element names come
    // from the field names and match the root names of Coding and CentralCodingKey.
    protected Coding coding;
    protected CentralCodingKey centralCodingKey;

    /**
     * Gets the value of the coding property.
     * 
     * @return possible object is {@link Coding }
     * 
     */
    public Coding getCoding() {
        return coding;
    }

    /**
     * Sets the value of the coding property.
     * 
     * @param value
     *            allowed object is {@link Coding }
     * 
     */
    public void setCoding(Coding value) {
        this.coding = value;
    }

    /**
     * Gets the value of the centralCodingKey property.
     * 
     * @return possible object is {@link CentralCodingKey }
     * 
     */
    public CentralCodingKey getCentralCodingKey() {
        return centralCodingKey;
    }

    /**
     * Sets the value of the centralCodingKey property.
     * 
     * @param value
     *            allowed object is {@link CentralCodingKey }
     * 
     */
    public void setCentralCodingKey(CentralCodingKey value) {
        this.centralCodingKey = value;
    }

}
