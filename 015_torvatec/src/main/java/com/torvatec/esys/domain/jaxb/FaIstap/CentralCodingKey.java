package com.torvatec.esys.domain.jaxb.FaIstap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="vin" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="c1" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="c2" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="c3" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "centralCodingKey")
public class CentralCodingKey {

    /**
     * Root element centralCodingKey, so this class marshals on its own and is also what Order
     * refers to. All four attributes are anySimpleType mapped to String, kept exactly as written.
     * required = true is not enforced on unmarshal without a schema, so a missing attribute leaves
     * its field null.
     */
    @XmlAttribute(name = "vin", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String vin;
    /**
     * c1, c2 and c3 follow the same rules as vin: required, unparsed, possibly null.
     */
    @XmlAttribute(name = "c1", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String c1;
    @XmlAttribute(name = "c2", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String c2;
    @XmlAttribute(name = "c3", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String c3;

    /**
     * Gets the value of the vin property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVin() {
        return vin;
    }

    /**
     * Sets the value of the vin property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVin(String value) {
        this.vin = value;
    }

    /**
     * Gets the value of the c1 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getC1() {
        return c1;
    }

    /**
     * Sets the value of the c1 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setC1(String value) {
        this.c1 = value;
    }

    /**
     * Gets the value of the c2 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getC2() {
        return c2;
    }

    /**
     * Sets the value of the c2 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setC2(String value) {
        this.c2 = value;
    }

    /**
     * Gets the value of the c3 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getC3() {
        return c3;
    }

    /**
     * Sets the value of the c3 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setC3(String value) {
        this.c3 = value;
    }

}
