package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BINARY-FLASHBLOCK complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BINARY-FLASHBLOCK"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="LONG-NAME" type="{}LONG-NAME" minOccurs="0"/&gt;
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/&gt;
 *         &lt;element name="ADMIN-DATA" type="{}ADMIN-DATA" minOccurs="0"/&gt;
 *         &lt;element name="SDGS" type="{}SDGS" minOccurs="0"/&gt;
 *         &lt;element name="FLASH-SEGMENTS" type="{}FLASH-SEGMENTS" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BINARY-FLASHBLOCK", propOrder = {
		"shortname",
		"longname",
		"desc",
		"admindata",
		"sdgs",
		"flashsegments"	})
public class BINARYFLASHBLOCK {

	// Field names must match the propOrder entries exactly, or creating the JAXB context fails.
	// The required flag is not enforced when unmarshalling without schema validation, so shortname
	// can still be null.
	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	// LONG-NAME reuses the nested LONGNAME class of SDGCAPTION rather than a class of its own.
	@XmlElement(name = "LONG-NAME")
	protected SDGCAPTION.LONGNAME longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	@XmlElement(name = "ADMIN-DATA")
	protected ADMINDATA admindata;
	// SDGS and FLASH-SEGMENTS are optional and stay null when absent. Check them before walking
	// down to the segments.
	@XmlElement(name = "SDGS")
	protected SDGS sdgs;
	@XmlElement(name = "FLASH-SEGMENTS")
	protected FLASHSEGMENTS flashsegments;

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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSHORTNAME(String value) {
		this.shortname = value;
	}

	/**
	 * Gets the value of the longname property.
	 * 
	 * @return possible object is {@link SDGCAPTION.LONGNAME }
	 * 
	 */
	public SDGCAPTION.LONGNAME getLONGNAME() {
		return longname;
	}

	/**
	 * Sets the value of the longname property.
	 * 
	 * @param value allowed object is {@link SDGCAPTION.LONGNAME }
	 * 
	 */
	public void setLONGNAME(SDGCAPTION.LONGNAME value) {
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
	 * @param value allowed object is {@link DESCRIPTION }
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
	 * @param value allowed object is {@link ADMINDATA }
	 * 
	 */
	public void setADMINDATA(ADMINDATA value) {
		this.admindata = value;
	}

	/**
	 * Gets the value of the sdgs property.
	 * 
	 * @return possible object is {@link SDGS }
	 * 
	 */
	public SDGS getSDGS() {
		return sdgs;
	}

	/**
	 * Sets the value of the sdgs property.
	 * 
	 * @param value allowed object is {@link SDGS }
	 * 
	 */
	public void setSDGS(SDGS value) {
		this.sdgs = value;
	}

	/**
	 * Gets the value of the flashsegments property.
	 * 
	 * @return possible object is {@link FLASHSEGMENTS }
	 * 
	 */
	public FLASHSEGMENTS getFLASHSEGMENTS() {
		return flashsegments;
	}

	/**
	 * Sets the value of the flashsegments property.
	 * 
	 * @param value allowed object is {@link FLASHSEGMENTS }
	 * 
	 */
	public void setFLASHSEGMENTS(FLASHSEGMENTS value) {
		this.flashsegments = value;
	}

}
