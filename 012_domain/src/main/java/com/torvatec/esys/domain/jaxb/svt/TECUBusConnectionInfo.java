package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tECUBusConnectionInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tECUBusConnectionInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="busType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="busID" use="required" type="{http://www.w3.org/2001/XMLSchema}short" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUBusConnectionInfo")
public class TECUBusConnectionInfo
{

    /**
     * Optional; null when absent, and not written when null.
     */
    @XmlAttribute
    protected String busType;
    /**
     * xs:short maps exactly onto Java short (-32768..32767). As a primitive, a missing busID reads
     * as 0 and cannot be told apart from an explicit 0.
     */
    @XmlAttribute(required = true)
    protected short busID;

    /**
     * Gets the value of the busType property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getBusType()
    {
        return busType;
    }

    /**
     * Sets the value of the busType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBusType(String value)
    {
        this.busType = value;
    }

    /**
     * Gets the value of the busID property.
     * 
     */
    public short getBusID()
    {
        return busID;
    }

    /**
     * Sets the value of the busID property.
     * 
     */
    public void setBusID(short value)
    {
        this.busID = value;
    }

}
