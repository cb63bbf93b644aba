package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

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

/**
 * <p>
 * Java-Klasse für tSWEHeader complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEHeader", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "cafIdent",
    "signature",
    "fpInfo",
    "cjlInfo"
})
public class TSWEHeader {

    // Required elements are checked only by schema validation. A header built in code has every
    // reference field null until it is set.
    @XmlElement(required = true)
    protected TSWEIdent cafIdent;
    // This is the only optional element. It lives in the XML Signature namespace, not the
    // namespace of its siblings, and a null value leaves it out.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;
    @XmlElement(required = true)
    protected TFPInfo fpInfo;
    @XmlElement(required = true)
    protected TSWEHeader.CjlInfo cjlInfo;
    @XmlAttribute(name = "createdBy", required = true)
    protected String createdBy;
    @XmlAttribute(name = "comment")
    protected String comment;
    // The xsd:date schema type makes the calendar marshal as a date only, so any time fields on
    // the value are not written.
    @XmlAttribute(name = "date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlAttribute(name = "ecuName", required = true)
    protected String ecuName;
    // The XML holds hex text and the field holds the decoded bytes, so "0A1B" becomes the two
    // bytes 0x0A and 0x1B. Hex text of odd length fails to parse.
    @XmlAttribute(name = "defVal", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // Field access means marshalling reads this field, not the getter. A null here therefore omits
    // the attribute even though the getter reports a default.
    @XmlAttribute(name = "obdCrc32")
    protected String obdCrc32;
    // BigInteger accepts an integer of any size. It is null when the attribute is absent.
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;
    // This is a primitive, so an absent attribute leaves it at 0, which cannot be told apart from
    // an explicit 0.
    @XmlAttribute(name = "sigId", required = true)
    protected int sigId;
    // Values past the range of long still parse. A caller narrowing this to a primitive must check
    // the range first.
    @XmlAttribute(name = "sigLen", required = true)
    protected BigInteger sigLen;

    /**
     * Ruft den Wert der cafIdent-Eigenschaft ab.
     * 
     * @return possible object is {@link TSWEIdent }
     * 
     */
    public TSWEIdent getCafIdent() {
        return cafIdent;
    }

    /**
     * Legt den Wert der cafIdent-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link TSWEIdent }
     * 
     */
    public void setCafIdent(TSWEIdent value) {
        this.cafIdent = value;
    }

    /**
     * Ruft den Wert der signature-Eigenschaft ab.
     * 
     * @return possible object is {@link SignatureType }
     * 
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Legt den Wert der signature-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link SignatureType }
     * 
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * Ruft den Wert der fpInfo-Eigenschaft ab.
     * 
     * @return possible object is {@link TFPInfo }
     * 
     */
    public TFPInfo getFpInfo() {
        return fpInfo;
    }

    /**
     * Legt den Wert der fpInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link TFPInfo }
     * 
     */
    public void setFpInfo(TFPInfo value) {
        this.fpInfo = value;
    }

    /**
     * Ruft den Wert der cjlInfo-Eigenschaft ab.
     * 
     * @return possible object is {@link TSWEHeader.CjlInfo }
     * 
     */
    public TSWEHeader.CjlInfo getCjlInfo() {
        return cjlInfo;
    }

    /**
     * Legt den Wert der cjlInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link TSWEHeader.CjlInfo }
     * 
     */
    public void setCjlInfo(TSWEHeader.CjlInfo value) {
        this.cjlInfo = value;
    }

    /**
     * Ruft den Wert der createdBy-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Legt den Wert der createdBy-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Ruft den Wert der comment-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Legt den Wert der comment-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Ruft den Wert der date-Eigenschaft ab.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Legt den Wert der date-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Ruft den Wert der ecuName-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Legt den Wert der ecuName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setEcuName(String value) {
        this.ecuName = value;
    }

    /**
     * Ruft den Wert der defVal-Eigenschaft ab.
     * 
     * @return possible object is byte[]
     */
    public byte[] getDefVal() {
        return defVal;
    }

    /**
     * Legt den Wert der defVal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is byte[]
     */
    public void setDefVal(byte[] value) {
        // The caller's array is stored without a copy, so later changes to that array show in this
        // header and in what is marshalled.
        this.defVal = ((byte[]) value);
    }

    /**
     * Ruft den Wert der obdCrc32-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getObdCrc32() {
        // Returns "FFFFFFFF" when the attribute was absent. The field itself stays null, so
        // reading and then marshalling still omits the attribute.
        if (obdCrc32 == null) {
            return "FFFFFFFF";
        } else {
            return obdCrc32;
        }
    }

    /**
     * Legt den Wert der obdCrc32-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setObdCrc32(String value) {
        this.obdCrc32 = value;
    }

    /**
     * Ruft den Wert der codingArea-Eigenschaft ab.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCodingArea() {
        return codingArea;
    }

    /**
     * Legt den Wert der codingArea-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link BigInteger }
     * 
     */
    public void setCodingArea(BigInteger value) {
        this.codingArea = value;
    }

    /**
     * Ruft den Wert der sigId-Eigenschaft ab.
     * 
     */
    public int getSigId() {
        return sigId;
    }

    /**
     * Legt den Wert der sigId-Eigenschaft fest.
     * 
     */
    public void setSigId(int value) {
        this.sigId = value;
    }

    /**
     * Ruft den Wert der sigLen-Eigenschaft ab.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSigLen() {
        return sigLen;
    }

    /**
     * Legt den Wert der sigLen-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link BigInteger }
     * 
     */
    public void setSigLen(BigInteger value) {
        this.sigLen = value;
    }

    /**
     * <p>
     * Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class CjlInfo {

        // This is the text content of the cjlInfo element. The required version attribute sits on
        // the same element.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "version", required = true)
        protected String version;

        /**
         * Ruft den Wert der value-Eigenschaft ab.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getValue() {
            return value;
        }

        /**
         * Legt den Wert der value-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Ruft den Wert der version-Eigenschaft ab.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getVersion() {
            return version;
        }

        /**
         * Legt den Wert der version-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is {@link String }
         * 
         */
        public void setVersion(String value) {
            this.version = value;
        }

    }

}
