package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIdentifierHO")
public class TIdentifierHO {

	/**
	 * The XML attribute is "HO" in upper case, while the field is lower case and the accessors are
	 * getHO and setHO.
	 */
	@XmlAttribute(name = "HO", required = true)
    protected String ho;
    /**
     * Kept as a plain String, so its content is not parsed or checked as a date.
     */
    @XmlAttribute(required = true)
    protected String date;

    /**
     * Gets the value of the ho property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getHO() {
        return ho;
    }

    /**
     * Sets the value of the ho property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setHO(String value) {
        this.ho = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }
}
