/*
 * Maps a header that carries four child elements in fixed order (identity, an optional XML digital
 * signature, FP info and CJL info) plus attributes for author, comment, date, ECU name, a hex
 * default value, an OBD checksum, coding area and signature id and length. Most members just hold
 * what JAXB reads; getObdCrc32 alone supplies a value when its field is empty.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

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
@XmlType(
	name = "tSWEHeader",
	namespace = "http://torvatec.com/2005/psdz.data.caf",
	propOrder = {"cafIdent", "signature", "fpInfo", "cjlInfo"}
)
public class TSWEHeader {
	@XmlElement(required = true)
	protected TSWEIdent cafIdent;
	// The only child element not marked required, bound to the XML Signature namespace instead of
	// the type's own, so it may be null.
	@XmlElement(
		name = "Signature",
		namespace = "http://www.w3.org/2000/09/xmldsig#"
	)
	protected SignatureType signature;
	@XmlElement(required = true)
	protected TFPInfo fpInfo;
	@XmlElement(required = true)
	protected TSWEHeader.CjlInfo cjlInfo;
	@XmlAttribute(
		name = "createdBy",
		required = true
	)
	protected String createdBy;
	@XmlAttribute
	protected String comment;
	// Schema type date, so only the calendar date part is written for this attribute.
	@XmlAttribute(
		name = "date",
		required = true
	)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar date;
	@XmlAttribute(
		name = "ecuName",
		required = true
	)
	protected String ecuName;
	// Hex text in the attribute is turned into bytes by HexBinaryAdapter; the getter returns the
	// stored array, not a copy.
	@XmlAttribute(
		name = "defVal",
		required = true
	)
	@XmlJavaTypeAdapter(HexBinaryAdapter.class)
	@XmlSchemaType(name = "hexBinary")
	protected byte[] defVal;
	// Optional and kept as raw text; nothing here parses or checks it as a number.
	@XmlAttribute(
		name = "obdCrc32"
	)
	protected String obdCrc32;
	// BigInteger keeps any size of integer from the attribute without overflow.
	@XmlAttribute(
		name = "codingArea",
		required = true
	)
	protected BigInteger codingArea;
	// Primitive int, so an absent sigId reads as 0.
	@XmlAttribute(
		name = "sigId",
		required = true
	)
	protected int sigId;
	@XmlAttribute(
		name = "sigLen",
		required = true
	)
	protected BigInteger sigLen;

	public TSWEIdent getCafIdent() {
		return this.cafIdent;
	}

	public void setCafIdent(TSWEIdent value) {
		this.cafIdent = value;
	}

	public SignatureType getSignature() {
		return this.signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}

	public TFPInfo getFpInfo() {
		return this.fpInfo;
	}

	public void setFpInfo(TFPInfo value) {
		this.fpInfo = value;
	}

	public TSWEHeader.CjlInfo getCjlInfo() {
		return this.cjlInfo;
	}

	public void setCjlInfo(TSWEHeader.CjlInfo value) {
		this.cjlInfo = value;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(String value) {
		this.createdBy = value;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String value) {
		this.comment = value;
	}

	public XMLGregorianCalendar getDate() {
		return this.date;
	}

	public void setDate(XMLGregorianCalendar value) {
		this.date = value;
	}

	public String getEcuName() {
		return this.ecuName;
	}

	public void setEcuName(String value) {
		this.ecuName = value;
	}

	public byte[] getDefVal() {
		return this.defVal;
	}

	public void setDefVal(byte[] value) {
		this.defVal = value;
	}

	// Gives "FFFFFFFF" when the attribute was absent, but the field stays null, so marshalling an
	// object whose checksum was never set still omits the attribute even though this getter
	// reports a value.
	public String getObdCrc32() {
		return this.obdCrc32 == null ? "FFFFFFFF" : this.obdCrc32;
	}

	public void setObdCrc32(String value) {
		this.obdCrc32 = value;
	}

	public BigInteger getCodingArea() {
		return this.codingArea;
	}

	public void setCodingArea(BigInteger value) {
		this.codingArea = value;
	}

	public int getSigId() {
		return this.sigId;
	}

	public void setSigId(int value) {
		this.sigId = value;
	}

	public BigInteger getSigLen() {
		return this.sigLen;
	}

	public void setSigLen(BigInteger value) {
		this.sigLen = value;
	}

	// Text content is the CJL value; version is a required attribute of the same element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(
		name = "",
		propOrder = {"value"}
	)
	public static class CjlInfo {
		@XmlValue
		protected String value;
		@XmlAttribute(
			name = "version",
			required = true
		)
		protected String version;

		public String getValue() {
			return this.value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getVersion() {
			return this.version;
		}

		public void setVersion(String value) {
			this.version = value;
		}
	}
}
