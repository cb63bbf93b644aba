package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names only the one child element. The four XML attributes are not ordered by it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DYN-END-DOP-REF", propOrder = { "terminationvalue" })
public class DYNENDDOPREF {

	// No whitespace adapter is attached, so the termination text is stored exactly as it appears
	// in the XML.
	@XmlElement(name = "TERMINATION-VALUE", required = true)
	protected String terminationvalue;
	// This is a plain string, not an XmlIDREF, so JAXB neither resolves nor checks the target.
	// Required is not enforced when reading without a schema, so it can still be null.
	@XmlAttribute(name = "ID-REF", required = true)
	protected String idref;
	// The optional attributes stay null when absent and are left out when written.
	@XmlAttribute(name = "DOCREF")
	protected String docref;
	@XmlAttribute(name = "DOCTYPE")
	protected DOCTYPE doctype;
	@XmlAttribute(name = "REVISION")
	protected String revision;

	/**
	 * Gets the value of the terminationvalue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTERMINATIONVALUE() {
		return terminationvalue;
	}

	/**
	 * Sets the value of the terminationvalue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTERMINATIONVALUE(String value) {
		this.terminationvalue = value;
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
