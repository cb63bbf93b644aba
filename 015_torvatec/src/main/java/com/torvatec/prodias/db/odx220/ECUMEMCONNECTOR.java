package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder sets the written order of the nine child elements and must list each element field
 * exactly once. A mismatch after a rename makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEM-CONNECTOR", propOrder = { "shortname", "longname", "desc", "admindata", "flashclasss",
		"sessiondescs", "identdescs", "ecumemref", "layerrefs" })
public class ECUMEMCONNECTOR {

	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	@XmlElement(name = "LONG-NAME")
	protected TEXT longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	@XmlElement(name = "ADMIN-DATA")
	protected ADMINDATA admindata;
	// The XML element name must match the document exactly, including FLASH-CLASSS. The Java field
	// name only has to match its propOrder entry.
	@XmlElement(name = "FLASH-CLASSS")
	protected FLASHCLASSS flashclasss;
	@XmlElement(name = "SESSION-DESCS")
	protected SESSIONDESCS sessiondescs;
	@XmlElement(name = "IDENT-DESCS")
	protected IDENTDESCS identdescs;
	// The reference is stored as an ODXLINK and is not resolved here, so the caller must look up
	// the target ECU-MEM. Required is not checked on read, so this can be null.
	@XmlElement(name = "ECU-MEM-REF", required = true)
	protected ODXLINK ecumemref;
	// This element is optional, and a null value leaves LAYER-REFS out when written.
	@XmlElement(name = "LAYER-REFS")
	protected LAYERREFS layerrefs;
	// Whitespace is collapsed before storing, so " a  b " becomes "a b". That collapsed value must
	// be unique in the document because XmlIDREF references match against it.
	@XmlAttribute(name = "ID", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;
	// OID carries no ID semantics and is not checked for uniqueness.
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
	 * Gets the value of the admindata property.
	 * 
	 * @return possible object is {@link ADMINDATA }
	 * 
	 */
	public ADMINDATA getADMINDATA() {
		return admindata;
	}

	/**
	 * Sets the value of the admindata property.
	 * 
	 * @param value
	 *            allowed object is {@link ADMINDATA }
	 * 
	 */
	public void setADMINDATA(ADMINDATA value) {
		this.admindata = value;
	}

	/**
	 * Gets the value of the flashclasss property.
	 * 
	 * @return possible object is {@link FLASHCLASSS }
	 * 
	 */
	public FLASHCLASSS getFLASHCLASSS() {
		return flashclasss;
	}

	/**
	 * Sets the value of the flashclasss property.
	 * 
	 * @param value
	 *            allowed object is {@link FLASHCLASSS }
	 * 
	 */
	public void setFLASHCLASSS(FLASHCLASSS value) {
		this.flashclasss = value;
	}

	/**
	 * Gets the value of the sessiondescs property.
	 * 
	 * @return possible object is {@link SESSIONDESCS }
	 * 
	 */
	public SESSIONDESCS getSESSIONDESCS() {
		return sessiondescs;
	}

	/**
	 * Sets the value of the sessiondescs property.
	 * 
	 * @param value
	 *            allowed object is {@link SESSIONDESCS }
	 * 
	 */
	public void setSESSIONDESCS(SESSIONDESCS value) {
		this.sessiondescs = value;
	}

	/**
	 * Gets the value of the identdescs property.
	 * 
	 * @return possible object is {@link IDENTDESCS }
	 * 
	 */
	public IDENTDESCS getIDENTDESCS() {
		return identdescs;
	}

	/**
	 * Sets the value of the identdescs property.
	 * 
	 * @param value
	 *            allowed object is {@link IDENTDESCS }
	 * 
	 */
	public void setIDENTDESCS(IDENTDESCS value) {
		this.identdescs = value;
	}

	/**
	 * Gets the value of the ecumemref property.
	 * 
	 * @return possible object is {@link ODXLINK }
	 * 
	 */
	public ODXLINK getECUMEMREF() {
		return ecumemref;
	}

	/**
	 * Sets the value of the ecumemref property.
	 * 
	 * @param value
	 *            allowed object is {@link ODXLINK }
	 * 
	 */
	public void setECUMEMREF(ODXLINK value) {
		this.ecumemref = value;
	}

	/**
	 * Gets the value of the layerrefs property.
	 * 
	 * @return possible object is {@link LAYERREFS }
	 * 
	 */
	public LAYERREFS getLAYERREFS() {
		return layerrefs;
	}

	/**
	 * Sets the value of the layerrefs property.
	 * 
	 * @param value
	 *            allowed object is {@link LAYERREFS }
	 * 
	 */
	public void setLAYERREFS(LAYERREFS value) {
		this.layerrefs = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(String value) {
		this.id = value;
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
