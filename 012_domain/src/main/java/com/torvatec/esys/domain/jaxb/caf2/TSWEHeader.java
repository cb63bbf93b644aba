/*
 * Binds a header element for JAXB with four children, a TSWEIdent, an optional Signature, a
 * TFPInfo and a versioned CjlInfo text, and a set of attributes for creator, comment, date, ECU
 * name, default value, checksum, coding area and signature sizes. Because access is by field, the
 * marshaller sees raw field values, so logic inside a getter, such as the checksum default, never
 * reaches the written XML.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEHeader", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "cafIdent", "signature", "fpInfo", "cjlInfo" })
public class TSWEHeader {

	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected TSWEIdent cafIdent;
	// No namespace is given here, so the element takes the package default from package-info, the
	// W3C XML signature namespace, unlike its siblings in the CAF namespace.
	@XmlElement(name = "Signature")
	protected SignatureType signature;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected TFPInfo fpInfo;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf", required = true)
	protected TSWEHeader.CjlInfo cjlInfo;
	@XmlAttribute(required = true)
	protected String createdBy;
	@XmlAttribute
	protected String comment;
	// Mapped to xs:date, so only the calendar day and an optional timezone are read and written.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar date;
	@XmlAttribute(required = true)
	protected String ecuName;
	// Attribute text is hexadecimal and becomes a byte array through HexBinaryAdapter; the getter
	// hands out that same array.
	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] defVal;
	@XmlAttribute
	protected String obdCrc32;
	@XmlAttribute(required = true)
	protected BigInteger codingArea;
	// Primitive int, so an unset value reads as 0 rather than null, unlike the BigInteger
	// attributes.
	@XmlAttribute(required = true)
	protected int sigId;
	@XmlAttribute(required = true)
	protected BigInteger sigLen;

	
	public TSWEIdent getCafIdent() {
		return cafIdent;
	}

	
	public void setCafIdent(TSWEIdent value) {
		this.cafIdent = value;
	}

	
	public SignatureType getSignature() {
		return signature;
	}

	
	public void setSignature(SignatureType value) {
		this.signature = value;
	}

	
	public TFPInfo getFpInfo() {
		return fpInfo;
	}

	
	public void setFpInfo(TFPInfo value) {
		this.fpInfo = value;
	}

	
	public TSWEHeader.CjlInfo getCjlInfo() {
		return cjlInfo;
	}

	
	public void setCjlInfo(TSWEHeader.CjlInfo value) {
		this.cjlInfo = value;
	}

	
	public String getCreatedBy() {
		return createdBy;
	}

	
	public void setCreatedBy(String value) {
		this.createdBy = value;
	}

	
	public String getComment() {
		return comment;
	}

	
	public void setComment(String value) {
		this.comment = value;
	}

	
	public XMLGregorianCalendar getDate() {
		return date;
	}

	
	public void setDate(XMLGregorianCalendar value) {
		this.date = value;
	}

	
	public String getEcuName() {
		return ecuName;
	}

	
	public void setEcuName(String value) {
		this.ecuName = value;
	}

	
	public byte[] getDefVal() {
		return defVal;
	}

	
	public void setDefVal(byte[] value) {
		this.defVal = value;
	}

	
	// Substitutes eight F hex digits when the attribute was absent, so callers always get a
	// string; the field itself stays null, so marshalling omits the attribute again.
	public String getObdCrc32() {
		if (obdCrc32 == null) {
			return "FFFFFFFF";
		} else {
			return obdCrc32;
		}
	}

	
	public void setObdCrc32(String value) {
		this.obdCrc32 = value;
	}

	
	public BigInteger getCodingArea() {
		return codingArea;
	}

	
	public void setCodingArea(BigInteger value) {
		this.codingArea = value;
	}

	
	public int getSigId() {
		return sigId;
	}

	
	public void setSigId(int value) {
		this.sigId = value;
	}

	
	public BigInteger getSigLen() {
		return sigLen;
	}

	
	public void setSigLen(BigInteger value) {
		this.sigLen = value;
	}

	
	// Maps an element whose text goes to value and whose required version attribute goes to
	// version.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class CjlInfo {

		@XmlValue
		protected String value;
		@XmlAttribute(required = true)
		protected String version;

		
		public String getValue() {
			return value;
		}

		
		public void setValue(String value) {
			this.value = value;
		}

		
		public String getVersion() {
			return version;
		}

		
		public void setVersion(String value) {
			this.version = value;
		}

	}

}
