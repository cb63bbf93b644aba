package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * header must come before standardSVT; both are required elements, while version is an optional
 * attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSVT", propOrder = {
    "header",
    "standardSVT"
})
public class TSVT {

	// required=true shapes the schema only; an unmarshalled document missing the element leaves
	// this field null.
	@XmlElement(required = true)
    protected THeader header;
    @XmlElement(required = true)
    protected TStandardSVT standardSVT;
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the header property.
     * 
     * @return possible object is {@link THeader }
     *     
     */
    public THeader getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value allowed object is {@link THeader }
     *     
     */
    public void setHeader(THeader value) {
        this.header = value;
    }

    /**
     * Gets the value of the standardSVT property.
     * 
     * @return possible object is {@link TStandardSVT }
     *     
     */
    public TStandardSVT getStandardSVT() {
        return standardSVT;
    }

    /**
     * Sets the value of the standardSVT property.
     * 
     * @param value allowed object is {@link TStandardSVT }
     *     
     */
    public void setStandardSVT(TStandardSVT value) {
        this.standardSVT = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }
}
