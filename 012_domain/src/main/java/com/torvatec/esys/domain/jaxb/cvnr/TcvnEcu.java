package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TcvnEcu complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TcvnEcu">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cvnCalculated" type="TcvnCalculated" minOccurs="0"/>
 *         &lt;element name="cvnReadout" type="TcvncvnReadout" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="baseVariant" type="TcvnStringShort" />
 *       &lt;attribute name="diagAddress" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="obdRelevant" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TcvnEcu", propOrder = {
    "cvnCalculated",
    "cvnReadout"
})
public class TcvnEcu
{

    // Access is by field, so these field names become the element names, and renaming a field
    // renames the XML element. Every element field must be listed in propOrder, or building the
    // context fails.
    protected TcvnCalculated cvnCalculated;
    // Both elements are optional. A null field is left out when marshalling, and an absent element
    // leaves the field null.
    protected TcvncvnReadout cvnReadout;
    // Attributes are not listed in propOrder, because that order governs elements only.
    @XmlAttribute
    protected String baseVariant;
    // Bound as a plain String, so no format is checked on this value in either direction.
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String diagAddress;
    // A Boolean wrapper keeps "attribute absent" (null) apart from false. Callers of isObdRelevant
    // must handle null before unboxing it.
    @XmlAttribute
    protected Boolean obdRelevant;

    /**
     * Gets the value of the cvnCalculated property.
     * 
     * @return
     *         possible object is {@link TcvnCalculated }
     * 
     */
    public TcvnCalculated getCvnCalculated()
    {
        return cvnCalculated;
    }

    /**
     * Sets the value of the cvnCalculated property.
     * 
     * @param value
     *            allowed object is {@link TcvnCalculated }
     * 
     */
    public void setCvnCalculated(TcvnCalculated value)
    {
        this.cvnCalculated = value;
    }

    /**
     * Gets the value of the cvnReadout property.
     * 
     * @return
     *         possible object is {@link TcvncvnReadout }
     * 
     */
    public TcvncvnReadout getCvnReadout()
    {
        return cvnReadout;
    }

    /**
     * Sets the value of the cvnReadout property.
     * 
     * @param value
     *            allowed object is {@link TcvncvnReadout }
     * 
     */
    public void setCvnReadout(TcvncvnReadout value)
    {
        this.cvnReadout = value;
    }

    /**
     * Gets the value of the baseVariant property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getBaseVariant()
    {
        return baseVariant;
    }

    /**
     * Sets the value of the baseVariant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBaseVariant(String value)
    {
        this.baseVariant = value;
    }

    /**
     * Gets the value of the diagAddress property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getDiagAddress()
    {
        return diagAddress;
    }

    /**
     * Sets the value of the diagAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDiagAddress(String value)
    {
        this.diagAddress = value;
    }

    /**
     * Gets the value of the obdRelevant property.
     * 
     * @return
     *         possible object is {@link Boolean }
     * 
     */
    public Boolean isObdRelevant()
    {
        return obdRelevant;
    }

    /**
     * Sets the value of the obdRelevant property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setObdRelevant(Boolean value)
    {
        this.obdRelevant = value;
    }

}
