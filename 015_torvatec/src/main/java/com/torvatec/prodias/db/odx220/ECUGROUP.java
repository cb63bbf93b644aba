package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the written order of child elements and must name every element field. Renaming
 * a field without updating it makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-GROUP", propOrder = { "shortname", "longname", "desc", "logicallinkrefs" })
public class ECUGROUP {

	// Required is only a schema hint. Without schema validation, a missing SHORT-NAME reads as
	// null.
	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	@XmlElement(name = "LONG-NAME")
	protected TEXT longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	// The same holds for LOGICAL-LINK-REFS, so callers must handle null despite the required flag.
	@XmlElement(name = "LOGICAL-LINK-REFS", required = true)
	protected LOGICALLINKREFS logicallinkrefs;
	// OID is a plain attribute with no ID semantics, so JAXB never checks it for uniqueness.
	@XmlAttribute(name = "OID")
	protected String oid;

	/**
	 * Gets the value of the shortname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSHORTNAME() {
		return shortname;
	}

	/**
	 * Sets the value of the shortname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSHORTNAME(String value) {
		this.shortname = value;
	}

	/**
	 * Gets the value of the longname property.
	 * 
	 * @return possible object is {@link TEXT }
	 * 
	 */
	public TEXT getLONGNAME() {
		return longname;
	}

	/**
	 * Sets the value of the longname property.
	 * 
	 * @param value
	 *            allowed object is {@link TEXT }
	 * 
	 */
	public void setLONGNAME(TEXT value) {
		this.longname = value;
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
	 * Gets the value of the logicallinkrefs property.
	 * 
	 * @return possible object is {@link LOGICALLINKREFS }
	 * 
	 */
	public LOGICALLINKREFS getLOGICALLINKREFS() {
		return logicallinkrefs;
	}

	/**
	 * Sets the value of the logicallinkrefs property.
	 * 
	 * @param value
	 *            allowed object is {@link LOGICALLINKREFS }
	 * 
	 */
	public void setLOGICALLINKREFS(LOGICALLINKREFS value) {
		this.logicallinkrefs = value;
	}

	/**
	 * Gets the value of the oid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOID() {
		return oid;
	}

	/**
	 * Sets the value of the oid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOID(String value) {
		this.oid = value;
	}

}
