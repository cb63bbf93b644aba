package com.torvatec.esys.domain.jaxb.caf3;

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
 * Maps one header. The elements must appear in propOrder sequence. The XML attributes are held as
 * fields because access is by field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEHeader", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "cafIdent", "signature", "fpInfo", "cjlInfo" })
public class TSWEHeader {

    @XmlElement(required = true)
    protected TSWEIdent cafIdent;
    // This is the only child element in the XML Signature namespace. It is not required, so it
    // stays null when the header is unsigned.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;
    @XmlElement(required = true)
    protected TFPInfo fpInfo;
    @XmlElement(required = true)
    protected CjlInfo cjlInfo;
    @XmlAttribute(name = "createdBy", required = true)
    protected String createdBy;
    @XmlAttribute(name = "comment")
    protected String comment;
    @XmlAttribute(name = "date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "approvedBy")
    protected String approvedBy;
    @XmlAttribute(name = "approvalTimestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar approvalTimestamp;
    @XmlAttribute(name = "ecuName", required = true)
    protected String ecuName;
    // This attribute is written as hexBinary text and read back into raw bytes.
    @XmlAttribute(name = "defVal", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;
    @XmlAttribute(name = "obdCrc32")
    protected String obdCrc32;
    @XmlAttribute(name = "codingArea", required = true)
    protected BigInteger codingArea;
    // A primitive int, so it is never null. If the attribute is absent when reading, the value
    // stays 0.
    @XmlAttribute(name = "sigId", required = true)
    protected int sigId;
    @XmlAttribute(name = "sigLen", required = true)
    protected BigInteger sigLen;
    @XmlAttribute(name = "structHash", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] structHash;
    @XmlAttribute(name = "dataHash")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] dataHash;

    public TSWEIdent getCafIdent() {
        return cafIdent;
    }

    public void setCafIdent(TSWEIdent value) {
        cafIdent = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        signature = value;
    }

    public TFPInfo getFpInfo() {
        return fpInfo;
    }

    public void setFpInfo(TFPInfo value) {
        fpInfo = value;
    }

    public CjlInfo getCjlInfo() {
        return cjlInfo;
    }

    public void setCjlInfo(CjlInfo value) {
        cjlInfo = value;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String value) {
        createdBy = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        date = value;
    }

    public XMLGregorianCalendar getTime() {
        return time;
    }

    public void setTime(XMLGregorianCalendar value) {
        time = value;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String value) {
        approvedBy = value;
    }

    public XMLGregorianCalendar getApprovalTimestamp() {
        return approvalTimestamp;
    }

    public void setApprovalTimestamp(XMLGregorianCalendar value) {
        approvalTimestamp = value;
    }

    public String getEcuName() {
        return ecuName;
    }

    public void setEcuName(String value) {
        ecuName = value;
    }

    // Returns the stored array itself, so changes made by the caller show up in this header.
    public byte[] getDefVal() {
        return defVal;
    }

    public void setDefVal(byte[] value) {
        defVal = value;
    }

    // Returns "FFFFFFFF" when the attribute is absent or set to null. Serialization reads the
    // field, not this getter, so that fallback is never written back to XML.
    public String getObdCrc32() {
        if (obdCrc32 == null) {
            return "FFFFFFFF";
        }
        return obdCrc32;
    }

    public void setObdCrc32(String value) {
        obdCrc32 = value;
    }

    public BigInteger getCodingArea() {
        return codingArea;
    }

    public void setCodingArea(BigInteger value) {
        codingArea = value;
    }

    public int getSigId() {
        return sigId;
    }

    public void setSigId(int value) {
        sigId = value;
    }

    public BigInteger getSigLen() {
        return sigLen;
    }

    public void setSigLen(BigInteger value) {
        sigLen = value;
    }

    // Returns the stored array itself. Later changes by the caller alter the header.
    public byte[] getStructHash() {
        return structHash;
    }

    public void setStructHash(byte[] value) {
        structHash = value;
    }

    public byte[] getDataHash() {
        return dataHash;
    }

    public void setDataHash(byte[] value) {
        dataHash = value;
    }

    // An anonymous type: the element's text content goes into value, and version is a required
    // attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class CjlInfo {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "version", required = true)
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
