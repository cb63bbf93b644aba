package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Output order is sweHeader, metaData, data, encryptedData. The propOrder names are field names
 * and must follow any rename. XmlSeeAlso makes a context built from this class also know Caf.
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

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TSWEHeader sweHeader;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TCAF.MetaData metaData;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TData data;
    // A plain byte[] without an adapter maps to base64 text, unlike the hex-encoded arrays in
    // TFunction.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected byte[] encryptedData;
    @XmlAttribute
    protected String version;
    // A primitive, so a missing attribute reads as false and a value is always written on output.
    // The three Boolean attributes below stay null when absent and are then omitted.
    @XmlAttribute(required = true)
    protected boolean isEncrypted;
    @XmlAttribute
    protected Boolean isNormalized;
    @XmlAttribute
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
        // Stores the caller's array itself, so later changes to that array show up in the
        // marshalled output.
        this.encryptedData = value;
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
        // A missing attribute reports 02.00.00. The field stays null, so marshalling, which reads
        // the field, still omits the attribute.
        if (version == null) {
            return "02.00.00";
        } else {
            return version;
        }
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
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsNormalized() {
        return isNormalized;
    }

    /**
     * Sets the value of the isNormalized property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNormalized(Boolean value) {
        this.isNormalized = value;
    }

    /**
     * Gets the value of the isCompressed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsCompressed() {
        return isCompressed;
    }

    /**
     * Sets the value of the isCompressed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsCompressed(Boolean value) {
        this.isCompressed = value;
    }


    // The anonymous type of the metaData element; all of its content comes from TMetaData.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MetaData
        extends TMetaData
    {


    }

}
