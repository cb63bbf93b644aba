package com.torvatec.esys.domain.jaxb.ncd2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *       &lt;sequence>
 *         &lt;element name="userData" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="cafId" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="cps" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="signature" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="codingArea" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userData",
    "cafId",
    "cps",
    "signature"
})
@XmlRootElement(name = "ncd")
public class Ncd
{

    // @XmlRootElement lets an Ncd be marshalled directly, with no JAXBElement wrapper. Elements
    // are written in propOrder sequence: userData, cafId, cps, signature.
    @XmlElement(required = true)
    protected String userData;
    // required=true shapes the schema only. A missing element is not rejected on unmarshal; it
    // leaves the field null.
    @XmlElement(required = true)
    protected String cafId;
    @XmlElement(required = true)
    protected String cps;
    // The order of this element relative to the others is fixed by propOrder, not by field order.
    @XmlElement(required = true)
    protected String signature;
    // A required attribute held as a String: it is null when absent, and a null attribute is not
    // written.
    @XmlAttribute(required = true)
    protected String version;
    // BigInteger holds an xs:integer value of any size, so large values are never cut off. It is
    // null when the attribute is absent.
    @XmlAttribute(required = true)
    protected BigInteger codingArea;

    /**
     * Gets the value of the userData property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getUserData()
    {
        return userData;
    }

    /**
     * Sets the value of the userData property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUserData(String value)
    {
        this.userData = value;
    }

    /**
     * Gets the value of the cafId property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getCafId()
    {
        return cafId;
    }

    /**
     * Sets the value of the cafId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCafId(String value)
    {
        this.cafId = value;
    }

    /**
     * Gets the value of the cps property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getCps()
    {
        return cps;
    }

    /**
     * Sets the value of the cps property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCps(String value)
    {
        this.cps = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getSignature()
    {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSignature(String value)
    {
        this.signature = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVersion(String value)
    {
        this.version = value;
    }

    /**
     * Gets the value of the codingArea property.
     * 
     * @return
     *         possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCodingArea()
    {
        return codingArea;
    }

    /**
     * Sets the value of the codingArea property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setCodingArea(BigInteger value)
    {
        this.codingArea = value;
    }

}
