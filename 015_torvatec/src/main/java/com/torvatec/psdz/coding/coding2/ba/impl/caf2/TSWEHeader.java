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
 * Java class for tSWEHeader complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tSWEHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cafIdent" type="{http://torvatec.com/2005/psdz.data.caf}tSWEIdent"/>
 *         &lt;element name="Signature" type="{http://www.w3.org/2000/09/xmldsig#}SignatureType" minOccurs="0"/>
 *         &lt;element name="fpInfo" type="{http://torvatec.com/2005/psdz.data.caf}tFPInfo"/>
 *         &lt;element name="cjlInfo">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="createdBy" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="date" use="required" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       &lt;attribute name="time" type="{http://www.w3.org/2001/XMLSchema}time" />
 *       &lt;attribute name="approvedBy" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="approvalTimestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ecuName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="defVal" use="required" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="obdCrc32" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingArea" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *       &lt;attribute name="sigId" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="sigLen" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedLong" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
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

    // The four child elements are written in propOrder; everything from createdBy onward is an
    // attribute of the header element itself.
    @XmlElement(required = true)
    protected TSWEIdent cafIdent;
    // This element sits in the xmldsig namespace, unlike its siblings. propOrder names it by the
    // field name signature, not by the element name Signature. It is optional, so it stays null
    // when absent.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;
    @XmlElement(required = true)
    protected TFPInfo fpInfo;
    // Nested type holding text content plus a required version attribute.
    @XmlElement(required = true)
    protected CjlInfo cjlInfo;
    @XmlAttribute(name = "createdBy", required = true)
    protected String createdBy;
    @XmlAttribute(name = "comment")
    protected String comment;
    // XmlSchemaType date limits the written form to year, month and day, plus a time zone if one
    // is set.
    @XmlAttribute(name = "date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    // Optional; written as a time of day only.
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "approvedBy")
    protected String approvedBy;
    // Optional; written as a full date and time.
    @XmlAttribute(name = "approvalTimestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar approvalTimestamp;
    @XmlAttribute(name = "ecuName", required = true)
    protected String ecuName;
    // Held as bytes through HexBinaryAdapter; e.g. the attribute text "FF00" gives the bytes 0xFF,
    // 0x00.
    @XmlAttribute(name = "defVal", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    // Optional. When absent the field stays null and getObdCrc32 substitutes a fixed value.
    @XmlAttribute(name = "obdCrc32")
    protected String obdCrc32;
    // BigInteger because xs:unsignedLong reaches 18446744073709551615, past Long.MAX_VALUE of
    // 9223372036854775807. Nothing here rejects negative values.
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;
    // Primitive int, so an absent attribute reads as 0.
    @XmlAttribute(name = "sigId", required = true)
    protected int sigId;
    // Same unsignedLong range as codingArea, hence BigInteger.
    @XmlAttribute(name = "sigLen", required = true)
    protected BigInteger sigLen;

    /**
     * Gets the value of the cafIdent property.
     * 
     * @return possible object is {@link TSWEIdent }
     * 
     */
    public TSWEIdent getCafIdent() {
        return cafIdent;
    }

    /**
     * Sets the value of the cafIdent property.
     * 
     * @param value
     *            allowed object is {@link TSWEIdent }
     * 
     */
    public void setCafIdent(TSWEIdent value) {
        this.cafIdent = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return possible object is {@link SignatureType }
     * 
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *            allowed object is {@link SignatureType }
     * 
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * Gets the value of the fpInfo property.
     * 
     * @return possible object is {@link TFPInfo }
     * 
     */
    public TFPInfo getFpInfo() {
        return fpInfo;
    }

    /**
     * Sets the value of the fpInfo property.
     * 
     * @param value
     *            allowed object is {@link TFPInfo }
     * 
     */
    public void setFpInfo(TFPInfo value) {
        this.fpInfo = value;
    }

    /**
     * Gets the value of the cjlInfo property.
     * 
     * @return possible object is {@link TSWEHeader.CjlInfo }
     * 
     */
    public TSWEHeader.CjlInfo getCjlInfo() {
        return cjlInfo;
    }

    /**
     * Sets the value of the cjlInfo property.
     * 
     * @param value
     *            allowed object is {@link TSWEHeader.CjlInfo }
     * 
     */
    public void setCjlInfo(TSWEHeader.CjlInfo value) {
        this.cjlInfo = value;
    }

    /**
     * Gets the value of the createdBy property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the value of the createdBy property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setTime(XMLGregorianCalendar value) {
        this.time = value;
    }

    /**
     * Gets the value of the approvedBy property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getApprovedBy() {
        return approvedBy;
    }

    /**
     * Sets the value of the approvedBy property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setApprovedBy(String value) {
        this.approvedBy = value;
    }

    /**
     * Gets the value of the approvalTimestamp property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getApprovalTimestamp() {
        return approvalTimestamp;
    }

    /**
     * Sets the value of the approvalTimestamp property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setApprovalTimestamp(XMLGregorianCalendar value) {
        this.approvalTimestamp = value;
    }

    /**
     * Gets the value of the ecuName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Sets the value of the ecuName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEcuName(String value) {
        this.ecuName = value;
    }

    /**
     * Gets the value of the defVal property.
     * 
     * @return possible object is byte[]
     */
    public byte[] getDefVal() {
        // Returns the stored array itself, not a copy.
        return defVal;
    }

    /**
     * Sets the value of the defVal property.
     * 
     * @param value
     *            allowed object is byte[]
     */
    public void setDefVal(byte[] value) {
        this.defVal = value;
    }

    /**
     * Gets the value of the obdCrc32 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getObdCrc32() {
        // Null is replaced with "FFFFFFFF" for callers only. The field stays null, and because
        // JAXB reads fields directly here, marshalling still omits the attribute rather than
        // writing this value.
        if (obdCrc32 == null) {
            return "FFFFFFFF";
        }
        return obdCrc32;
    }

    /**
     * Sets the value of the obdCrc32 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setObdCrc32(String value) {
        // Setting null brings back the substituted default in the getter.
        this.obdCrc32 = value;
    }

    /**
     * Gets the value of the codingArea property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCodingArea() {
        return codingArea;
    }

    /**
     * Sets the value of the codingArea property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setCodingArea(BigInteger value) {
        this.codingArea = value;
    }

    /**
     * Gets the value of the sigId property.
     * 
     */
    public int getSigId() {
        return sigId;
    }

    /**
     * Sets the value of the sigId property.
     * 
     */
    public void setSigId(int value) {
        this.sigId = value;
    }

    /**
     * Gets the value of the sigLen property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getSigLen() {
        return sigLen;
    }

    /**
     * Sets the value of the sigLen property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setSigLen(BigInteger value) {
        this.sigLen = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class CjlInfo {

        // Text content of the cjlInfo element.
        @XmlValue
        protected String value;
        // Required attribute of cjlInfo.
        @XmlAttribute(name = "version", required = true)
        protected String version;

        /**
         * Gets the value of the value property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the version property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getVersion() {
            return version;
        }

        /**
         * Sets the value of the version property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setVersion(String value) {
            this.version = value;
        }

    }

}
