package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ADMIN-DATA complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ADMIN-DATA"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DOC-REVISIONS" type="{}DOC-REVISIONS" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ADMIN-DATA", propOrder = {
		"docrevisions"
})
public class ADMINDATA {

	// Optional element (minOccurs 0): the field stays null when DOC-REVISIONS is absent, so
	// callers must handle null.
	@XmlElement(name = "DOC-REVISIONS")
	protected DOCREVISIONS docrevisions;

	/**
	 * Gets the value of the docrevisions property.
	 * 
	 * @return possible object is {@link DOCREVISIONS }
	 * 
	 */
	public DOCREVISIONS getDOCREVISIONS() {
		return docrevisions;
	}

	/**
	 * Sets the value of the docrevisions property.
	 * 
	 * @param value allowed object is {@link DOCREVISIONS }
	 * 
	 */
	public void setDOCREVISIONS(DOCREVISIONS value) {
		this.docrevisions = value;
	}

}
