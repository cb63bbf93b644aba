package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A communication parameter reference. VALUE and DESC are child elements, and the rest are
 * attributes on LINK-COMPARAM-REF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LINK-COMPARAM-REF", propOrder = { "value", "desc" })
public class LINKCOMPARAMREF {

	// VALUE is required and comes before the optional DESC, as fixed by the propOrder.
	@XmlElement(name = "VALUE", required = true)
	protected String value;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	// ID-REF is the only required attribute. It is a plain String, not an XmlIDREF, so JAXB does
	// not resolve it to an object.
	@XmlAttribute(name = "ID-REF", required = true)
	protected String idref;
	// DOCREF, DOCTYPE and REVISION are optional and stay null when absent.
	@XmlAttribute(name = "DOCREF")
	protected String docref;
	@XmlAttribute(name = "DOCTYPE")
	protected DOCTYPE doctype;
	@XmlAttribute(name = "REVISION")
	protected String revision;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVALUE() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVALUE(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the desc property.
	 * 
	 * @return possible object is {@link DESCRIPTION }
	 * 
	 */
	public DESCRIPTION getDESC() {
		return desc;
	}

	/**
	 * Sets the value of the desc property.
	 * 
	 * @param value
	 *            allowed object is {@link DESCRIPTION }
	 * 
	 */
	public void setDESC(DESCRIPTION value) {
		this.desc = value;
	}

	/**
	 * Gets the value of the idref property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIDREF() {
		return idref;
	}

	/**
	 * Sets the value of the idref property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIDREF(String value) {
		this.idref = value;
	}

	/**
	 * Gets the value of the docref property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDOCREF() {
		return docref;
	}

	/**
	 * Sets the value of the docref property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDOCREF(String value) {
		this.docref = value;
	}

	/**
	 * Gets the value of the doctype property.
	 * 
	 * @return possible object is {@link DOCTYPE }
	 * 
	 */
	public DOCTYPE getDOCTYPE() {
		return doctype;
	}

	/**
	 * Sets the value of the doctype property.
	 * 
	 * @param value
	 *            allowed object is {@link DOCTYPE }
	 * 
	 */
	public void setDOCTYPE(DOCTYPE value) {
		this.doctype = value;
	}

	/**
	 * Gets the value of the revision property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getREVISION() {
		return revision;
	}

	/**
	 * Sets the value of the revision property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setREVISION(String value) {
		this.revision = value;
	}

}
