package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Content of a caf document. Child elements are written in the propOrder sequence, and version,
 * isEncrypted, isNormalized and isCompressed are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCAF", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
        "sweHeader",
        "metaData",
        "data",
        "encryptedData"
})
@XmlSeeAlso({
        Caf.class
})
public class TCAF {

    protected TSWEHeader sweHeader;
    protected TCAF.MetaData metaData;
    protected TData data;
    // An unannotated byte[] binds to base64Binary text by JAXB default. The getter and setter pass
    // the same array reference through without copying.
    protected byte[] encryptedData;
    @XmlAttribute(name = "version")
    protected String version;
    // Primitive, so an absent attribute reads as false and the attribute is always written.
    @XmlAttribute(name = "isEncrypted", required = true)
    protected boolean isEncrypted;
    // Wrapper types: null means the attribute was absent, and it is then left out on output.
    @XmlAttribute(name = "isNormalized")
    protected Boolean isNormalized;
    @XmlAttribute(name = "isCompressed")
    protected Boolean isCompressed;

    /**
     * Gets the value of the sweHeader property.
     *
     * @return
     *     possible object is
     *     {@link TSWEHeader }
     *
     */
    public TSWEHeader getSweHeader() {
        return sweHeader;
    }

    /**
     * Sets the value of the sweHeader property.
     *
     * @param value
     *     allowed object is
     *     {@link TSWEHeader }
     *
     */
    public void setSweHeader(TSWEHeader value) {
        this.sweHeader = value;
    }

    /**
     * Gets the value of the metaData property.
     *
     * @return
     *     possible object is
     *     {@link TCAF.MetaData }
     *
     */
    public TCAF.MetaData getMetaData() {
        return metaData;
    }

    /**
     * Sets the value of the metaData property.
     *
     * @param value
     *     allowed object is
     *     {@link TCAF.MetaData }
     *
     */
    public void setMetaData(TCAF.MetaData value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the data property.
     *
     * @return
     *     possible object is
     *     {@link TData }
     *
     */
    public TData getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     *
     * @param value
     *     allowed object is
     *     {@link TData }
     *
     */
    public void setData(TData value) {
        this.data = value;
    }

    /**
     * Gets the value of the encryptedData property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getEncryptedData() {
        return encryptedData;
    }

    /**
     * Sets the value of the encryptedData property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setEncryptedData(byte[] value) {
        this.encryptedData = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        // An absent attribute reads as "02.02.00", so this getter never returns null and cannot
        // tell an absent version from an explicit one.
        if (version == null) {
            return "02.02.00";
        } else {
            return version;
        }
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

    /**
     * Gets the value of the isEncrypted property.
     * 
     */
    public boolean isIsEncrypted() {
        return isEncrypted;
    }

    /**
     * Sets the value of the isEncrypted property.
     * 
     */
    public void setIsEncrypted(boolean value) {
        this.isEncrypted = value;
    }

    /**
     * Gets the value of the isNormalized property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsNormalized() {
        return isNormalized;
    }

    /**
     * Sets the value of the isNormalized property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsNormalized(Boolean value) {
        this.isNormalized = value;
    }

    /**
     * Gets the value of the isCompressed property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsCompressed() {
        return isCompressed;
    }

    /**
     * Sets the value of the isCompressed property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsCompressed(Boolean value) {
        this.isCompressed = value;
    }

    // Nested type for the metaData element. It adds nothing to TMetaData.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MetaData extends TMetaData {
    }

}
