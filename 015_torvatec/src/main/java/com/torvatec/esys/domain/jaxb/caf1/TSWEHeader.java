package com.torvatec.esys.domain.jaxb.caf1;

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
 * <p>Java class for tSWEHeader complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tSWEHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cafIdent" type="{http://torvatec.com/2005/psdz.data.caf}tSWEIdent"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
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
 *       &lt;attribute name="ecuName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="memoryLayout" use="required" type="{http://torvatec.com/2005/psdz.data.caf}tMemoryLayout" />
 *       &lt;attribute name="defVal" use="required" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="ncdSignAddress" type="{http://www.w3.org/2001/XMLSchema}hexBinary" />
 *       &lt;attribute name="isBN2000" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="obdCrc32" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSWEHeader", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = { "cafIdent", "signature", "fpInfo", "cjlInfo" })
public class TSWEHeader {

    // The propOrder above fixes the child element order as cafIdent, Signature, fpInfo, cjlInfo.
    // Reordering it changes the marshalled sequence and the output no longer matches the schema.
    // The required flag shapes the schema only. If the element is absent and no schema is set on
    // the unmarshaller, this field stays null.
    @XmlElement(required = true)
    protected TSWEIdent cafIdent;

    // Optional signature element from the XML digital signature namespace. It is null when the
    // document has none, and then nothing is written on marshalling.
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

    // Marked as xs:date, so the attribute is typed as a date rather than a dateTime.
    @XmlAttribute(name = "date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;

    @XmlAttribute(name = "ecuName", required = true)
    protected String ecuName;

    @XmlAttribute(name = "memoryLayout", required = true)
    protected TMemoryLayout memoryLayout;

    // HexBinaryAdapter turns the hex text of the attribute into bytes and back. For example "0A1B"
    // becomes the two bytes 0x0A and 0x1B. Required by the schema, but null if it is missing and
    // no validation runs.
    @XmlAttribute(name = "defVal", required = true)
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] defVal;

    // Optional, so null when the attribute is absent. It is decoded from hex the same way as
    // defVal.
    @XmlAttribute(name = "ncdSignAddress")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] ncdSignAddress;

    // A Boolean wrapper rather than a primitive, so an absent attribute reads as null.
    @XmlAttribute(name = "isBN2000")
    protected Boolean isBN2000;

    @XmlAttribute(name = "obdCrc32")
    protected String obdCrc32;

    /**
     * Gets the value of the cafIdent property.
     * 
     * @return
     *     possible object is
     *     {@link TSWEIdent }
     *     
     */
    public TSWEIdent getCafIdent() {
        return cafIdent;
    }

    /**
     * Sets the value of the cafIdent property.
     * 
     * @param value
     *     allowed object is
     *     {@link TSWEIdent }
     *     
     */
    public void setCafIdent(TSWEIdent value) {
        this.cafIdent = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * Gets the value of the fpInfo property.
     * 
     * @return
     *     possible object is
     *     {@link TFPInfo }
     *     
     */
    public TFPInfo getFpInfo() {
        return fpInfo;
    }

    /**
     * Sets the value of the fpInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link TFPInfo }
     *     
     */
    public void setFpInfo(TFPInfo value) {
        this.fpInfo = value;
    }

    /**
     * Gets the value of the cjlInfo property.
     * 
     * @return
     *     possible object is
     *     {@link CjlInfo }
     *     
     */
    public CjlInfo getCjlInfo() {
        return cjlInfo;
    }

    /**
     * Sets the value of the cjlInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link CjlInfo }
     *     
     */
    public void setCjlInfo(CjlInfo value) {
        this.cjlInfo = value;
    }

    /**
     * Gets the value of the createdBy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Sets the value of the createdBy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the ecuName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * Sets the value of the ecuName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEcuName(String value) {
        this.ecuName = value;
    }

    /**
     * Gets the value of the memoryLayout property.
     * 
     * @return
     *     possible object is
     *     {@link TMemoryLayout }
     *     
     */
    public TMemoryLayout getMemoryLayout() {
        return memoryLayout;
    }

    /**
     * Sets the value of the memoryLayout property.
     * 
     * @param value
     *     allowed object is
     *     {@link TMemoryLayout }
     *     
     */
    public void setMemoryLayout(TMemoryLayout value) {
        this.memoryLayout = value;
    }

    /**
     * Gets the value of the defVal property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDefVal() {
        // Returns the stored array itself, so changing its bytes changes this header.
        return defVal;
    }

    /**
     * Sets the value of the defVal property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDefVal(byte[] value) {
        // The array is kept as given, not copied, so later changes by the caller show up here.
        this.defVal = value;
    }

    /**
     * Gets the value of the ncdSignAddress property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getNcdSignAddress() {
        return ncdSignAddress;
    }

    /**
     * Sets the value of the ncdSignAddress property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setNcdSignAddress(byte[] value) {
        this.ncdSignAddress = value;
    }

    /**
     * Gets the value of the isBN2000 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsBN2000() {
        // May return null. Unboxing the result directly in a condition then throws
        // NullPointerException.
        return isBN2000;
    }

    /**
     * Sets the value of the isBN2000 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsBN2000(Boolean value) {
        this.isBN2000 = value;
    }

    /**
     * Gets the value of the obdCrc32 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObdCrc32() {
        // An absent attribute reads as "FFFFFFFF", but the field stays null, so marshalling again
        // still omits obdCrc32. Setting null brings back that default reading.
        if (obdCrc32 == null) {
            return "FFFFFFFF";
        } else {
            return obdCrc32;
        }
    }

    /**
     * Sets the value of the obdCrc32 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObdCrc32(String value) {
        this.obdCrc32 = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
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
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class CjlInfo {

        // Text content of the cjlInfo element. With XmlValue, no child elements can sit beside the
        // version attribute.
        @XmlValue
        protected String value;

        // Required by the schema. The field stays null if the attribute is missing and no
        // validation runs.
        @XmlAttribute(name = "version", required = true)
        protected String version;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the version property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVersion() {
            return version;
        }

        /**
         * Sets the value of the version property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVersion(String value) {
            this.version = value;
        }

    }

}
