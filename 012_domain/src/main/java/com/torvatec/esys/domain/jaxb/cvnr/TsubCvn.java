package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for TsubCvn complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TsubCvn">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="sgbmId" use="required" type="TcvnStringShort" />
 *       &lt;attribute name="cvnPos" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TsubCvn", propOrder = {
    "content"
})
public class TsubCvn
{

    // This field is the text body of the element. With @XmlValue the class may hold only
    // attributes besides this field, so no element field can be added here.
    @XmlValue
    protected String content;
    @XmlAttribute(required = true)
    protected String sgbmId;
    // A primitive int, so a missing cvnPos reads as 0, the same as an explicit 0. required=true
    // alone does not make the unmarshaller reject its absence.
    @XmlAttribute(required = true)
    protected int cvnPos;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getContent()
    {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setContent(String value)
    {
        this.content = value;
    }

    /**
     * Gets the value of the sgbmId property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getSgbmId()
    {
        return sgbmId;
    }

    /**
     * Sets the value of the sgbmId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSgbmId(String value)
    {
        this.sgbmId = value;
    }

    /**
     * Gets the value of the cvnPos property.
     * 
     */
    public int getCvnPos()
    {
        return cvnPos;
    }

    /**
     * Sets the value of the cvnPos property.
     * 
     */
    public void setCvnPos(int value)
    {
        this.cvnPos = value;
    }

}
