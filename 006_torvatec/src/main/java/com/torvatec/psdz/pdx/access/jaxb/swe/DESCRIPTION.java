package com.torvatec.psdz.pdx.access.jaxb.swe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DESCRIPTION complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DESCRIPTION"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}p" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="EXTERNAL-DOCS" type="{}EXTERNAL-DOCS" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="TI" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DESCRIPTION", propOrder = {
		"p",
		"externaldocs"
})
public class DESCRIPTION {

	// Without @XmlElement, this field maps to elements named p by default. Each one becomes a P
	// entry.
	protected List<P> p;
	@XmlElement(name = "EXTERNAL-DOCS")
	protected EXTERNALDOCS externaldocs;
	// TI is an optional attribute; getTI returns null when it is absent.
	@XmlAttribute(name = "TI")
	protected String ti;

	/**
	 * Gets the value of the p property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the p property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getP().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link P }
	 * 
	 * 
	 */
	public List<P> getP() {
		// The list is created lazily, so callers never get null. An absent p element and an empty
		// list look the same.
		if (p == null) {
			p = new ArrayList<P>();
		}
		return this.p;
	}

	/**
	 * Gets the value of the externaldocs property.
	 * 
	 * @return possible object is {@link EXTERNALDOCS }
	 * 
	 */
	public EXTERNALDOCS getEXTERNALDOCS() {
		return externaldocs;
	}

	/**
	 * Sets the value of the externaldocs property.
	 * 
	 * @param value allowed object is {@link EXTERNALDOCS }
	 * 
	 */
	public void setEXTERNALDOCS(EXTERNALDOCS value) {
		this.externaldocs = value;
	}

	/**
	 * Gets the value of the ti property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTI() {
		return ti;
	}

	/**
	 * Sets the value of the ti property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTI(String value) {
		this.ti = value;
	}

}
