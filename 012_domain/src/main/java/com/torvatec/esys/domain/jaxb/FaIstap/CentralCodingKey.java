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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="vin" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="c1" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="c2" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="c3" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "centralCodingKey")
public class CentralCodingKey {

	/**
	 * required = true only shapes the schema. Unmarshalling without a schema set accepts a missing
	 * attribute and leaves the field null, so callers must check all four values.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String vin;
	/**
	 * anySimpleType keeps the attribute as its raw text; no type conversion is applied to c1, c2
	 * or c3.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String c1;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String c2;
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String c3;

	/**
	 * Gets the value of the vin property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVin() {
		// With FIELD access JAXB fills the fields directly. Logic added to these getters or
		// setters never runs during unmarshalling or marshalling.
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
