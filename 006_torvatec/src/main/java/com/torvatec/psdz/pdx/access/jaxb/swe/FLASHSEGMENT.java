package com.torvatec.psdz.pdx.access.jaxb.swe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for FLASH-SEGMENT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FLASH-SEGMENT"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SHORT-NAME" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="LONG-NAME" type="{}LONG-NAME" minOccurs="0"/&gt;
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/&gt;
 *         &lt;element name="SOURCE-START-ADDRESS" type="{}ADDRESS"/&gt;
 *         &lt;element name="COMPRESSED-SIZE" type="{}SIZE" minOccurs="0"/&gt;
 *         &lt;element name="SOURCE-END-ADDRESS" type="{}ADDRESS" minOccurs="0"/&gt;
 *         &lt;element name="TARGET-START-ADDRESS" type="{}ADDRESS"/&gt;
 *         &lt;element name="UNCOMPRESSED-SIZE" type="{}SIZE" minOccurs="0"/&gt;
 *         &lt;element name="TARGET-END-ADDRESS" type="{}ADDRESS" minOccurs="0"/&gt;
 *         &lt;element name="COMPRESSION-METHOD" type="{}COMPRESSION-METHOD" minOccurs="0"/&gt;
 *         &lt;element name="CHECKSUM" type="{}CHECKSUM" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="COMPRESSION-STATUS" type="{}COMPRESSION-STATUS" default="UNDEFINED" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FLASH-SEGMENT", propOrder = {
		"shortname",
		"longname",
		"desc",
		"sourcestartaddress",
		"compressedsize",
		"sourceendaddress",
		"targetstartaddress",
		"uncompressedsize",
		"targetendaddress",
		"compressionmethod",
		"checksum"	})
public class FLASHSEGMENT {

	// propOrder fixes the marshalled element order, and size elements sit between the start and
	// end addresses. Renaming a field without updating propOrder makes JAXB context creation fail.
	@XmlElement(name = "SHORT-NAME", required = true)
	protected String shortname;
	@XmlElement(name = "LONG-NAME")
	protected SDGCAPTION.LONGNAME longname;
	@XmlElement(name = "DESC")
	protected DESCRIPTION desc;
	// The XML text is handled as a String and converted to and from byte[] by
	// LiberalHexBinaryAdapter. What input is accepted is decided by that adapter.
	@XmlElement(name = "SOURCE-START-ADDRESS", required = true, type = String.class)
	@XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] sourcestartaddress;
	// unsignedInt runs from 0 to 4294967295, beyond the range of int, hence Long. It is null when
	// the element is absent.
	@XmlElement(name = "COMPRESSED-SIZE")
	@XmlSchemaType(name = "unsignedInt")
	protected Long compressedsize;
	// The end addresses are optional and stay null when absent; only the start addresses are
	// required.
	@XmlElement(name = "SOURCE-END-ADDRESS", type = String.class)
	@XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] sourceendaddress;
	@XmlElement(name = "TARGET-START-ADDRESS", required = true, type = String.class)
	@XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] targetstartaddress;
	// This is also unsignedInt and held as Long. It is null when UNCOMPRESSED-SIZE is absent.
	@XmlElement(name = "UNCOMPRESSED-SIZE")
	@XmlSchemaType(name = "unsignedInt")
	protected Long uncompressedsize;
	@XmlElement(name = "TARGET-END-ADDRESS", type = String.class)
	@XmlJavaTypeAdapter(LiberalHexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] targetendaddress;
	@XmlElement(name = "COMPRESSION-METHOD")
	protected String compressionmethod;
	@XmlElement(name = "CHECKSUM")
	protected String checksum;
	// The schema default UNDEFINED is not applied here. An absent attribute leaves this field, and
	// so getCOMPRESSIONSTATUS, null.
	@XmlAttribute(name = "COMPRESSION-STATUS")
	protected COMPRESSIONSTATUS compressionstatus;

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
	 * Gets the value of the sourcestartaddress property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getSOURCESTARTADDRESS() {
		// The stored array is returned as is, not copied, so changing it changes this segment.
		return sourcestartaddress;
	}

	/**
	 * Sets the value of the sourcestartaddress property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setSOURCESTARTADDRESS(byte[] value) {
		this.sourcestartaddress = value;
	}

	/**
	 * Gets the value of the compressedsize property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCOMPRESSEDSIZE() {
		return compressedsize;
	}

	/**
	 * Sets the value of the compressedsize property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setCOMPRESSEDSIZE(Long value) {
		this.compressedsize = value;
	}

	/**
	 * Gets the value of the sourceendaddress property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getSOURCEENDADDRESS() {
		return sourceendaddress;
	}

	/**
	 * Sets the value of the sourceendaddress property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setSOURCEENDADDRESS(byte[] value) {
		this.sourceendaddress = value;
	}

	/**
	 * Gets the value of the targetstartaddress property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getTARGETSTARTADDRESS() {
		return targetstartaddress;
	}

	/**
	 * Sets the value of the targetstartaddress property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setTARGETSTARTADDRESS(byte[] value) {
		this.targetstartaddress = value;
	}

	/**
	 * Gets the value of the uncompressedsize property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUNCOMPRESSEDSIZE() {
		return uncompressedsize;
	}

	/**
	 * Sets the value of the uncompressedsize property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setUNCOMPRESSEDSIZE(Long value) {
		this.uncompressedsize = value;
	}

	/**
	 * Gets the value of the targetendaddress property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getTARGETENDADDRESS() {
		return targetendaddress;
	}

	/**
	 * Sets the value of the targetendaddress property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setTARGETENDADDRESS(byte[] value) {
		this.targetendaddress = value;
	}

	/**
	 * Gets the value of the compressionmethod property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCOMPRESSIONMETHOD() {
		return compressionmethod;
	}

	/**
	 * Sets the value of the compressionmethod property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCOMPRESSIONMETHOD(String value) {
		this.compressionmethod = value;
	}

	/**
	 * Gets the value of the checksum property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCHECKSUM() {
		return checksum;
	}

	/**
	 * Sets the value of the checksum property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCHECKSUM(String value) {
		this.checksum = value;
	}

	/**
	 * Gets the value of the compressionstatus property.
	 * 
	 * @return possible object is {@link COMPRESSIONSTATUS }
	 * 
	 */
	public COMPRESSIONSTATUS getCOMPRESSIONSTATUS() {
		return compressionstatus;
	}

	/**
	 * Sets the value of the compressionstatus property.
	 * 
	 * @param value allowed object is {@link COMPRESSIONSTATUS }
	 * 
	 */
	public void setCOMPRESSIONSTATUS(COMPRESSIONSTATUS value) {
		this.compressionstatus = value;
	}

}
