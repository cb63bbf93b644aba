package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tCAF complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCAF", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {
    "sweHeader",
    "metaData",
    "data",
    "encryptedData"
})
@XmlSeeAlso(Caf.class)
public class TCAF {

    // None of the four elements is marked required, so any of them may be missing and read as
    // null. Their order is fixed: sweHeader, metaData, data, encryptedData.
    protected TSWEHeader sweHeader;
    protected MetaData metaData;
    protected TData data;
    // With no adapter, a byte array binds to base64 text in the XML.
    protected byte[] encryptedData;
    @XmlAttribute(name = "version")
    protected String version;
    // This is a primitive, so an absent attribute reads as false, the same as an explicit false.
    @XmlAttribute(name = "isEncrypted", required = true)
    protected boolean isEncrypted;
    // The wrapper types stay null when the attribute is absent. Unboxing the getter result
    // directly then throws NullPointerException.
    @XmlAttribute(name = "isNormalized")
    protected Boolean isNormalized;
    @XmlAttribute(name = "isCompressed")
    protected Boolean isCompressed;

    /**
     * Ruft den Wert der sweHeader-Eigenschaft ab.
     * 
     * @return possible object is {@link TSWEHeader }
     * 
     */
    public TSWEHeader getSweHeader() {
        return sweHeader;
    }

    /**
     * Legt den Wert der sweHeader-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link TSWEHeader }
     * 
     */
    public void setSweHeader(TSWEHeader value) {
        this.sweHeader = value;
    }

    /**
     * Ruft den Wert der metaData-Eigenschaft ab.
     * 
     * @return possible object is {@link MetaData }
     * 
     */
    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Legt den Wert der metaData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link MetaData }
     * 
     */
    public void setMetaData(MetaData value) {
        this.metaData = value;
    }

    /**
     * Ruft den Wert der data-Eigenschaft ab.
     * 
     * @return possible object is {@link TData }
     * 
     */
    public TData getData() {
        return data;
    }

    /**
     * Legt den Wert der data-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link TData }
     * 
     */
    public void setData(TData value) {
        this.data = value;
    }

    /**
     * Ruft den Wert der encryptedData-Eigenschaft ab.
     * 
     * @return possible object is byte[]
     */
    public byte[] getEncryptedData() {
        return encryptedData;
    }

    /**
     * Legt den Wert der encryptedData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is byte[]
     */
    public void setEncryptedData(byte[] value) {
        // The caller's array is stored without a copy.
        this.encryptedData = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        // The default "02.00.00" applies only on read. The field stays null, so marshalling still
        // leaves the attribute out.
        if (version == null) {
            return "02.00.00";
        } else {
            return version;
        }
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

    /**
     * Ruft den Wert der isEncrypted-Eigenschaft ab.
     * 
     */
    public boolean isIsEncrypted() {
        return isEncrypted;
    }

    /**
     * Legt den Wert der isEncrypted-Eigenschaft fest.
     * 
     */
    public void setIsEncrypted(boolean value) {
        this.isEncrypted = value;
    }

    /**
     * Ruft den Wert der isNormalized-Eigenschaft ab.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsNormalized() {
        return isNormalized;
    }

    /**
     * Legt den Wert der isNormalized-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     * 
     */
    public void setIsNormalized(Boolean value) {
        this.isNormalized = value;
    }

    /**
     * Ruft den Wert der isCompressed-Eigenschaft ab.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsCompressed() {
        return isCompressed;
    }

    /**
     * Legt den Wert der isCompressed-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     * 
     */
    public void setIsCompressed(Boolean value) {
        this.isCompressed = value;
    }

    /**
     * <p>
     * Java-Klasse für anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MetaData
        extends TMetaData
    {


    }

}
