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
 * Child elements are written in propOrder sequence, and every element field must appear there.
 * Renaming one without updating the list makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEM", propOrder = { "shortname", "longname", "desc", "admindata", "projectinfos", "mem",
		"physmem" })
public class ECUMEM {

	// Required is not enforced when reading without a schema, so this may be null.
	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	@XmlElement(name = "LONG-NAME")
	protected TEXT longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	@XmlElement(name = "ADMIN-DATA")
	protected ADMINDATA admindata;
	@XmlElement(name = "PROJECT-INFOS")
	protected PROJECTINFOS projectinfos;
	// MEM is likewise required only by the schema, so callers must allow for null.
	@XmlElement(name = "MEM", required = true)
	protected MEM mem;
	@XmlElement(name = "PHYS-MEM")
	protected PHYSMEM physmem;
	// CollapsedStringAdapter trims the value and folds inner whitespace runs to one space before
	// storing, so " a  b " reads as "a b". That collapsed value is what references match against,
	// so it must be unique within the document. A class may carry only one XmlID field.
	@XmlAttribute(name = "ID", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;
	// OID is an ordinary string, with no uniqueness check and no whitespace handling.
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
	 * Gets the value of the projectinfos property.
	 * 
	 * @return possible object is {@link PROJECTINFOS }
	 * 
	 */
	public PROJECTINFOS getPROJECTINFOS() {
		return projectinfos;
	}

	/**
	 * Sets the value of the projectinfos property.
	 * 
	 * @param value
	 *            allowed object is {@link PROJECTINFOS }
	 * 
	 */
	public void setPROJECTINFOS(PROJECTINFOS value) {
		this.projectinfos = value;
	}

	/**
	 * Gets the value of the mem property.
	 * 
	 * @return possible object is {@link MEM }
	 * 
	 */
	public MEM getMEM() {
		return mem;
	}

	/**
	 * Sets the value of the mem property.
	 * 
	 * @param value
	 *            allowed object is {@link MEM }
	 * 
	 */
	public void setMEM(MEM value) {
		this.mem = value;
	}

	/**
	 * Gets the value of the physmem property.
	 * 
	 * @return possible object is {@link PHYSMEM }
	 * 
	 */
	public PHYSMEM getPHYSMEM() {
		return physmem;
	}

	/**
	 * Sets the value of the physmem property.
	 * 
	 * @param value
	 *            allowed object is {@link PHYSMEM }
	 * 
	 */
	public void setPHYSMEM(PHYSMEM value) {
		this.physmem = value;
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
