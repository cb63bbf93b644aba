package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BINARY-HEADER complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BINARY-HEADER"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="BINARY-FLASHBLOCK" type="{}BINARY-FLASHBLOCK"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="MODEL-VERSION" type="{}MODEL-VERSION" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BINARY-HEADER", propOrder = {
		"binaryflashblock"
})
public class BINARYHEADER {

	@XmlElement(name = "BINARY-FLASHBLOCK", required = true)
	protected BINARYFLASHBLOCK binaryflashblock;
	// MODEL-VERSION is an attribute, so it is not listed in propOrder.
	@XmlAttribute(name = "MODEL-VERSION", required = true)
	protected String modelversion;

	/**
	 * Gets the value of the binaryflashblock property.
	 * 
	 * @return possible object is {@link BINARYFLASHBLOCK }
	 * 
	 */
	public BINARYFLASHBLOCK getBINARYFLASHBLOCK() {
		return binaryflashblock;
	}

	/**
	 * Sets the value of the binaryflashblock property.
	 * 
	 * @param value allowed object is {@link BINARYFLASHBLOCK }
	 * 
	 */
	public void setBINARYFLASHBLOCK(BINARYFLASHBLOCK value) {
		this.binaryflashblock = value;
	}

	/**
	 * Gets the value of the modelversion property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMODELVERSION() {
		// An absent or null attribute reads as "2.1.0". The field itself stays null, so
		// marshalling omits the attribute rather than writing that value.
		if (modelversion == null) {
			return "2.1.0";
		} else {
			return modelversion;
		}
	}

	/**
	 * Sets the value of the modelversion property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMODELVERSION(String value) {
		this.modelversion = value;
	}

}
