package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DOC-REVISION complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DOC-REVISION"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="REVISION-LABEL" type="{}REVISION-LABEL" minOccurs="0"/&gt;
 *         &lt;element name="STATE" type="{}STATE" minOccurs="0"/&gt;
 *         &lt;element name="DATE" type="{}DATE"/&gt;
 *         &lt;element name="TOOL" type="{}TOOL" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DOC-REVISION", propOrder = {
		"revisionlabel",
		"state",
		"date",
		"tool"
})
public class DOCREVISION {

	// REVISION-LABEL, STATE and TOOL are optional and stay null when absent. Only DATE is
	// required.
	@XmlElement(name = "REVISION-LABEL")
	protected String revisionlabel;
	@XmlElement(name = "STATE")
	protected String state;
	// DATE binds to XMLGregorianCalendar. Because required is not enforced without schema
	// validation, it can still be null.
	@XmlElement(name = "DATE", required = true)
	protected XMLGregorianCalendar date;
	@XmlElement(name = "TOOL")
	protected String tool;

	/**
	 * Gets the value of the revisionlabel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getREVISIONLABEL() {
		return revisionlabel;
	}

	/**
	 * Sets the value of the revisionlabel property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setREVISIONLABEL(String value) {
		this.revisionlabel = value;
	}

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSTATE() {
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSTATE(String value) {
		this.state = value;
	}

	/**
	 * Gets the value of the date property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDATE() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDATE(XMLGregorianCalendar value) {
		this.date = value;
	}

	/**
	 * Gets the value of the tool property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTOOL() {
		return tool;
	}

	/**
	 * Sets the value of the tool property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTOOL(String value) {
		this.tool = value;
	}

}
